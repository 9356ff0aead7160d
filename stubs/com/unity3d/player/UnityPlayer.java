// Stand-in for the Unity engine's player view (the engine itself is not rebuilt): it shows one plain
// colour where the game would draw, and a message to the game is written to the log under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setBackgroundColor(Color.rgb(40, 60, 90));
        setFocusable(true);
    }

    /**
     * Unity invokes that game object's method; this stub only writes a log line.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
