/*
 * Registers the Mimo SDK as ad platform "105" and creates its ad wrappers. InitPlant copies the
 * debug flag into LogTool and the SDK, then starts SDK initialisation on the Unity activity's UI
 * thread. It reports success or failure to Unity only later, through SendAdMessageToUnity.
 * CreateAd maps an ad type constant to the matching wrapper and stores it in m_adDic under its
 * unit id, where the base class's per-unit calls can look it up.
 */
package com.ad.mi;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ad.base.AdDefine;
import com.ad.base.AdPlant;
import com.ad.tool.AdTool;
import com.ad.tool.LogTool;
import com.miui.zeus.mimo.sdk.MimoCustomController;
import com.miui.zeus.mimo.sdk.MimoLocation;
import com.miui.zeus.mimo.sdk.MimoSdk;

public class AdPlantMi extends AdPlant
{
    public AdPlantMi()
    {
        super();

        m_plantId = "105";

        LogTag = "AdInfo AdPlantMi";
    }

    @Override
    public boolean InitPlant()
    {
        LogTool.Debug = m_debug;
        MimoSdk.setDebugOn(m_debug);

        // Posted to the UI thread, so InitPlant returns before the SDK has finished or even
        // started initialising.
        AdTool.GetUnityActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MimoSdk.init(AdTool.GetContext(), new MimoCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        // Checked each time the SDK asks, so a permission granted after init is
                        // picked up. Location is allowed only when fine location is granted.
                        return AdTool.GetContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    }

                    @Override
                    public boolean alist() {
                        return true;
                    }

                    @Override
                    public MimoLocation getMimoLocation() {
                        // No location is ever supplied to the SDK.
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }
                }, new MimoSdk.InitCallback() {

                    @Override
                    public void success() {

                        if(LogTool.Debug){ LogTool.d(LogTag, "AdInfo mi plant init success"); }

                        SendAdMessageToUnity(AdDefine.ADPlantInitSuc);
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {

                        if(LogTool.Debug){ LogTool.d(LogTag, "AdInfo mi plant init fail:"+errorCode+" "+errorMsg); }

                        SendAdMessageToUnity(AdDefine.ADPlantInitFail);
                    }
                });
            }
        });

        // Always true; the real outcome arrives only as the ADPlantInitSuc or ADPlantInitFail
        // message.
        return true;
    }

    @Override
    public boolean CreateAd(int type, String adUnitId)
    {
        if(type == AdDefine.Banner)
        {
            // Using an existing unit id again replaces its earlier wrapper in m_adDic.
            m_adDic.put(adUnitId, new AdMiBanner(this, adUnitId));
            return true;
        }
        else if(type == AdDefine.Inter)
        {
            m_adDic.put(adUnitId, new AdMiInter(this, adUnitId));
            return true;
        }
        else if(type == AdDefine.Open)
        {
            m_adDic.put(adUnitId, new AdMiOpen(this, adUnitId));
            return true;
        }
        else if(type == AdDefine.Reward)
        {
            m_adDic.put(adUnitId, new AdMiReward(this, adUnitId));
            return true;
        }
        else if(type == AdDefine.Native)
        {
            m_adDic.put(adUnitId, new AdMiNative(this, adUnitId));
            return true;
        }

        // An unknown type stores nothing and returns false.
        return false;
    }
}
