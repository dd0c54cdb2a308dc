/*
 * Looks up the app_name string resource by name at runtime and returns it, or null when the
 * resource id is 0 or the lookup throws.
 */
package com.pellalix.nativeaccess;

import android.content.Context;
import android.content.res.Resources;

import com.pellalix.MainActivity;

public class ApplicationNative {

	public static String getProductName(){
		String productName = null;
		Context context = MainActivity.Get().getApplicationContext();
		Resources resources = context.getResources();
		int stringID =  resources.getIdentifier(MainActivity.Get().getPackageName() + ":string/app_name", null, null);
		if(stringID!=0)
		{
			try {
				productName = resources.getString(stringID);
			} catch (Resources.NotFoundException e) {
			}
		}
		return productName;
		
	}
	
	
	
	
}
