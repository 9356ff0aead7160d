/*
 * Wraps a MIMO BannerAd as an AdBase banner slot. LoadAd drops any previous frame and SDK ad,
 * creates a fresh BannerAd and reports load success or failure to Unity. ShowAd then builds a
 * FrameLayout inside AdTool's shared banner container and hands it to the SDK. The mLoaded and
 * mShown flags carry state between calls, while view work goes through runOnUi so that it happens
 * on the main thread. After show and render, a delayed task clears child translations larger than
 * a tenth of the frame width and forces a relayout. HideAd only hides the container, while
 * DestroyAd removes the frame and destroys the SDK ad.
 */
package com.ad.mi;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.base.AdBase;
import com.ad.base.AdDefine;
import com.ad.base.AdPlant;
import com.ad.tool.AdTool;
import com.ad.tool.LogTool;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.BannerAd;

public class AdMiBanner extends AdBase {
    private BannerAd mBannerAd;
    /**
     * Re-read from AdTool.bannerContainer on every getContainer call, so a container swapped in
     * after construction is picked up.
     */
    private ViewGroup mContainer;
    /**
     * The FrameLayout this class adds to the container and passes to showAd; null whenever no
     * frame is attached.
     */
    private FrameLayout mAdContainer;
    /**
     * True only between a load success and the next LoadAd, failure or DestroyAd; ShowAd does not
     * clear it.
     */
    private boolean mLoaded = false;
    /**
     * Set before showAd is posted, so a later ShowAd only re-reveals the container instead of
     * calling showAd a second time on the same ad.
     */
    private boolean mShown = false;
    private boolean closeBanner = false;

    /**
     * Posted with postDelayed, so it runs on the main thread. Width 0 means the frame is not laid
     * out yet. For width 1080 the limit is 108, so a child at translationX 200 is reset. For width
     * 5 the limit is clamped up to 1 by Math.max.
     */
    private final Runnable mNormalizeTask = new Runnable() {
        @Override
        public void run() {
            FrameLayout ad = mAdContainer;
            if (ad == null || ad.getWidth() == 0) return;

            // 把偏移过大的子 View 的 translation 清零再 requestLayout
            int shift = Math.max(1, ad.getWidth() / 10); // 超过 10% 宽度就视为异常
            boolean fixed = false;
            for (int i = 0; i < ad.getChildCount(); i++) {
                View child = ad.getChildAt(i);
                if (child == null) continue;
                if (Math.abs(child.getTranslationX()) > shift || Math.abs(child.getTranslationY()) > shift) {
                    // The running animation is cancelled first so it cannot keep writing
                    // translation after the reset.
                    child.animate().cancel();
                    child.setTranslationX(0f);
                    child.setTranslationY(0f);
                    fixed = true;
                }
            }
            // 即便没触发 transform 也强制刷一遍
            ad.forceLayout();
            ad.requestLayout();
            ad.invalidate();

            if (LogTool.Debug && fixed) {
                LogTool.d(LogTag, LogTag + "banner stuck transform reset, width="+ad.getWidth());
            }
        }
    };

    public AdMiBanner(AdPlant plant, String adUnitId) {
        super(plant, adUnitId);
        GetLogHead("AdMiBanner");
        mContainer = AdTool.bannerContainer;
    }

    private ViewGroup getContainer() {
        mContainer = AdTool.bannerContainer;
        return mContainer;
    }

