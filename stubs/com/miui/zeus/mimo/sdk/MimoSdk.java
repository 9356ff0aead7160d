// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): init asks the controller its
// answers, logs them under "MimoSdk" and reports success.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    static final String TAG = "MimoSdk";
    private static boolean sDebug;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void setDebugOn(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, MimoCustomController controller, InitCallback callback) {
        Log.i(TAG, "init debug=" + sDebug + " location=" + controller.isCanUseLocation()
                + " alist=" + controller.alist() + " mimoLocation=" + controller.getMimoLocation()
                + " wifiState=" + controller.isCanUseWifiState());
        callback.success();
    }
}
