/*
 * Drives AdPlantMiUnity's static calls under Robolectric and checks three outputs. The first is
 * the messages it sends the game, which the UnityPlayer stub writes to the "Unity" log. The second
 * is the banner and splash containers that AdTool holds, and the third is the bidding lines the
 * Mimo stubs write under "MimoSdk". Each test starts from a freshly set-up BoBoUnityActivity and
 * from SetPlantParam naming "Game" as the receiver. The codes read here are 1001 after init, 1003
 * after a successful load with the unit id and one more field, 1004 after a failed load, 1005 on
 * show, 1008 on reward and 1007 on close.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.tool.AdTool;
import com.miui.zeus.mimo.sdk.base.BaseAd;
import com.unity3d.player.BoBoUnityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The ad jobs as the game calls them, read from what the game receives. */
@RunWith(RobolectricTestRunner.class)
public class AdPlantMiUnityTest {
    @Before
    public void start() {
        // Set up the activity first: BoBoUnityActivityTest shows that its setup is what puts
        // AdTool's banner and splash containers in place, and the banner and splash tests read
        // those containers.
        Robolectric.buildActivity(BoBoUnityActivity.class).setup();
        // The last argument names the game object that receives messages, so each one is logged as
        // "Game.PlantAndroidMes(...)", the form that sent() strips.
        AdPlantMiUnity.SetPlantParam("app", "", true, "Game");
    }

    @After
    public void clearServer() {
        // serverExtras is a static that the Mimo stubs copy on every load, so a value left by
        // priceIsWhatTheExtrasCarriedAtLoad would change the price seen by later tests.
        BaseAd.serverExtras = null;
    }

