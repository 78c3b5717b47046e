/*
 * Loads and shows AdMob ads (adaptive banners, rewarded, rewarded interstitial and app open) and
 * keeps each loaded full-screen ad in a static field shared by every caller. Each load first
 * checks Constants.IS_ADS_ENABLED, then picks the live_ unit id when Constants.CURRENT_AD_MODE
 * equals REGULAR_AD and the other id otherwise. A load callback stores the ad and attaches a
 * FullScreenContentCallback, and dismissal or a failure to show clears the field so the next load
 * can run. Show methods start a load when nothing is cached and report outcomes through
 * OnShowAdCompleteListener, while exceptions in the rewarded paths go to
 * CommonUtils.sendExceptionToFirebase instead of propagating.
 */
package com.lornerex.wordtap.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.lornerex.wordtap.R;
import com.lornerex.wordtap.listeners.OnShowAdCompleteListener;

import java.util.Date;

public class AdmobAdsManager {
    private static final String TAG = "AdmobAdsManager";
    /**
     * Cached rewarded ad; while it is non-null, loadRewardedAd returns without loading and
     * showRewardedAd shows this ad.
     */
    public static RewardedAd rewardedVideoAd;
    /**
     * Cached rewarded interstitial, set by loadInterstitialVideoAd and cleared when it is
     * dismissed or fails to show.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Loaded app open ad; isAppOpenAdAvailable only checks this for null.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * True from the start of an app open load until either load callback fires, so a second load
     * is not started in between.
     */
    public static boolean isAppOpenAdLoading = false;
    /**
     * Set just before an app open ad is shown and cleared on dismissal or show failure; while it
     * is true, showAppOpenAdIfAvailable returns without calling its listener.
     */
    public static boolean isAppOpenAdShowing = false;
    /**
     * Set true once a banner request is sent, not when the banner loads; set false when ads are
     * disabled.
     */
    public static boolean IS_BANNER_AD_SHOWING = false;

    /**
     * Computes an anchored adaptive banner size in dp for the current orientation. The context
     * must be an Activity because of the cast.
     */
    public static AdSize getAdSize(Context context, View adContainerView) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The container width is 0 before layout, so the screen width is used instead: for example
        // 1080 px at density 2.625 gives (int) 411.43 = 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * With ads disabled, the container is emptied so no old banner stays visible. Otherwise any
     * existing child is replaced by a new AdView sized from the container, and its request is
     * started.
     */
    public static void loadBanner(Context context, LinearLayout bannerContainer) {
        if (!Constants.IS_ADS_ENABLED) {
            bannerContainer.removeAllViews();
            bannerContainer.invalidate();
            IS_BANNER_AD_SHOWING = false;
            return;
        }
        String bannerId = context.getString(Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ?
                R.string.live_admob_banner_unit_id : R.string.admob_banner_unit_id);
        AdView mAdView = new AdView(context);
        // Size and unit id have to be set before loadAd. The size is measured from the container
        // before the new AdView is added to it.
        mAdView.setAdSize(getAdSize(context, bannerContainer));
        mAdView.setAdUnitId(bannerId);
        bannerContainer.removeAllViews();
        bannerContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bannerContainer.setVisibility(View.VISIBLE);
        IS_BANNER_AD_SHOWING = true;
    }

