/*
 * Both methods go to android.util.Log: a() logs at debug level only while a_3 is true, and d()
 * logs at error level whatever a_3 holds.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * OneTrack's log. a_3 switches the debug lines on.
 */
public class p {
    public static boolean a_3 = false;

    public static void a(String tag, String msg) {
        if (a_3) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
