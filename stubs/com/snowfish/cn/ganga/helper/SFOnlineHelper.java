// Stand-in for the channel's sign-in and billing SDK (no registry serves it; sign-in and billing
// services are not rebuilt). The account that login signs in is the one a test or the example sets
// with signIn; pay always answers unpaid; exit asks on a plain dialog. Every call is logged.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";
    private static SFOnlineLoginListener loginListener;
    private static SFOnlineUser account;

    /** The account the player signs in with on the channel's login screen; null for none. */
    public static void signIn(SFOnlineUser user) {
        account = user;
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.i(TAG, "onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, Object extra) {
        Log.i(TAG, "login");
        if (account != null) {
            loginListener.onLoginSuccess(account, extra);
        } else {
            loginListener.onLoginFailed("no account", extra);
        }
    }

    public static void logout(Activity activity, Object extra) {
        Log.i(TAG, "logout");
        loginListener.onLogout(extra);
    }

    public static void setData(Activity activity, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void setRoleData(Activity activity, String roleId, String roleName,
            String roleLevel, String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void pay(Activity activity, int unitPrice, String itemName, int count,
            String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + unitPrice + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
        listener.onFailed("unpaid");
    }

    public static void exit(Activity activity, final SFOnlineExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onSDKExit(true))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onSDKExit(false))
                .show();
    }

    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
}
