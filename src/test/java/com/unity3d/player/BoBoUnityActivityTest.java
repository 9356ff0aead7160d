/*
 * Checks what the launcher activity builds and tears down. The manifest's launch intent for the
 * package must name BoBoUnityActivity. After setup, its content root holds the UnityPlayer view
 * filling the parent, with AdTool's banner and splash containers as siblings, both hidden and the
 * banner at the bottom. Destroying the activity must empty the banner and null both static
 * container fields.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.tool.AdTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BoBoUnityActivityTest {
    @Test
    public void launcherStartsUnityViewWithHiddenAdContainersAndDestroyClearsThem() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.unity3d.player");
        assertEquals(BoBoUnityActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<BoBoUnityActivity> controller = Robolectric.buildActivity(BoBoUnityActivity.class, launch).setup();
        BoBoUnityActivity activity = controller.get();
        // The content frame's first child is the activity's own root, and the Unity view must be
        // that root's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View unity = root.getChildAt(0);
        // The UnityPlayer stub records the activity it is built with, which is how currentActivity
        // matches here.
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(UnityPlayer.class, unity.getClass());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, unity.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, unity.getLayoutParams().height);
        FrameLayout banner = AdTool.bannerContainer;
        assertSame(root, banner.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.GONE, banner.getVisibility());
        assertSame(root, AdTool.splashContainer.getParent());
        assertEquals(View.GONE, AdTool.splashContainer.getVisibility());

        // A child is added so that the later count of 0 proves destroy emptied the banner, which
        // the local variable still reaches after AdTool's field is nulled.
        banner.addView(new View(activity));
        controller.destroy();
        assertEquals(0, banner.getChildCount());
        assertNull(AdTool.bannerContainer);
        assertNull(AdTool.splashContainer);
    }
}
