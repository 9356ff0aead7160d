// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): a splash loads and shows a
// placeholder in its container at once; a tap on it dismisses the splash.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.base.BaseAd;

public class SplashAd extends BaseAd<SplashAd> {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }

    public void loadAndShowAd(ViewGroup container, ADParams params, SplashAdListener listener) {
        if (!receive(params.upId)) {
            listener.onAdLoadFailed(ERROR_NO_UP_ID, "empty up id");
            return;
        }
        listener.onAdLoaded();
        place(container, ViewGroup.LayoutParams.MATCH_PARENT, v -> {
            listener.onAdClick();
            listener.onAdDismissed();
        });
        listener.onAdShow();
    }

    public void destroy() {
        release();
    }
}
