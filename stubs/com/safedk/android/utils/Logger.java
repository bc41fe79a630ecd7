/*
 * Stand-in for the logger of this package, which no registry here serves: it writes each line to
 * Android's log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