    /**
     * Starts loading a rewarded ad unless ads are disabled or one is already cached, and the
     * listener gets onAdLoaded or onAdLoadFailed. Nothing is shown here, so a caller that wants
     * the ad must call showRewardedAd after onAdLoaded.
     */
    public static void loadRewardedAd(Context context, OnShowAdCompleteListener listener) {
        try {
            if (!Constants.IS_ADS_ENABLED) {
                return;
            }
            if (rewardedVideoAd != null) {
                return;
            }
            String adUnitId = Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ?
                    context.getString(R.string.live_admob_rewarded_video_unit_id) : context.getString(R.string.admob_rewarded_video_unit_id);

            // Loading happens only in REGULAR_AD or TEST_AD mode; any other mode returns without
            // calling the listener.
            if (Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ||
            Constants.CURRENT_AD_MODE == Constants.AdsMode.TEST_AD.getValue()) {
                RewardedAd.load(context, adUnitId,
                        new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                rewardedVideoAd = null;
                                if (listener != null) {
                                    listener.onAdLoadFailed();
                                }
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                rewardedVideoAd = rewardedAd;
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }

                                // The same listener is bound to the ad's full-screen events, so
                                // onAdShowed and onAdClosed later reach the listener passed at
                                // load time, not the one passed to showRewardedAd.
                                setListenerOfRewardedVideoAd(listener);
                            }
                        });
            }
        } catch (Exception e) {
            CommonUtils.sendExceptionToFirebase(TAG + "loadRewardedAd()", e);
        }
    }

    /**
     * Requires rewardedVideoAd to be non-null; it is only called right after onAdLoaded stores the
     * ad.
     */
    private static void setListenerOfRewardedVideoAd(OnShowAdCompleteListener onShowAdCompleteListener) {
        rewardedVideoAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad
                    }
                    // Clearing the cached ad on dismissal lets the next loadRewardedAd call pass
                    // its null check and fetch a fresh ad.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        rewardedVideoAd = null;
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener.onAdClosed();
                        }
                    }
                    // A show failure reaches the listener as onAdLoadFailed, the same callback
                    // used for a failed load.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        rewardedVideoAd = null;
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener.onAdLoadFailed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener.onAdShowed();
                        }
                    }
                });
    }

    /**
     * Shows the cached rewarded ad on the given context, which must be an Activity. If nothing is
     * cached it only starts a load: the user sees no ad on this call, and the listener later gets
     * onAdLoaded or onAdLoadFailed.
     */
    public static void showRewardedAd(Context context, OnShowAdCompleteListener listener) {
        try {
            if (rewardedVideoAd != null) {
                // The verification options are built without setting a user id or custom data.
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().build();
                rewardedVideoAd.setServerSideVerificationOptions(options);
                rewardedVideoAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        if (listener != null) {
                            listener.onAdRewarded();
                        }
                    }
                });
            } else {
                loadRewardedAd(context, listener);
            }
        } catch (Exception e) {
            CommonUtils.sendExceptionToFirebase(TAG + "showRewardedAd()", e);
        }
    }

    /**
     * Loads a rewarded interstitial without a listener. With ads enabled and the mode REGULAR_AD
     * or TEST_AD, each call sends a new request, and a successful one overwrites
     * rewardedInterstitialAd. The two debug logs record start and end times in epoch milliseconds.
     */
    public static void loadInterstitialVideoAd(Context context) {
        try {
            if (!Constants.IS_ADS_ENABLED) {
                return;
            }
            Log.d(TAG, "loadInterstitialVideoAd() start ->" +new Date().getTime());
            String adUnitId = Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ?
                    context.getString(R.string.live_admob_interstitial_video_unit_id) : context.getString(R.string.admob_interstitial_video_unit_id);
            if (Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ||
            Constants.CURRENT_AD_MODE == Constants.AdsMode.TEST_AD.getValue()) {
                RewardedInterstitialAd.load(context, adUnitId,
                        new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                                Log.d(TAG, "loadInterstitialVideoAd() end ->" +new Date().getTime());
                                rewardedInterstitialAd = ad;
                                setListenerOfInterstitialVideoAd();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                rewardedInterstitialAd = null;
                            }
                        });
            }
        } catch (Exception e) {
            CommonUtils.sendExceptionToFirebase(TAG + "loadRewardedAd()", e);
        }
    }

    /**
     * Clears rewardedInterstitialAd on dismissal or show failure so a later show starts a fresh
     * load; the other callbacks only call the default implementations.
     */
    private static void setListenerOfInterstitialVideoAd() {
        try {
            rewardedInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            rewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            rewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
        } catch (Exception e) {
            CommonUtils.sendExceptionToFirebase(TAG + "setListenerOfInterstitialVideoAd()", e);
        }
    }

    /**
     * Shows the cached rewarded interstitial on an Activity context and ignores any earned reward.
     * With nothing cached it starts a load instead and shows nothing.
     */
    private static void showInterstitialVideoAd(Context context) {
        try {
            if (rewardedInterstitialAd != null) {
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().build();
                rewardedInterstitialAd.setServerSideVerificationOptions(options);
                rewardedInterstitialAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The reward is not used for interstitial video ads.
                    }
                });
            } else {
                loadInterstitialVideoAd(context);
            }
        } catch (Exception e) {
            CommonUtils.sendExceptionToFirebase(TAG + "showInterstitialVideoAd()", e);
        }
    }

    /**
     * Loads an app open ad and shows it as soon as it arrives. Returns at once, without calling
     * the listener, when ads are disabled, a load is in progress or an ad is already held.
     */
    public static void loadAppOpenAd(Context context, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (!Constants.IS_ADS_ENABLED) {
            return;
        }
        String adUnitId = Constants.CURRENT_AD_MODE == Constants.AdsMode.REGULAR_AD.getValue() ?
                context.getString(R.string.live_admob_app_open_unit_id) : context.getString(R.string.admob_app_open_unit_id);

        if (isAppOpenAdLoading || isAppOpenAdAvailable()) {
            return;
        }

        // Set before the asynchronous load so repeated calls during the request return early; both
        // callbacks reset it.
        isAppOpenAdLoading = true;
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isAppOpenAdLoading = false;
                // The ad is shown as soon as it loads, so the context must be an Activity. A load
                // failure also sends the "done" signal, so the caller can continue.
                showAppOpenAdIfAvailable((Activity) context, onShowAdCompleteListener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isAppOpenAdLoading = false;
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onAdShowed();
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, adUnitId, request,
                loadCallback);
    }

    private static boolean isAppOpenAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the held app open ad on the activity, using onAdShowed as the completion signal. The
     * signal fires at once if no ad is held, and after dismissal or show failure otherwise, so a
     * waiting caller continues unless an ad is already showing.
     */
    public static void showAppOpenAdIfAvailable(
            final Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isAppOpenAdShowing) {
            return;
        }
        if (!isAppOpenAdAvailable()) {
            if(onShowAdCompleteListener != null) {
                onShowAdCompleteListener.onAdShowed();
            }
            return;
        }


        // The callback is attached before the show so dismissal and failure are caught. Both clear
        // the ad, since it is used once, and reset the showing flag.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isAppOpenAdShowing = false;
                        if(onShowAdCompleteListener != null) {
                            onShowAdCompleteListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isAppOpenAdShowing = false;
                        if(onShowAdCompleteListener != null) {
                            onShowAdCompleteListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
        // The flag is set before the show runs, so another call in the meantime returns early.
        isAppOpenAdShowing = true;
        // runOnUiThread runs the show at once when already on the main thread and posts it
        // otherwise.
        activity.runOnUiThread(()->{
            appOpenAd.show(activity);
        });
    }
}
