// Stand-in for Google Mobile Ads' RewardedAd (no ad server here): a loaded ad that, when shown,
// plays through at once and earns its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        loadCallback.answer(adUnitId, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem());
        callback.onAdDismissedFullScreenContent();
    }
}
