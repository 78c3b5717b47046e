package com.lornerex.wordtap.listeners;

/**
 * Told how loading and showing an ad went.
 */
public interface OnShowAdCompleteListener {

    void onAdLoaded();

    void onAdLoadFailed();

    void onAdShowed();

    void onAdClosed();

    void onAdRewarded();
}
