/*
 * Wraps a MIMO InterstitialAd as an AdBase slot. LoadAd replaces any previous ad with a new one
 * and reports the load result to Unity, ShowAd uses a loaded ad once, and a single cached
 * interaction listener forwards show, close and render-failure events. interType, set through
 * SetAdUnitParam, picks the number sent with the loaded event, so it must be set before the load
 * completes to take effect.
 */
package com.ad.mi;

import com.ad.base.AdBase;
import com.ad.base.AdDefine;
import com.ad.base.AdPlant;
import com.ad.tool.AdTool;
import com.ad.tool.LogTool;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.InterstitialAd;

public class AdMiInter extends AdBase {
    /**
     * Compared case-sensitively: exactly "Video" sends 2 with the loaded event, any other value
     * sends 1.
     */
    private String interType = "Video";
    private InterstitialAd mInterstitialAd;
    /**
     * Built lazily once and reused for every show; it holds no reference to a particular ad.
     */
    private InterstitialAd.InterstitialAdInteractionListener mInteractionListener;
    private boolean mLoaded = false;

    public AdMiInter(AdPlant plant, String unitId) {
        super(plant, unitId);
        GetLogHead("AdMiInter");
    }

    @Override
    public void SetAdUnitParam(String adunitType, String adhalfwidth, String adhalfheight, String adZone, String postId, String adText) {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + adunitType + " " + adhalfwidth + " " + adhalfheight + " " + adZone + " " + postId + " " + adText);
        }
        // Only the unit type is kept; the other parameters are just logged.
        interType = adunitType;
    }

    @Override
    public void DestroyAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "DestroyAd");
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        mLoaded = false;
    }

    @Override
    public void LoadAd() {
        if (LogTool.Debug) {
            LogTool.d(LogTag, LogTag + "LoadAd");
        }
        // Cleared before the old ad is destroyed and replaced, so IsReady is false for the whole
        // reload.
        mLoaded = false;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new InterstitialAd();
        ADParams params = new ADParams.Builder().setUpId(m_adUnitId).build();
        mInterstitialAd.loadAd(params, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                if (LogTool.Debug) {
                    LogTool.d(LogTag, LogTag + "onAdRequestSuccess");
                }
            }

            @Override
            public void onAdLoadSuccess() {
                if (LogTool.Debug) {
                    LogTool.d(LogTag, LogTag + "onAdLoadSuccess");
                }
                mLoaded = true;
                // The price is read from the field when the callback fires, i.e. from the ad
                // current at that moment.
                m_curPrice = MiAdUtil.getPrice(mInterstitialAd);
                AdMessageToUnity(AdDefine.ADPlantOnLoadedEvent, String.valueOf(interType.equals("Video") ? 2 : 1));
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
        if (mInterstitialAd == null || !mLoaded) return;
        // Cleared before showing so each loaded ad is shown once; the caller must LoadAd again,
        // and a render failure does not restore readiness.
        mLoaded = false;
        mInterstitialAd.showAd(AdTool.GetUnityActivity(), getInteractionListener());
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
        // Reports against the current ad, which is null after DestroyAd.
        MiAdUtil.reportBidding(mInterstitialAd, isWin, auctionLossReason, price, adnId);
    }

    private InterstitialAd.InterstitialAdInteractionListener getInteractionListener() {
        if (mInteractionListener == null) {
            mInteractionListener = new InterstitialAd.InterstitialAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (LogTool.Debug) {
                        LogTool.d(LogTag, LogTag + "inter onAdShow");
                    }
                    AdMessageToUnity(AdDefine.ADPlantOnShowEvent);
                }

                @Override
                public void onAdClosed() {
                    if (LogTool.Debug) {
                        LogTool.d(LogTag, LogTag + "inter onAdClosed");
                    }
                    AdMessageToUnity(AdDefine.ADPlantOnCloseEvent);
                }

                // Video lifecycle callbacks are ignored; only show, close and render failure reach
                // Unity.
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoEnd() {
                }

                @Override
                public void onAdClick() {
                    if (LogTool.Debug) {
                        LogTool.d(LogTag, LogTag + "inter onAdClick");
                    }
                }

                @Override
                public void onRenderFail(int code, String message) {
                    if (LogTool.Debug) {
                        LogTool.d(LogTag, LogTag + "inter onRenderFail " + code + " " + message);
                    }
                    AdMessageToUnity(AdDefine.ADPlantOnShowFailEvent);
                }
            };
        }
        return mInteractionListener;
    }
}
