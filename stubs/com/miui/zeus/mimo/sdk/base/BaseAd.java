// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): what every ad shares. The extras
// that the ad server sends are taken at load from serverExtras, which is empty unless a test's own
// call sets it; bidding reports are written to the log under "MimoSdk".
package com.miui.zeus.mimo.sdk.base;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAd<T> {
    public static final int ERROR_NO_UP_ID = 1;
    public static final int ERROR_NO_ACTIVITY = 2;
    public static Map<String, Object> serverExtras;

    private Map<String, Object> mExtras = new HashMap<>();
    private View mPlaceholder;

    public interface IBidding {
        String WIN_PRICE = "winPrice";
        String LOSS_REASON = "lossReason";
        String ADN_ID = "adnId";
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mExtras;
    }

    public void setPrice(long price) {
        Log.i("MimoSdk", "setPrice " + price);
    }

    public void win(long price) {
        Log.i("MimoSdk", "win " + price);
    }

    public void loss(Map<String, Object> extras) {
        Log.i("MimoSdk", "loss " + extras);
    }

    /** Answers a request: false for an empty up id, else takes the server's extras. */
    protected boolean receive(String upId) {
        if (upId == null || upId.isEmpty()) return false;
        mExtras = serverExtras == null ? new HashMap<>() : new HashMap<>(serverExtras);
        return true;
    }

    /** Puts the ad's placeholder, a solid colour with the word "Ad", into the container. */
    protected void place(ViewGroup container, int height, View.OnClickListener onTap) {
        TextView view = new TextView(container.getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        view.setOnClickListener(onTap);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mPlaceholder = view;
    }

    /** Takes the placeholder out of its container. */
    protected void release() {
        if (mPlaceholder != null && mPlaceholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlaceholder.getParent()).removeView(mPlaceholder);
        }
        mPlaceholder = null;
    }
}
