/*
 * Native ad slot that only sets its log head; every other behavior comes from AdBase.
 */
package com.ad.mi;

import com.ad.base.AdBase;
import com.ad.base.AdPlant;

public class AdMiNative extends AdBase {

    public AdMiNative(AdPlant plant, String adUnitId) {

        super(plant, adUnitId);
        GetLogHead("AdMiNative");
    }

}