    /** The messages that reached the game's PlantAndroidMes. */
    private static List<String> sent() {
        // Cuts the prefix and the closing parenthesis from each "Unity" line, so
        // "Game.PlantAndroidMes(105,1001)" becomes "105,1001". The exact-list assertions rely on
        // the log holding only this test's lines.
        return logs("Unity").stream().map(m -> m.substring("Game.PlantAndroidMes(".length(), m.length() - 1))
                .collect(Collectors.toList());
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text of each entry for the tag, in the order it was written.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void initTellsTheGame() {
        AdPlantMiUnity.InitPlant();
        assertEquals(List.of("105,1001"), sent());
    }

    @Test
    public void createAdTakesTheFiveTypesOnly() {
        for (int type : new int[]{100, 200, 300, 400, 500}) {
            assertTrue(AdPlantMiUnity.CreateAd(type, "c" + type));
        }
        // 600 is rejected, and since no unit exists under c600 its price is -10, the same as for
        // an id that was never created.
        assertFalse(AdPlantMiUnity.CreateAd(600, "c600"));
        assertEquals(-10f, AdPlantMiUnity.GetAdPrice("c600"), 0);
    }

    @Test
    public void interstitialReportsItsTypeAndShowsOncePerLoad() {
        AdPlantMiUnity.CreateAd(200, "i1");
        AdPlantMiUnity.CreateAd(200, "i2");
        // i1 keeps the default parameters while i2 is given "Half", which changes the last field
        // of its 1003 message from 2 to 1.
        AdPlantMiUnity.SetAdUnitParam("i2", "Half", "", "", "", "", "");
        AdPlantMiUnity.LoadAd("i1");
        AdPlantMiUnity.LoadAd("i2");
        assertTrue(AdPlantMiUnity.IsReady("i1"));
        AdPlantMiUnity.ShowAd("i1");
        assertFalse(AdPlantMiUnity.IsReady("i1"));
        // The unit is no longer ready, so this second show sends nothing. The list holds one 1005
        // and one 1007, both from the first show, whose stub fires show and close together.
        AdPlantMiUnity.ShowAd("i1");
        assertEquals(List.of("105,1003,i1,2", "105,1003,i2,1", "105,1005,i1", "105,1007,i1"), sent());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndClosesOncePerLoad() {
        AdPlantMiUnity.CreateAd(300, "r1");
        AdPlantMiUnity.LoadAd("r1");
        AdPlantMiUnity.ShowAd("r1");
        AdPlantMiUnity.ShowAd("r1");
        // The stub reports present, reward and dismissal in one call, which become 1005, 1008 and
        // 1007, and the second ShowAd adds nothing. A reward unit's 1003 ends in 1.
        assertEquals(List.of("105,1003,r1,1", "105,1005,r1", "105,1008,r1", "105,1007,r1"), sent());
    }

    @Test
    public void bannerShowsHidesShowsAgainAndEmptiesOnDismiss() {
        FrameLayout container = AdTool.bannerContainer;
        AdPlantMiUnity.CreateAd(100, "b1");
        AdPlantMiUnity.LoadAd("b1");
        // A banner load reports itself with 0 as the last field.
        assertEquals(List.of("105,1003,b1,0"), sent());
        AdPlantMiUnity.ShowAd("b1");
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container's first child is a ViewGroup holding the stub's placeholder, hence the
        // cast and the single child.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertEquals(1, ad.getChildCount());
        AdPlantMiUnity.HideAd("b1");
        assertEquals(View.GONE, container.getVisibility());
        AdPlantMiUnity.ShowAd("b1");
        assertEquals(View.VISIBLE, container.getVisibility());
        // Showing again after HideAd only makes the container visible again; the child count stays
        // 1, so the placeholder is not placed a second time.
        assertEquals(1, ad.getChildCount());

        // A tap runs the stub's click and dismiss callbacks, and dismissal both hides the
        // container and removes the ad's view from it.
        ad.getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerPutsBackOnlyAChildMovedMoreThanATenthOfItsWidth() {
        AdPlantMiUnity.CreateAd(100, "b2");
        AdPlantMiUnity.LoadAd("b2");
        AdPlantMiUnity.ShowAd("b2");
        // Runs pending main-thread work so the banner is laid out and has a width to take a tenth
        // of.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = (ViewGroup) AdTool.bannerContainer.getChildAt(0);
        int tenth = ad.getWidth() / 10;
        assertTrue(tenth > 1);
        View far = ad.getChildAt(0);
        View near = new View(ad.getContext());
        ad.addView(near);
        // far moves one pixel past the tenth and near one pixel short of it. With a width of 1000
        // the tenth is 100: far goes to 101 on X and is reset, near goes to 99 on Y and is kept.
        far.setTranslationX(tenth + 1);
        near.setTranslationY(tenth - 1);
        // Lets 800 ms of posted main-thread work run, which is enough here for the put-back check
        // to act.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(0f, far.getTranslationX(), 0);
        assertEquals(tenth - 1, near.getTranslationY(), 0);
    }

    @Test
    public void splashShowsOnLoadHidesOnTapAndEmptiesOnDestroy() {
        FrameLayout container = AdTool.splashContainer;
        AdPlantMiUnity.CreateAd(500, "s1");
        AdPlantMiUnity.LoadAd("s1");
        // The splash needs no ShowAd, because the stub's loadAndShowAd places the placeholder
        // during the load and the container is made visible then.
        assertEquals(View.VISIBLE, container.getVisibility());
        // Tapping runs the stub's click and dismissal callbacks, which hide the container.
        container.getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
        AdPlantMiUnity.DestoryAd("s1");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeIsNeverReadyAndChangesNothing() {
        // 400 is accepted by CreateAd, yet load and show send no message and put no view in either
        // container.
        assertTrue(AdPlantMiUnity.CreateAd(400, "n1"));
        AdPlantMiUnity.LoadAd("n1");
        AdPlantMiUnity.ShowAd("n1");
        assertFalse(AdPlantMiUnity.IsReady("n1"));
        assertEquals(List.of(), sent());
        assertEquals(0, AdTool.bannerContainer.getChildCount() + AdTool.splashContainer.getChildCount());
    }

    @Test
    public void priceIsWhatTheExtrasCarriedAtLoad() {
        AdPlantMiUnity.CreateAd(200, "p1");
        AdPlantMiUnity.CreateAd(300, "p2");
        // Extras are copied at load, so p1 keeps 120 even after serverExtras is replaced before p2
        // loads.
        BaseAd.serverExtras = Map.of("price", 120);
        AdPlantMiUnity.LoadAd("p1");
        BaseAd.serverExtras = Map.of("price", "high");
        AdPlantMiUnity.LoadAd("p2");
        assertEquals(120f, AdPlantMiUnity.GetAdPrice("p1"), 0);
        // A price that is not a number, here the string high, gives 0, while an id with no unit
        // gives -10.
        assertEquals(0f, AdPlantMiUnity.GetAdPrice("p2"), 0);
        assertEquals(-10f, AdPlantMiUnity.GetAdPrice("nothing"), 0);
    }

    @Test
    public void biddingReportsAWinOrALossOnceLoaded() {
        AdPlantMiUnity.CreateAd(300, "w1");
        // Before any load nothing is written under MimoSdk, so bidding needs a loaded ad.
        AdPlantMiUnity.OnBidding("w1", true, 0, 150, 0, "");
        assertEquals(List.of(), logs("MimoSdk"));
        AdPlantMiUnity.LoadAd("w1");
        // A win first sets the price and then reports the win, both with the 150 passed as the
        // fourth argument.
        AdPlantMiUnity.OnBidding("w1", true, 0, 150, 0, "");
        // For a loss, the second, fourth and fifth arguments (here 2, 160 and 7) go into the map
        // as lossReason, winPrice and adnId.
        AdPlantMiUnity.OnBidding("w1", false, 2, 160, 7, "");
        List<String> reports = logs("MimoSdk");
        assertEquals(List.of("setPrice 150", "win 150"), reports.subList(0, 2));
        String loss = reports.get(2);
        // This is checked with contains because the order of a HashMap's toString is not fixed.
        assertTrue(loss, loss.contains("winPrice=160") && loss.contains("lossReason=2") && loss.contains("adnId=7"));
    }

    @Test
    public void destroyLeavesUnitsNotReadyAndALaterLoadStillReachesThem() {
        AdPlantMiUnity.CreateAd(200, "d1");
        AdPlantMiUnity.CreateAd(300, "d2");
        AdPlantMiUnity.LoadAd("d1");
        AdPlantMiUnity.LoadAd("d2");
        AdPlantMiUnity.DestoryAd("d1");
        assertFalse(AdPlantMiUnity.IsReady("d1"));
        assertTrue(AdPlantMiUnity.IsReady("d2"));
        AdPlantMiUnity.DestoryAllAd();
        // DestoryAllAd leaves every remaining unit not ready.
        assertFalse(AdPlantMiUnity.IsReady("d2"));
        // Units stay registered after destroying, so loading d2 again makes it ready without a new
        // CreateAd.
        AdPlantMiUnity.LoadAd("d2");
        assertTrue(AdPlantMiUnity.IsReady("d2"));
    }

    @Test
    public void aUnitWithAnEmptyIdFailsItsLoad() {
        // The stub rejects an empty up id, so the load fails with 1004 and the message ends with
        // the empty id after its comma.
        AdPlantMiUnity.CreateAd(300, "");
        AdPlantMiUnity.LoadAd("");
        assertFalse(AdPlantMiUnity.IsReady(""));
        assertEquals(List.of("105,1004,"), sent());
    }
}
