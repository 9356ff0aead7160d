/*
 * Runs the whole ad flow once and in order. It goes through launch, SetPlantParam with AdManager
 * as receiver, InitPlant, one CreateAd per ad type and a parameter on the interstitial. Then come
 * load and readiness, show, hiding the banner, the reward's price and bid, and destroying every
 * unit. Each step goes through print, which uses the shown cursor to echo only the Unity log lines
 * written since the previous step, so every message appears under the call that caused it. Nothing
 * is asserted; the printed trace is the result.
 */
package com.unity3d.player;

import android.content.Intent;
import android.util.Log;

import com.ad.base.AdDefine;
import com.ad.mi.AdPlantMiUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start: does Unity's part and no more. It starts the manifest's launcher activity, then calls
 * AdPlantMiUnity as the game's scripts do, printing each return value and each message that the
 * game receives. Run it with `mvn -q test -Dtest=UnityExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Index of the first Unity log line not yet printed; print moves it to the end of the log each
     * time.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Builds whichever class the launcher intent names instead of a fixed one; asSubclass
        // throws ClassCastException if that class is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        System.out.println("started " + launch.getComponent().getClassName());

        // AdManager becomes the receiving game object, so messages print as
        // AdManager.PlantAndroidMes(...).
        AdPlantMiUnity.SetPlantParam("appId", "", true, "AdManager");
        AdPlantMiUnity.InitPlant();
        print("InitPlant", null);
        String[] units = {"banner1", "inter1", "reward1", "splash1", "native1"};
        // Kept index-aligned with units: banner1 gets Banner, inter1 Inter, reward1 Reward,
        // splash1 Open and native1 Native.
        int[] types = {AdDefine.Banner, AdDefine.Inter, AdDefine.Reward, AdDefine.Open, AdDefine.Native};
        for (int i = 0; i < units.length; i++) {
            print("CreateAd " + types[i] + " " + units[i], AdPlantMiUnity.CreateAd(types[i], units[i]));
        }
        print("SetAdUnitParam inter1", AdPlantMiUnity.SetAdUnitParam("inter1", "Video", "", "", "", "", ""));
        for (String unit : units) {
            // LoadAd returns nothing, hence the null result; the splash unit already shows during
            // its load.
            AdPlantMiUnity.LoadAd(unit);
            print("LoadAd " + unit, null);
            print("IsReady " + unit, AdPlantMiUnity.IsReady(unit));
        }
        for (String unit : units) {
            AdPlantMiUnity.ShowAd(unit);
            print("ShowAd " + unit, null);
        }
        AdPlantMiUnity.HideAd("banner1");
        print("HideAd banner1", null);
        print("GetAdPrice reward1", AdPlantMiUnity.GetAdPrice("reward1"));
        AdPlantMiUnity.OnBidding("reward1", true, 0, 100, 0, "");
        print("OnBidding reward1", null);
        for (String unit : units) {
            AdPlantMiUnity.DestoryAd(unit);
            print("DestoryAd " + unit, null);
        }
    }

    /** Prints a call, its return value if it has one, and the messages that reached the game since. */
    private void print(String call, Object result) {
        // A null result stands for a void call and prints no arrow; IsReady's false still prints,
        // because it is boxed to a non-null Boolean.
        System.out.println(call + (result == null ? "" : " -> " + result));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Starts from the cursor and stops at the current log size, so lines logged during earlier
        // steps are never printed twice.
        for (; shown < logs.size(); shown++) {
            System.out.println("  game received: " + logs.get(shown).msg);
        }
    }
}
