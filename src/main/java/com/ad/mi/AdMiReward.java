/*
 * Wraps one Mimo rewarded video ad unit and relays its load, show, close, failure and reward
 * events to Unity through AdMessageToUnity. LoadAd recycles any earlier ad, builds a new one and
 * requests it. The load listener sets mLoaded and records the bid price. ShowAd consumes that flag
 * and plays the ad with a shared interaction listener. IsReady reports the flag, OnBidding
 * forwards auction results for the current ad to MiAdUtil, and DestroyAd recycles and clears
 * everything. The expected order is LoadAd, then the loaded event, then ShowAd, then LoadAd again
 * before the next show.
 */
package com.ad.mi;

import com.ad.base.AdBase;
import com.ad.base.AdDefine;
import com.ad.base.AdPlant;
import com.ad.tool.AdTool;
import com.ad.tool.LogTool;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class AdMiReward extends AdBase {

    public AdMiReward(AdPlant plant, String adUnitId) {
        super(plant, adUnitId);

        GetLogHead("AdMiReward");
    }

    @Override
    public void DestroyAd()
    {
        if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"DestroyAd"); }

        // Nulling the reference makes a later ShowAd skip, and makes OnBidding hand a null ad to
        // MiAdUtil, which then returns without reporting.
        if(mRewardVideoAd != null){
            mRewardVideoAd.recycle();
            mRewardVideoAd = null;
        }

        mLoaded = false;
    }

    @Override
    public void LoadAd()
    {
        if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"LoadAd"); }

        // Cleared before the request so IsReady answers false while the new ad is still loading,
        // even if an older ad was loaded.
        mLoaded = false;

        // The field is overwritten just below, so the previous instance must be recycled here or
        // it is never recycled by this class.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.recycle();
        }

        mRewardVideoAd = new RewardVideoAd();
        ADParams adParams = new ADParams.Builder().setUpId(m_adUnitId).build();
        mRewardVideoAd.loadAd(adParams, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"onAdRequestSuccess"); }
            }

            @Override
            public void onAdLoadSuccess() {
                if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"onAdLoadSuccess"); }

                mLoaded = true;
                // Reads the price from the ad's media extras; it becomes 0 when the SDK supplies
                // none.
                m_curPrice = MiAdUtil.getPrice(mRewardVideoAd);
                AdMessageToUnity(AdDefine.ADPlantOnLoadedEvent, "1");
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"onAdLoadFailed "+code+" "+msg); }

                // Keeps IsReady false after a failed request, so Unity must call LoadAd again to
                // retry.
                mLoaded = false;
                AdMessageToUnity(AdDefine.ADPlantOnLoadFailEvent);
            }
        });
    }

    @Override
    public void ShowAd()
    {
        if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"ShowAd"); }

        if (mRewardVideoAd != null && mLoaded) {
            // Clearing the flag before showing means each successful load can be shown at most
            // once. A second ShowAd during playback does nothing, and IsReady stays false until
            // the next load succeeds.
            mLoaded = false;
            mRewardVideoAd.showAd(AdTool.GetUnityActivity(), getInteractionListener());
        }
    }

    @Override
    public boolean IsReady()
    {
        if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"IsReady "+mLoaded); }

        return mLoaded;
    }

    @Override
    public void OnBidding(boolean isWin, int auctionLossReason, int price, int adnId, String oType)
    {
        // Reports against whichever ad instance is current, so this must run before the next
        // LoadAd replaces it.
        MiAdUtil.reportBidding(mRewardVideoAd, isWin, auctionLossReason, price, adnId);
    }

    /**
     * Built once and reused for every show. It refers to no specific ad instance, so it stays
     * valid after LoadAd creates a new RewardVideoAd.
     */
    private RewardVideoAd.RewardVideoInteractionListener getInteractionListener() {
        if (mInteractionListener == null) {
            mInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
                @Override
                public void onAdPresent() {
                    if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"reward onAdPresent"); }
                    AdMessageToUnity(AdDefine.ADPlantOnShowEvent);
                }

                @Override
                public void onAdClick() {
                    if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"reward onAdClick");  }
                }

                @Override
                public void onAdDismissed() {
                    if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"reward onAdDismissed");  }
                    AdMessageToUnity(AdDefine.ADPlantOnCloseEvent);
                }

                @Override
                public void onAdFailed(String msg) {

                    if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"reward onAdFailed "+msg);  }
                    AdMessageToUnity(AdDefine.ADPlantOnShowFailEvent);
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoSkip() {

                }

                @Override
                public void onPicAdEnd() {

                }

                @Override
                public void onReward() {
                    if(LogTool.Debug){ LogTool.d(LogTag, LogTag+"reward onReward"); }
                    AdMessageToUnity(AdDefine.ADPlantOnRewardEvent);
                }
            };
        }
        return mInteractionListener;
    }

    private RewardVideoAd mRewardVideoAd;
    private RewardVideoAd.RewardVideoInteractionListener mInteractionListener;

    private boolean mLoaded = false;
}
