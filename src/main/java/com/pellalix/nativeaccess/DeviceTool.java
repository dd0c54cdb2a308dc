/*
 * Gives the game device data: the battery percentage and two identifier strings. Loading the class
 * registers one broadcast receiver on the main activity, and that receiver updates a static level
 * that getBatteryLevel reads. getUUID uses the telephony device id and, when that is null, builds
 * one from build properties. getUniqueID hashes three identifiers into a UUID. Both return an
 * empty string on any exception.
 */
package com.pellalix.nativeaccess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pellalix.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public final class DeviceTool {
	
	/**
	 * Stays 0 until the first battery broadcast arrives.
	 */
	private static int batteryLevel = 0;
	
	private static BroadcastReceiver batteryReceiver = null;
	
	static
	{
		// Runs when the class is first used, so the receiver is registered before any getter
		// returns.
		Initialize(MainActivity.Get());
	}
	
	public static void Initialize(Activity activity)
	{
		try
		{
			// The null check means repeated calls register only one receiver.
			if (batteryReceiver == null)
			{
				batteryReceiver = new BroadcastReceiver() {
					
					@Override
					public void onReceive(Context context, Intent intent) {
						int rawLevel = intent.getIntExtra("level", -1);
						int scale = intent.getIntExtra("scale", -1);
						if (rawLevel >= 0 && scale > 0) {
							// Integer division gives a percentage: level 45 on scale 50 gives 90.
							// A negative level or a non-positive scale is ignored, and the
							// previous value stays.
							batteryLevel = (rawLevel * 100) / scale;
						}
					}
				};
				// Battery-changed is a sticky broadcast, so the receiver normally gets the current
				// state right after registering.
				activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** 获取电池剩余电量百分比 */
	public static int getBatteryLevel()
	{
		return batteryLevel;
	}

	private static String getOldMac(Context context) {
		String oldMac = "";
		
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			oldMac = info.getMacAddress();
		} catch (Exception e) {
		}
		
		return oldMac;
	}
	
	public static String getUUID() {

		String uuid = "";
		
		try {
			Context context = UnityPlayer.currentActivity.getBaseContext();
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			uuid = tm.getDeviceId();
			// In this fallback the MAC address only decides whether to continue. The UUID itself
			// comes from the build-property string and the serial.
			if(uuid == null)
			{
				uuid = getOldMac(context);
				if(!uuid.equals(""))
				{
					// After "35", each field adds one digit, its length modulo 10; a BRAND of
					// length 7 adds "7".
					final String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
							+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
							+ (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
							+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
							+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 位
					String serial = null;
					try {
						serial = android.os.Build.class.getField("SERIAL").get(null).toString();
						uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
					} catch (Exception e) {
						// If SERIAL can't be read, the literal "serial" is hashed instead, so a
						// UUID is still produced.
						serial = "serial";
						uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
					}
				}
			}
		} catch (Exception e) {
			uuid = "";
			Log.e("DeviceTool getUUID", e.toString());
		}

		return uuid;
	}
	
	public static String getUniqueID()
	{
		String uuid = "";
		
		try {			
			Activity activity = UnityPlayer.currentActivity;
			Context c = activity.getBaseContext();
			final TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice = tm.getDeviceId();
			final String tmSerial = tm.getSimSerialNumber();
			final String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			// Hash codes are ints widened to long. A null from any of the three lookups throws,
			// and the method returns "".
			long hash = androidId.hashCode();
			long hs = tmDevice.hashCode();
			long ss = tmSerial.hashCode();
			// The device hash fills the upper 32 bits and the SIM serial hash the lower 32. The
			// mask removes sign extension: an int of -1 widens to all ones and would otherwise
			// overwrite the upper half.
			long l1 = hs<<32 | (ss & 0xffffffffL);
			uuid = new UUID(hash, l1).toString();
			

		} catch (Exception e) {
			uuid = "";
			Log.e("DeviceTool", e.toString());
		}

		return uuid;
	}


}
