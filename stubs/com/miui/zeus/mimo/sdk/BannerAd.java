// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): a banner shows a placeholder in
// the container it is given; a tap on it dismisses the banner.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.base.BaseAd;

public class BannerAd extends BaseAd<BannerAd> {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(ADParams params, BannerLoadListener listener) {
        if (receive(params.upId)) {
            listener.onBannerAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(ERROR_NO_UP_ID, "empty up id");
        }
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        if (activity == null) {
            listener.onRenderFail(ERROR_NO_ACTIVITY, "no activity");
            return;
        }
        place(container, ViewGroup.LayoutParams.WRAP_CONTENT, v -> {
            listener.onAdClick();
            listener.onAdDismiss();
        });
        listener.onAdShow();
        listener.onRenderSuccess();
    }

    public void destroy() {
        release();
    }
}
