/*
 * Starts the app through its real launcher intent and checks what the home screen does on start.
 * The activity is only created at first, so the test can see that the app-open ad load has begun.
 * It then runs the remaining lifecycle steps and checks the final state: the application object, a
 * single banner AdView in its container, and an app-open ad that has been loaded and shown.
 */
package com.lornerex.wordtap.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.lornerex.wordtap.MyApplication;
import com.lornerex.wordtap.R;
import com.lornerex.wordtap.utils.AdmobAdsManager;
import com.lornerex.wordtap.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher intent opens the home screen with its banner and app-open ad.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherIntentOpensHomeWithBannerAndAppOpenAd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by the name the intent resolves to, not fixed as HomeActivity, so
        // a change to the manifest shows up in the instanceof check below.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        // Only onCreate has run at this point, so the loading flag shows that the load starts
        // during creation.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        assertTrue(AdmobAdsManager.isAppOpenAdLoading);
        Activity activity = controller.start().resume().visible().get();

        assertTrue(activity instanceof HomeActivity);
        assertTrue(app instanceof MyApplication);
        // MyApplication.onCreate sets this static, so it must be the same object as the test's
        // application.
        assertSame(app, CommonUtils.myApplication);
        LinearLayout banner = activity.findViewById(R.id.ll_banner_container);
        // Exactly one child is expected, so a second loadBanner call that added another view would
        // fail here.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Loaded and shown: a loaded ad left unshown would stay in appOpenAd.
        assertFalse(AdmobAdsManager.isAppOpenAdLoading);
        // A null cached ad together with both flags off means the load finished and the ad was
        // shown within the lifecycle steps above.
        assertNull(AdmobAdsManager.appOpenAd);
        assertFalse(AdmobAdsManager.isAppOpenAdShowing);
    }
}
