/*
 * Checks the static ad manager: the banner, the rewarded, rewarded-interstitial and app-open ads,
 * and the global switch that turns ads off. Each test starts from a home screen that has already
 * run its own banner and app-open loads, then clears the cached ads and flags so nothing carries
 * over. Loads finish only when the main looper idles, which lets the tests see state both before
 * and after completion. The ads switch is a static that one test turns off, so it is turned back
 * on after every test.
 */
package com.lornerex.wordtap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lornerex.wordtap.R;
import com.lornerex.wordtap.Recorder;
import com.lornerex.wordtap.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsManagerTest {

    private HomeActivity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // HomeActivity's own onCreate has already loaded a banner and an app-open ad before the
        // statics below are cleared.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdmobAdsManager.rewardedVideoAd = null;
        AdmobAdsManager.rewardedInterstitialAd = null;
        AdmobAdsManager.appOpenAd = null;
        AdmobAdsManager.isAppOpenAdLoading = false;
        AdmobAdsManager.isAppOpenAdShowing = false;
        AdmobAdsManager.IS_BANNER_AD_SHOWING = false;
    }

    /**
     * IS_ADS_ENABLED is shared static state, and restoring it keeps the ads-off test from
     * affecting later ones.
     */
    @After
    public void restoreAds() {
        Constants.IS_ADS_ENABLED = true;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerIsAnAdViewAsWideAsTheScreen() {
        LinearLayout container = activity.findViewById(R.id.ll_banner_container);
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;

        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, adView.getWidth());
        // The banner height is 50dp, so at density 2.0 it is 100 pixels, while the width matches
        // the screen.
        assertEquals(Math.round(50 * density), adView.getHeight());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void withAdsOffTheBannerIsEmptiedAndNoLoadStarts() {
        Constants.IS_ADS_ENABLED = false;
        LinearLayout container = activity.findViewById(R.id.ll_banner_container);
        // Set beforehand so the test can show that loadBanner clears it when ads are off.
        AdmobAdsManager.IS_BANNER_AD_SHOWING = true;

        AdmobAdsManager.loadBanner(activity, container);
        AdmobAdsManager.loadRewardedAd(activity, recorder);
        AdmobAdsManager.loadInterstitialVideoAd(activity);
        AdmobAdsManager.loadAppOpenAd(activity, recorder);
        // Idling gives any load that did start a chance to finish, so the null and empty checks
        // prove nothing was started.
        idle();

        assertEquals(0, container.getChildCount());
        assertFalse(AdmobAdsManager.IS_BANNER_AD_SHOWING);
        assertNull(AdmobAdsManager.rewardedVideoAd);
        assertNull(AdmobAdsManager.rewardedInterstitialAd);
        assertFalse(AdmobAdsManager.isAppOpenAdLoading);
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void rewardedAdLoadsOnceThenShowsRewardsAndCloses() {
        // With no cached ad, showing only loads it and reports "loaded"; it does not play.
        AdmobAdsManager.showRewardedAd(activity, recorder);
        idle();
        assertEquals(Collections.singletonList("loaded"), recorder.events);
        RewardedAd cached = AdmobAdsManager.rewardedVideoAd;
        assertNotNull(cached);

        Recorder second = new Recorder();
        // A load while an ad is already cached calls nothing and keeps the same object.
        AdmobAdsManager.loadRewardedAd(activity, second);
        idle();
        assertTrue(second.events.isEmpty());
        assertSame(cached, AdmobAdsManager.rewardedVideoAd);

        AdmobAdsManager.showRewardedAd(activity, recorder);
        // The second show plays the cached ad, reporting shown, rewarded and closed in that order,
        // and then drops the cache.
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), recorder.events);
        assertNull(AdmobAdsManager.rewardedVideoAd);
    }

    @Test
    public void interstitialVideoAdIsPreloaded() {
        AdmobAdsManager.loadInterstitialVideoAd(activity);
        // The load completes asynchronously, so the cache stays empty until the looper runs.
        assertNull(AdmobAdsManager.rewardedInterstitialAd);
        idle();
        assertNotNull(AdmobAdsManager.rewardedInterstitialAd);
    }

    @Test
    public void appOpenAdIsShownOnceLoadedAndTellsWhenDismissed() {
        AdmobAdsManager.loadAppOpenAd(activity, recorder);
        // The flag turns on at once, and the listener is not called until the load completes.
        assertTrue(AdmobAdsManager.isAppOpenAdLoading);
        assertTrue(recorder.events.isEmpty());
        idle();

        // Once loaded, the ad is shown, and only "showed" reaches the listener; afterwards the
        // cache and both flags are clear.
        assertEquals(Collections.singletonList("showed"), recorder.events);
        assertFalse(AdmobAdsManager.isAppOpenAdLoading);
        assertFalse(AdmobAdsManager.isAppOpenAdShowing);
        assertNull(AdmobAdsManager.appOpenAd);
    }

    @Test
    public void appOpenAdLoadFailureStillTellsTheListener() {
        // An empty ad unit id makes the stand-in fail the load, as with no fill.
        ContextWrapper noFill = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                // Built on the real assets, metrics and configuration, so only string lookups
                // differ from the activity.
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "";
                    }
                };
            }
        };
        // With the load failing, the listener is still expected to hear one "showed", and the
        // loading flag must not stay on.
        AdmobAdsManager.loadAppOpenAd(noFill, recorder);
        idle();

        assertEquals(Collections.singletonList("showed"), recorder.events);
        assertFalse(AdmobAdsManager.isAppOpenAdLoading);
    }

    @Test
    public void showAppOpenAdWithNoAdReportsAtOnce() {
        // With nothing cached, the listener is told "showed" at once, with no idling.
        AdmobAdsManager.showAppOpenAdIfAvailable(activity, recorder);
        assertEquals(Collections.singletonList("showed"), recorder.events);
    }
}
