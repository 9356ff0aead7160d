// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): a shown interstitial reports its
// show and then its close.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.base.BaseAd;

/**
 * Loading succeeds for any non-empty up id; showing with an activity reports show, then close, at
 * once; destroy does nothing.
 */
public class InterstitialAd extends BaseAd<InterstitialAd> {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onAdClick();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(ADParams params, InterstitialAdLoadListener listener) {
        if (receive(params.upId)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(ERROR_NO_UP_ID, "empty up id");
        }
    }

    public void showAd(Activity activity, InterstitialAdInteractionListener listener) {
        if (activity == null) {
            listener.onRenderFail(ERROR_NO_ACTIVITY, "no activity");
            return;
        }
        listener.onAdShow();
        listener.onAdClosed();
    }

    public void destroy() {
    }
}
