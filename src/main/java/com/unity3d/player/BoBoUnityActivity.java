/*
 * Builds the activity's view tree by hand: a full-screen frame holds the Unity player view, with a
 * banner frame anchored at the bottom and a splash frame stacked above it, both starting hidden.
 * The two frames are published through static fields on AdTool so ad code can fill and show them,
 * and onDestroy empties and clears those fields.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.tool.AdTool;

public class BoBoUnityActivity extends UnityPlayerActivity {
    private FrameLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new FrameLayout(this);
        setContentView(rootLayout);

        // 游戏画面，铺满
        if (mUnityPlayer != null) {
            // A view can have only one parent, so if the player view is already attached
            // somewhere, addView below would throw IllegalStateException unless it is detached
            // first.
            if (mUnityPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mUnityPlayer.getParent()).removeView(mUnityPlayer);
            }
        }
        FrameLayout.LayoutParams unityParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Added first, so it sits lowest in the z-order and both ad frames draw over it.
        rootLayout.addView(mUnityPlayer, unityParam);

        // Banner 广告容器，底部浮在上方
        AdTool.bannerContainer = new FrameLayout(this);
        AdTool.bannerContainer.setVisibility(FrameLayout.GONE);
        // 容器本身不绘制，只显示子内容
        AdTool.bannerContainer.setWillNotDraw(true);
        // 开启裁剪：子视图不画到容器外
        AdTool.bannerContainer.setClipChildren(true);

        // 底部
        FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,     // 宽度 match_parent
                ViewGroup.LayoutParams.WRAP_CONTENT        // 高度 wrap_content
        );
        bannerParam.gravity = Gravity.BOTTOM;
        rootLayout.addView(AdTool.bannerContainer, bannerParam);

        // Splash 广告容器
        AdTool.splashContainer = new FrameLayout(this);
        AdTool.splashContainer.setVisibility(View.GONE);
        AdTool.splashContainer.setWillNotDraw(true);
        FrameLayout.LayoutParams splashParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Added last, so it is topmost; with no gravity set it sits at the top edge, as tall as
        // its content.
        rootLayout.addView(AdTool.splashContainer, splashParam);

        // Unity 获取焦点（输入事件）
        mUnityPlayer.requestFocus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Children are removed and the static fields nulled, so nothing static keeps this
        // destroyed activity's views reachable.
        if (AdTool.bannerContainer != null) {
            AdTool.bannerContainer.removeAllViews();
        }
        if (AdTool.splashContainer != null) {
            AdTool.splashContainer.removeAllViews();
        }
        AdTool.bannerContainer = null;
        AdTool.splashContainer = null;
    }
}
