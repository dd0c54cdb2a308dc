/*
 * Writes error-level messages to the Android log under the fixed tag Debugger.
 */
package com.pellalix.utility;

import android.util.Log;

public final class Debugger {
    public static void LogE(String message) {
        Log.e("Debugger", message);
    }
}
