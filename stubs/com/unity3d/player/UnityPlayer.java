// Stand-in for the Unity engine's UnityPlayer (the host that loads this plug-in; not rebuilt here).
// It keeps the current activity and logs each message the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs here; Unity calls the named object's method.
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
