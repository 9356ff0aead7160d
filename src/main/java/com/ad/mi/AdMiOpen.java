/*
 * Shows a MIMO splash ad in AdTool's splash container. LoadAd simply calls ShowAd, which destroys
 * any previous SplashAd, clears and reveals the container, and lets the SDK load and display in
 * one call. The container is hidden again on load failure, render failure or dismissal. DestroyAd
 * destroys the ad and empties and hides the container.
 */
package com.ad.mi;

import android.view.View;
import android.view.ViewGroup;

import com.ad.base.AdBase;
import com.ad.base.AdPlant;
import com.ad.tool.AdTool;
import com.ad.tool.LogTool;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.SplashAd;

public class AdMiOpen extends AdBase {
    /**
     * Captured once in the constructor, unlike the banner, so a container set in AdTool later is
     * not seen.
     */
    private ViewGroup mContainer;
    private SplashAd mSplashAd;
    private String m_orientation;

    public AdMiOpen(AdPlant plant, String adUnitId) {
        super(plant, adUnitId);
        GetLogHead("AdMiOpen");
        mContainer = AdTool.splashContainer;
    }

    @Override
    public void SetAdUnitParam(String orientation, String width, String height, String number, String type, String desc) {
        m_orientation = orientation;
    }

    @Override
    public void DestroyAd() {
        if (LogTool.Debug) LogTool.d(LogTag, LogTag + "DestroyAd");
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadAd() {
        // MIMO open loads and shows immediately.
        if (LogTool.Debug) LogTool.d(LogTag, LogTag + "LoadAd");
        // There is no separate ready state: every LoadAd starts a new request and display.
        ShowAd();
    }

    @Override
    public void ShowAd() {
        if (LogTool.Debug) LogTool.d(LogTag, LogTag + "ShowAd");
        // Without a container nothing is requested.
        if (mContainer == null) return;
        if (mSplashAd != null) mSplashAd.destroy();
        mSplashAd = new SplashAd();
        ADParams params = new ADParams.Builder().setUpId(m_adUnitId).build();
        // Old views are cleared before the SDK adds the new splash into the container.
        mContainer.removeAllViews();
        mContainer.setVisibility(View.VISIBLE);
        mSplashAd.loadAndShowAd(mContainer, params, new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded() {
                if (LogTool.Debug) LogTool.d(LogTag, LogTag + "splash onAdLoaded");
                // Price is recorded on load so OnBidding can be reported after this point.
                m_curPrice = MiAdUtil.getPrice(mSplashAd);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                if (LogTool.Debug) LogTool.d(LogTag, LogTag + "splash onAdLoadFailed " + code + " " + message);
                // Failure hides the container but leaves mSplashAd set until the next ShowAd or
                // DestroyAd.
                if (mContainer != null) mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow() {
                if (LogTool.Debug) LogTool.d(LogTag, LogTag + "splash onAdShow");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
                if (LogTool.Debug) LogTool.d(LogTag, LogTag + "splash onAdDismissed");
                if (mContainer != null) mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                if (LogTool.Debug) LogTool.d(LogTag, LogTag + "splash onAdRenderFailed " + code + " " + message);
                if (mContainer != null) mContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void OnBidding(boolean isWin, int auctionLossReason, int price, int adnId, String oType) {
        // Passes the current splash ad, null before the first ShowAd or after DestroyAd.
        MiAdUtil.reportBidding(mSplashAd, isWin, auctionLossReason, price, adnId);
    }
}
