// Stand-in for Google Mobile Ads' AdLoadCallback (no ad server here), the base of each format's
// load callback. answer() is how the stand-in formats answer a load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers later on the main thread: an empty ad unit id fails the load, any other gives the ad. */
    public final void answer(String adUnitId, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                onAdFailedToLoad(new LoadAdError());
            } else {
                onAdLoaded(ad);
            }
        });
    }
}
