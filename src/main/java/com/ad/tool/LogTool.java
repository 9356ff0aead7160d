/*
 * Debug-log wrapper; d always logs, so callers check Debug themselves.
 */
package com.ad.tool;

import android.util.Log;

public class LogTool {
    public static boolean Debug = true;

    public static void d(String TAG, String log){
        Log.d(TAG, log);
    }

}
