/*
 * Static access to Unity's current activity and its application and context, plus forwarding of
 * string messages to Unity game objects. Each getter reads UnityPlayer.currentActivity at call
 * time, so results follow whichever activity Unity currently holds.
 */
package com.ad.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class AdTool {
    public static FrameLayout splashContainer;
    public static FrameLayout bannerContainer;

    public static Application GetApplication() { return UnityPlayer.currentActivity.getApplication(); }

    public static Activity GetUnityActivity(){
        return UnityPlayer.currentActivity;
    }

    public static Context GetContext(){
        return UnityPlayer.currentActivity.getApplicationContext();
    }

    public static void SendAdMessageToUnity(String gameObj, String methodName, String message){
        if(LogTool.Debug){ LogTool.d(  "AdInfo",  "AdInfo SendAdMessageToUnity gameObj:" + gameObj + " methodName:" + methodName +  " message:" + message ); }

        // Delivers the message to the named method on the named Unity game object.
        UnityPlayer.UnitySendMessage( gameObj, methodName, message);
    }

}
