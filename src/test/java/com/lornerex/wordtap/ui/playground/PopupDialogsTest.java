/*
 * Opens each popup on a fully started home screen and checks what it reports to a shared Recorder
 * and what it changes. Some tests build the dialog classes directly and tap their public views.
 * Others go through the CommonUtils static helpers and then reach the dialog through the static
 * fields those helpers keep, or through the latest dialog shown. Stored values are read back
 * through a new SessionManager, and looper idling lets posted dismissals and asynchronous flows
 * finish before the asserts run.
 */
package com.lornerex.wordtap.ui.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornerex.wordtap.Recorder;
import com.lornerex.wordtap.dialogs.DailyRewardDialog;
import com.lornerex.wordtap.ui.home.HomeActivity;
import com.lornerex.wordtap.utils.CommonUtils;
import com.lornerex.wordtap.utils.Constants;
import com.lornerex.wordtap.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Collections;

/**
 * The popups, opened from the started home screen as the game's screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogsTest {

    private HomeActivity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // setup() runs create, start, resume and visible, so dialogs have a window to attach to.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // These statics can still hold a dialog from an earlier test, which would upset the
        // isShowing checks below.
        CommonUtils.rateUsDialog = null;
        CommonUtils.newAppUpdateDialog = null;
    }

    /**
     * Runs the main-thread tasks that are pending, such as handler-posted dismissals.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The hint button is expected to call onClicked with 3, and cancel to call onCancel, closing
     * the dialog in both cases.
     */
    @Test
    public void hintDialogAnimatesInAndReportsHintOrCancel() {
        HintDialog hint = new HintDialog(activity, 0);
        hint.setOnItemClickedListener(recorder);
        hint.show();
        // The popup animation is a ScaleAnimation set on the root layout while the dialog shows.
        assertTrue(hint.rltvRoot.getAnimation() instanceof ScaleAnimation);
        hint.btnHint.performClick();
        assertFalse(hint.isShowing());

        HintDialog cancelled = new HintDialog(activity, 0);
        cancelled.setOnItemClickedListener(recorder);
        cancelled.show();
        cancelled.btnCancel.performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(Arrays.asList("clicked 3", "cancel"), recorder.events);
    }

    /**
     * Rate-us reports 4, and each ask-later tap reports 0 and adds 10 to the stored level, so two
     * taps move the default level D to D + 20.
     */
    @Test
    public void rateUsReportsFourAndAskLaterStacksTenOnTheStoredLevel() {
        RateUsDialog rateUs = new RateUsDialog(activity, 0);
        rateUs.setOnItemClickedListener(recorder);
        rateUs.show();
        rateUs.btnRateUs.performClick();
        assertFalse(rateUs.isShowing());

        for (int tap = 0; tap < 2; tap++) {
            RateUsDialog later = new RateUsDialog(activity, 0);
            later.setOnItemClickedListener(recorder);
            later.show();
            later.tvAskMeLater.performClick();
            assertFalse(later.isShowing());
        }
        assertEquals(Arrays.asList("item 4", "item 0", "item 0"), recorder.events);
        assertEquals(Constants.DEFAULT_RATE_US_LEVEL_FOR_POPUP + 20,
                new SessionManager(activity).getFixNumberForRateUsPopup());
    }

    /**
     * Through the review helper, ask-later stores the never-ask value and pays the reward:
     * starting from 50 coins with reward R, the balance ends at 50 + R.
     */
    @Test
    public void rateUsForReviewNeverAsksAgainAndPaysTheReward() {
        SessionManager session = new SessionManager(activity);
        session.setCurrentBalance(50);
        assertFalse(CommonUtils.isRateUsPopupShowing());

        CommonUtils.popupRateUsDialogForReview(activity, recorder);
        assertTrue(CommonUtils.isRateUsPopupShowing());
        CommonUtils.rateUsDialog.tvAskMeLater.performClick();

        assertFalse(CommonUtils.isRateUsPopupShowing());
        assertEquals(Collections.singletonList("item 0"), recorder.events);
        // A fresh SessionManager reads straight from preferences, not from any copy the helper
        // kept.
        session = new SessionManager(activity);
        assertEquals(Constants.NEVER_ASK_FOR_REVIEW_IN_FUTURE, session.getFixNumberForRateUsPopup());
        assertEquals(50 + Constants.REWORD_FOR_RATE_US, session.getCurrentBalance());
    }

    /**
     * The update button is expected to start an ACTION_VIEW intent whose market URI carries the
     * app's package id.
     */
    @Test
    public void newUpdateButtonOpensTheStoreListing() {
        CommonUtils.popupNewUpdateAvailableDialog(activity, recorder);
        assertTrue(CommonUtils.isNewUpdatePopupShowing());
        CommonUtils.newAppUpdateDialog.btnUpdate.performClick();

        assertFalse(CommonUtils.isNewUpdatePopupShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lornerex.wordtap", store.getDataString());
    }

    @Test
    public void storeListingFallsBackToTheWebLinkWithoutAStoreApp() {
        // With activity checking on, starting an intent that no activity can handle fails, so the
        // market URI fails here.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // Only an http handler is registered, which leaves the web link as the one intent that can
        // start.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packageManager.addIntentFilterForActivity(browser, web);

        // The test expects this helper to catch the failed market intent and start the http store
        // link.
        CommonUtils.openAppInPlayStoreForRating(activity);

        assertEquals("http://play.google.com/store/apps/details?id=com.lornerex.wordtap",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void dailyRewardCollectForwardsTheDialogsValue() {
        // The helper returns nothing, so the dialog is taken from the latest one shown.
        CommonUtils.popupDailyRewardDialog(activity, recorder);
        DailyRewardDialog daily = (DailyRewardDialog) ShadowDialog.getLatestDialog();
        assertTrue(daily.isShowing());
        daily.btnCollect.performClick();

        assertFalse(daily.isShowing());
        // Collect forwards ACTION_COLLECT_DAILY_REWARD unchanged through onItemClicked.
        assertEquals(Collections.singletonList("item " + Constants.ACTION_COLLECT_DAILY_REWARD), recorder.events);
    }

    @Test
    public void messageDialogShowsTitleAndMessageAndOkReportsOne() {
        // The fourth argument is true, and the listener is expected to hear 1 from the positive
        // button.
        CommonUtils.showMessageDialog(activity, "No coins", "Watch a video to earn coins.", true, recorder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No coins",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Watch a video to earn coins.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons dismiss through a handler message, so the looper must run before
        // isShowing turns false.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("item 1"), recorder.events);
    }

    @Test
    public void loadingDialogKeepsOneTrackedAndDismissClearsIt() {
        // A second call is expected to dismiss the first dialog and replace the tracked one, so at
        // most one stays showing.
        ProgressDialog first = CommonUtils.showLoadingDialog(activity, false);
        ProgressDialog second = CommonUtils.showLoadingDialog(activity, false);

        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertSame(second, CommonUtils.progressDialog);

        // Dismissing both hides the dialog and clears the static, so a later call starts with
        // nothing tracked.
        CommonUtils.dismissProgressDialog();
        assertFalse(second.isShowing());
        assertNull(CommonUtils.progressDialog);
    }

    /**
     * The review flow needs an Activity: with one, the flow ending reports 0; with the application
     * context, the listener hears onCancel instead.
     */
    @Test
    public void inAppReviewReportsZeroWhenTheFlowEndsAndCancelWithoutAnActivity() {
        CommonUtils.showInAppReviewDialog(activity, recorder);
        // The review flow completes asynchronously, so idling is needed before the listener has
        // been called.
        idle();
        assertEquals(Collections.singletonList("item 0"), recorder.events);

        recorder.events.clear();
        CommonUtils.showInAppReviewDialog(activity.getApplicationContext(), recorder);
        idle();
        assertEquals(Collections.singletonList("cancel"), recorder.events);
    }
}
