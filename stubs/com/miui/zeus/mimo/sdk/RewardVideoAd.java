// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): a shown reward video reports its
// present, its reward and its dismissal.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.base.BaseAd;

/**
 * Loading succeeds for any non-empty up id; showing with an activity reports present, reward, then
 * dismissal, at once; recycle does nothing.
 */
public class RewardVideoAd extends BaseAd<RewardVideoAd> {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        if (receive(params.upId)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(ERROR_NO_UP_ID, "empty up id");
        }
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (activity == null) {
            listener.onAdFailed("no activity");
            return;
        }
        listener.onAdPresent();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
    }
}