    /**
     * Runs inline on the main looper, otherwise posts to the Unity activity; if that activity is
     * null the runnable is silently dropped.
     */
    private void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            Activity act = AdTool.GetUnityActivity();
            if (act != null) act.runOnUiThread(r);
        }
    }

    /**
     * Removing pending callbacks first collapses the calls from ShowAd, onAdShow and
     * onRenderSuccess into one run, 800 ms after the latest call. Does nothing while no frame
     * exists.
     */
    private void scheduleBannerNormalize() {
        FrameLayout ad = mAdContainer;
        if (ad == null) return;
        ad.removeCallbacks(mNormalizeTask);
        ad.postDelayed(mNormalizeTask, 800);
    }

    private void cancelBannerNormalize() {
        FrameLayout ad = mAdContainer;
        if (ad != null) ad.removeCallbacks(mNormalizeTask);
    }

    @Override
    public void DestroyAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "DestroyAd");
        }
        // The ad and container are captured before the fields are cleared, so the posted runnable
        // destroys this ad even if LoadAd assigns a new one first. The flags reset at once on the
        // calling thread.
        BannerAd ad = mBannerAd;
        final ViewGroup container = getContainer();
        mBannerAd = null;
        mLoaded = false;
        mShown = false;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    if (mAdContainer != null) {
                        cancelBannerNormalize();
                        container.removeView(mAdContainer);
                    }
                    container.setVisibility(View.GONE);
                }
                // Cleared so the next ShowAd builds a new frame.
                mAdContainer = null;
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    @Override
    public void LoadAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "LoadAd closeBanner " + closeBanner);
        }
        final ViewGroup container = getContainer();
        // Without a container nothing loads and no event is sent to Unity.
        if (container == null || closeBanner) return;
        // The field is cleared at once while the detach runs on the UI thread, so a following
        // ShowAd creates a fresh frame rather than reusing the old one.
        final FrameLayout previous = mAdContainer;
        if (previous != null) {
            mAdContainer = null;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (container != null) {
                        container.removeView(previous);
                    }
                }
            });
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Reset before the request so IsReady reports false until onBannerAdLoadSuccess arrives.
        mLoaded = false;
        mShown = false;
        mBannerAd = new BannerAd();
        ADParams params = new ADParams.Builder().setUpId(m_adUnitId).build();
        mBannerAd.loadAd(params, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                if (LogTool.Debug) {
                    LogTool.d(LogTag, LogTag + "onBannerAdLoadSuccess");
                }
                mLoaded = true;
                // The price is read from the field at callback time, that is, from the ad current
                // when the load finishes.
                m_curPrice = MiAdUtil.getPrice(mBannerAd);
                AdMessageToUnity(AdDefine.ADPlantOnLoadedEvent, "0");
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                if (LogTool.Debug) {
                    LogTool.d(LogTag, LogTag + "onAdLoadFailed " + code + " " + message);
                }
                mLoaded = false;
                AdMessageToUnity(AdDefine.ADPlantOnLoadFailEvent);
            }
        });
    }

    @Override
    public void ShowAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "ShowAd");
        }
        final ViewGroup container = getContainer();
        // Showing needs a container and a loaded ad.
        if (closeBanner || container == null || mBannerAd == null || !mLoaded) return;
        // Already shown: only reveal the container and re-run the normalize pass.
        if (mShown) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    container.setVisibility(View.VISIBLE);
                    scheduleBannerNormalize();
                }
            });
            return;
        }
        mShown = true;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Checked again because DestroyAd may have nulled mBannerAd before this runnable
                // ran.
                if (closeBanner || mBannerAd == null) return;
                // A full-width, wrap-height frame is created once and reused by later shows while
                // it stays attached.
                if (mAdContainer == null) {
                    mAdContainer = new FrameLayout(AdTool.GetContext());
                    container.addView(mAdContainer, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                container.setVisibility(View.VISIBLE);
                mBannerAd.showAd(AdTool.GetUnityActivity(), mAdContainer, new BannerAd.BannerInteractionListener() {
                    @Override
                    public void onAdClick() {
                        if (LogTool.Debug) {
                            LogTool.d(LogTag, LogTag + "banner onAdClick");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (LogTool.Debug) {
                            LogTool.d(LogTag, LogTag + "banner onAdShow");
                        }
                        scheduleBannerNormalize();
                    }

                    @Override
                    public void onAdDismiss() {
                        if (LogTool.Debug) {
                            LogTool.d(LogTag, LogTag + "banner onAdDismiss");
                        }
                        cancelBannerNormalize();
                        // Clearing mShown while mLoaded stays true lets the next ShowAd call
                        // showAd again on the same ad.
                        mShown = false;
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdContainer != null) {
                                    container.removeView(mAdContainer);
                                }
                                container.setVisibility(View.GONE);
                                mAdContainer = null;
                            }
                        });
                    }

                    @Override
                    public void onRenderSuccess() {
                        if (LogTool.Debug) {
                            LogTool.d(LogTag, LogTag + "banner onRenderSuccess");
                        }
                        scheduleBannerNormalize();
                    }

                    @Override
                    public void onRenderFail(int code, String message) {
                        if (LogTool.Debug) {
                            LogTool.d(LogTag, LogTag + "banner onRenderFail " + code + " " + message);
                        }
                        // mLoaded and the frame are left as they are, so a retried ShowAd calls
                        // showAd again.
                        mShown = false;
                        AdMessageToUnity(AdDefine.ADPlantOnShowFailEvent);
                    }
                });
                // Scheduled here as well, so the pass runs 800 ms after showAd unless a callback
                // reschedules it.
                scheduleBannerNormalize();
            }
        });
    }

    /**
     * Hiding keeps the ad, the frame and mShown, so a later ShowAd just makes the container
     * visible again.
     */
    @Override
    public void HideAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "HideAd");
        }
        final ViewGroup container = getContainer();
        runOnUi(new Runnable() {
            @Override
            public void run() {
                cancelBannerNormalize();
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean IsReady() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "IsReady " + mLoaded);
        }
        return mLoaded;
    }

    @Override
    public void OnBidding(boolean isWin, int auctionLossReason, int price, int adnId, String oType) {
        // Passes whatever mBannerAd holds at the time, null after DestroyAd; oType is ignored.
        MiAdUtil.reportBidding(mBannerAd, isWin, auctionLossReason, price, adnId);
    }
}
