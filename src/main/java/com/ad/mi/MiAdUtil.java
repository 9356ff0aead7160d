package com.ad.mi;

import com.miui.zeus.mimo.sdk.base.BaseAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers that read a Mimo ad's bid price and report auction results back to it. Both accept a
 * null ad and swallow any Throwable, so SDK errors never reach the calling wrappers.
 */
class MiAdUtil {

    private static final String EXTRA_PRICE = "price";

    private MiAdUtil() {
    }

    /**
     * Returns the "price" media extra as a float. For example, Integer 150 gives 150.0f. A null
     * ad, missing extras, a non-numeric value or an exception each give 0.
     */
    static float getPrice(BaseAd<?> ad) {
        if (ad == null) {
            return 0;
        }
        try {
            Map<String, Object> extras = ad.getMediaExtraInfo();
            if (extras != null) {
                Object price = extras.get(EXTRA_PRICE);
                if (price instanceof Number) {
                    return ((Number) price).floatValue();
                }
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    static void reportBidding(BaseAd<?> ad, boolean isWin, int auctionLossReason,
                              int price, int adnId) {
        if (ad == null) {
            return;
        }
        try {
            if (isWin) {
                // Widened to long for the SDK calls. The same value is set as the ad's price and
                // then reported as the winning price.
                long winPrice = price;
                ad.setPrice(winPrice);
                ad.win(winPrice);
            } else {
                // On a loss, the caller's price is sent under the WIN_PRICE key together with the
                // loss reason and the adn id.
                Map<String, Object> extras = new HashMap<>();
                extras.put(BaseAd.IBidding.WIN_PRICE, price);
                extras.put(BaseAd.IBidding.LOSS_REASON, auctionLossReason);
                extras.put(BaseAd.IBidding.ADN_ID, adnId);
                ad.loss(extras);
            }
        } catch (Throwable ignored) {
        }
    }
}
