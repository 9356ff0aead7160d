/*
 * Static bridge that Unity calls into a single shared AdPlantMi. SetPlantParam must come first,
 * because it is the only place the instance is created; every other method uses m_plantMe
 * directly. LoadAd, ShowAd and HideAd post their work to the UI thread and return at once. The
 * rest run on the caller's thread.
 */
package com.ad.mi;

import com.ad.tool.AdTool;

public class AdPlantMiUnity {

    private static AdPlantMi m_plantMe = null;

    public static void SetPlantParam(String appId, String weixinId, boolean debug, String gameObj)
    {
        // Created on the first call only; later calls just update parameters on the same instance.
        if(m_plantMe == null){ m_plantMe = new AdPlantMi(); }
        m_plantMe.SetPlantParam(appId, weixinId, debug, gameObj);
    }

    public static void InitPlant()
    {
        m_plantMe.InitPlant();
    }

    public static boolean CreateAd(int type, String adUnitId) { return m_plantMe.CreateAd(type, adUnitId); }

    public static boolean SetAdUnitParam(String adUnitId, String key1, String value1, String key2, String value2, String key3, String value3){
        m_plantMe.SetAdUnitParam(adUnitId, key1, value1, key2, value2, key3, value3);
        // Returns true whatever the plant does with the parameters.
        return true;
    }

    public static void LoadAd(String adId) {

        // Loading runs later on the UI thread, so an IsReady call made right after this can still
        // see the previous state.
        AdTool.GetUnityActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                m_plantMe.LoadAd(adId);
            }
        });
    }

    public static boolean IsReady(String adId) { return m_plantMe.IsReady(adId); }

    public static void ShowAd(String adId) {

        AdTool.GetUnityActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_plantMe.ShowAd(adId);
            }
        });
    }

    public static void HideAd(String adId) {

        AdTool.GetUnityActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_plantMe.HideAd(adId);
            }
        });
    }

    public static float GetAdPrice(String adId) { return m_plantMe.GetAdPrice(adId); }
    public static void OnBidding(String adId, boolean isWin, int auctionLossReason, int price, int adnId, String oType) { m_plantMe.OnBidding(adId, isWin, auctionLossReason, price, adnId, oType); }
    public static void DestoryAd(String adId) { m_plantMe.DestoryAd(adId); }
    public static void DestoryAllAd() { m_plantMe.DestoryAllAd(); }
}
