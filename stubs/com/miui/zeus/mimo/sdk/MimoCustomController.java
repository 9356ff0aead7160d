// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): what the app lets the SDK use.
package com.miui.zeus.mimo.sdk;

public abstract class MimoCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean alist();

    public abstract MimoLocation getMimoLocation();

    public abstract boolean isCanUseWifiState();
}
