// Stand-in for Google Mobile Ads' RewardedInterstitialAd (no ad server here): a loaded ad that,
// when shown, plays through at once and earns its reward, as the RewardedAd stand-in does.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedInterstitialAd extends RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        loadCallback.answer(adUnitId, new RewardedInterstitialAd());
    }
}
