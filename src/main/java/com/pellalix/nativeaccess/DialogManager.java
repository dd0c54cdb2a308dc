/*
 * Shows alert dialogs on the current Unity activity and forwards button presses to DialogListener
 * callbacks. showConfirm offers two buttons and showMessage one. Each builds the dialog, shows it
 * and returns without waiting for a click.
 */
package com.pellalix.nativeaccess;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public final class DialogManager {
	
	/**
	 * The first title and callback form the positive button and the second pair the negative
	 * button. Both callbacks are called without a null check, so neither
	 * may be null.
	 */
	public static void showConfirm(String title, String message,
			String positiveButtonTitle, final DialogListener positiveCallback,
			String negativeButtonTitle, final DialogListener negativeCallback)
	{
		//set buttons listeners
		final android.content.DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The clicked dialog and button index are not passed on; the callback takes no
				// arguments.
				positiveCallback.onClick();				
			}
		};
		
		final android.content.DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				negativeCallback.onClick();				
			}
		};
		
		//Show dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UnityPlayer.currentActivity);
		// The builder uses UnityPlayer.currentActivity, so that activity must exist when this is
		// called.
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder
			.setMessage(message)
			.setPositiveButton(positiveButtonTitle,positiveListener)
			.setNegativeButton(negativeButtonTitle,negativeListener);
		
		AlertDialog dialog = alertDialogBuilder.create();
		
		dialog.show();
	}
	
	public static void showMessage(String title, String message,
			String buttonTitle, final DialogListener callback)
	{
		//set buttons listeners
		final android.content.DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// As in showConfirm, the callback is called without a null check, so it must not
				// be null.
				callback.onClick();				
			}
		};
		
		//Show dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UnityPlayer.currentActivity);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder
			.setMessage(message)
			.setPositiveButton(buttonTitle,buttonListener);
		
		AlertDialog dialog = alertDialogBuilder.create();
		
		// AlertDialog dismisses the dialog when its button is pressed.
		dialog.show();
	}
	
}
