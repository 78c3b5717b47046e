/*
 * Robolectric tests for the CommonUtils and KeyboardUtils helpers: unit conversion, the unreveal
 * animation, up navigation, letter-tile sizing, theme backgrounds, digit helpers, coin and price
 * lookups, service detection, crash reporting and the soft keyboard. Each test runs against a
 * fresh HomeActivity built in setUp. Tests that depend on the main thread advance its looper by
 * hand. Crash reports are checked through ShadowLog, because the crash reporter writes each
 * recorded exception to Android's log under its own tag.
 */
package com.lornerex.wordtap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsFromJson;
import com.lornerex.wordtap.R;
import com.lornerex.wordtap.Recorder;
import com.lornerex.wordtap.service.MusicService;
import com.lornerex.wordtap.ui.home.HomeActivity;
import com.lornerex.wordtap.ui.playground.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views added later are attached to a live window.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertsBetweenDpPixelsAndSp() {
        // At xxhdpi the density is 3: 10 dp is 30 px and 30 px is 10 dp. With the default font
        // scale of 1, 15 sp is 45 px and 10 dp is 10 sp.
        assertEquals(30f, CommonUtils.convertDpToPixel(10, activity), 0.001f);
        assertEquals(10f, CommonUtils.convertPixelsToDp(30, activity), 0.001f);
        assertEquals(45f, CommonUtils.convertSpToPixel(15, activity), 0.001f);
        assertEquals(10, CommonUtils.convertDpToSp(10, activity));
    }

    @Test
    public void unRevealActivityHidesTheViewThenTellsTheListener() {
        View view = new View(activity);
        activity.addContentView(view, new FrameLayout.LayoutParams(300, 200));
        // Running the pending main-thread work lays the view out, so the animation starts from its
        // real 300 by 200 size.
        shadowOf(Looper.getMainLooper()).idle();
        Recorder recorder = new Recorder();

        CommonUtils.unRevealActivity(activity, view, recorder);
        // The view is still visible right after the call, so the hiding happens only when the
        // animation ends.
        assertEquals(View.VISIBLE, view.getVisibility());
        // Advancing the looper by 1000 ms lets the animation finish and its end callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(Collections.singletonList("revealed"), recorder.events);
    }

    /**
     * A game screen, which is not in the project, whose declared parent is the home screen. It
     * records where it is sent up, which Robolectric does not.
     */
    public static class LevelScreen extends Activity {
        /**
         * Collects every intent, whether it comes through navigateUpTo or through
         * startActivitiesAsUser, so one list shows where navigation went on either path.
         */
        final List<Intent> sentUp = new ArrayList<>();

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            sentUp.add(upIntent);
            return true;
        }

        /** TaskStackBuilder starts the rebuilt back stack through this hidden method. */
        @Override
        public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
            sentUp.addAll(Arrays.asList(intents));
            return 0;
        }
    }

    @Test
    public void navigateUpOpensTheDeclaredParentWithOrWithoutANewBackStack() {
        // Registers LevelScreen with the home screen as its parent, so looking up the parent
        // activity for a LevelScreen resolves.
        ActivityInfo info = new ActivityInfo();
        info.name = LevelScreen.class.getName();
        info.packageName = activity.getPackageName();
        info.parentActivityName = HomeActivity.class.getName();
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        ComponentName home = new ComponentName(activity, HomeActivity.class);

        // A freshly built activity counts as its task's root. Up navigation here arrives as a
        // single intent for the home screen with FLAG_ACTIVITY_NEW_TASK set.
        LevelScreen taskRoot = Robolectric.buildActivity(LevelScreen.class).setup().get();
        CommonUtils.navigateUp(taskRoot);
        assertEquals(1, taskRoot.sentUp.size());
        assertEquals(home, taskRoot.sentUp.get(0).getComponent());
        assertTrue((taskRoot.sentUp.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        LevelScreen inTask = Robolectric.buildActivity(LevelScreen.class).setup().get();
        // Once it is no longer the task root, the single intent for the home screen arrives
        // without FLAG_ACTIVITY_NEW_TASK.
        shadowOf(inTask).setIsTaskRoot(false);
        CommonUtils.navigateUp(inTask);
        assertEquals(1, inTask.sentUp.size());
        assertEquals(home, inTask.sentUp.get(0).getComponent());
        assertEquals(0, inTask.sentUp.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void setsLetterTileSizeByWordLength() {
        // Robolectric's default screen is mdpi, where a dp and an sp are one pixel.
        String[] words = {"PLANET", "PLANETS", "MOUNTAIN", "AUTOMATIC", "STRAWBERRY"};
        // Words of 6, 7, 8, 9 and 10 letters map to tiles of 50, 40, 30, 30 and 25. For example,
        // "MOUNTAIN" has 8 letters and gets a 30 by 30 tile with 10 sp text.
        int[] tileSizes = {50, 40, 30, 30, 25};
        int[] textSizes = {15, 12, 10, 10, 9};
        for (int i = 0; i < words.length; i++) {
            TextView tile = new TextView(activity);
            CommonUtils.setTextSizeToTV(activity, new Word(words[i]), tile);
            // The word is the assertion message, so a failure names the length that broke.
            assertEquals(words[i], tileSizes[i], tile.getMinWidth());
            assertEquals(words[i], tileSizes[i], tile.getMinHeight());
            assertEquals(words[i], textSizes[i], tile.getTextSize(), 0.001f);
        }

        // At density 2 the 15sp text is 30 pixels, not 15sp scaled twice.
        RuntimeEnvironment.setQualifiers("xhdpi");
        Context app = RuntimeEnvironment.getApplication();
        TextView tile = new TextView(app);
        CommonUtils.setTextSizeToTV(app, new Word("PLANET"), tile);
        // At xhdpi, 15 sp converts to 15 × 2 = 30 pixels.
        assertEquals(30, tile.getTextSize(), 0.001f);
    }

    @Test
    public void mapsThemeIdsToBackgroundsAndFallsBackToTheFirst() {
        // Backgrounds in theme order, so theme n maps to index n − 1.
        int[] backgrounds = {R.drawable.img_background, R.drawable.img_background_theme_2,
                R.drawable.img_background_theme_3, R.drawable.img_background_theme_4,
                R.drawable.img_background_theme_5, R.drawable.img_background_theme_6,
                R.drawable.img_background_theme_7, R.drawable.img_background_theme_8,
                R.drawable.img_background_theme_9, R.drawable.img_background_theme_10};
        for (int theme = 1; theme <= 10; theme++) {
            assertEquals(backgrounds[theme - 1], CommonUtils.getThemeValueById(theme));
        }
        // 0 and 11 lie outside 1 to 10 and both give the first background.
        assertEquals(R.drawable.img_background, CommonUtils.getThemeValueById(0));
        assertEquals(R.drawable.img_background, CommonUtils.getThemeValueById(11));
    }

    @Test
    public void lastDigitHelpers() {
        assertEquals(5, CommonUtils.getLastDigit(5));
        assertEquals(7, CommonUtils.getLastDigit(47));
        // Negative input keeps its sign: -27 gives -7 and, two lines down, -20, which matches
        // Java's % taking the sign of the dividend.
        assertEquals(-7, CommonUtils.getLastDigit(-27));

        assertEquals(0, CommonUtils.changeLastDigitToZero(5));
        assertEquals(40, CommonUtils.changeLastDigitToZero(47));
        assertEquals(-20, CommonUtils.changeLastDigitToZero(-27));

        // removeLastChar drops the final character, so a one-character string gives "" and a lone
        // "-2" sign survives. An empty string gives null instead.
        assertEquals("", CommonUtils.removeLastChar("5"));
        assertEquals("4", CommonUtils.removeLastChar("47"));
        assertEquals("-2", CommonUtils.removeLastChar("-27"));
        assertNull(CommonUtils.removeLastChar(""));
    }

    @Test
    public void coinsForEachProductAndNoneForOthers() {
        assertEquals(100, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_100_coins"));
        assertEquals(500, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_500_coins"));
        assertEquals(1000, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_1000_coins"));
        assertEquals(3000, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_3000_coins"));
        assertEquals(10000, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_10000_coins"));
        assertEquals(20000, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_20000_coins"));
        assertEquals(50000, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_50000_coins"));
        // The ad-removal product and an unlisted id that follows the same pattern both give 0, so
        // only the listed coin ids earn coins.
        assertEquals(0, CommonUtils.getPurchasedCoinsBasedOnProductSku(Constants.PRODUCT_ID_REMOVE_ADV));
        assertEquals(0, CommonUtils.getPurchasedCoinsBasedOnProductSku("get_2_coins"));
    }

    @Test
    public void priceComesFromMicrosAndMissingDetailsAreReported() throws Exception {
        // Builds real ProductDetails from JSON, with 1990000 micros for a one-time price.
        ProductDetails details = ProductDetailsFromJson.parse("{\"productId\":\"get_500_coins\","
                + "\"type\":\"inapp\",\"title\":\"500 coins\",\"name\":\"500 coins\","
                + "\"description\":\"A bag of coins\",\"skuDetailsToken\":\"token\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,"
                + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.99\"}}");
        // 1990000 micros divided by 1,000,000 is 1.99.
        assertEquals(1.99, CommonUtils.getPriceFromOneTimePurchaseProduct(details.getOneTimePurchaseOfferDetails()), 1e-9);

        // Clearing the log makes entry 0 the report from the null call that follows.
        ShadowLog.clear();
        assertEquals(0.0, CommonUtils.getPriceFromOneTimePurchaseProduct(null), 0);
        // The reporter prints its custom keys as key=value, so the method name shows up in the
        // message only if it was set as a key before the exception was recorded.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg
                .contains("methodName=CommonUtils.GetPriceFromOneTimePurchaseProduct()"));
    }

    @Test
    public void musicServiceIsRunningOnlyWhenListed() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo other = new ActivityManager.RunningServiceInfo();
        other.service = new ComponentName(activity, "com.lornerex.wordtap.service.OtherService");
        // With only another service listed, the check finds no match for MusicService.
        shadowOf(manager).setServices(Collections.singletonList(other));
        assertFalse(CommonUtils.isMyServiceRunning(activity, MusicService.class));

        ActivityManager.RunningServiceInfo music = new ActivityManager.RunningServiceInfo();
        music.service = new ComponentName(activity, MusicService.class);
        // Adding a service whose component names MusicService makes the check succeed.
        shadowOf(manager).setServices(Arrays.asList(other, music));
        assertTrue(CommonUtils.isMyServiceRunning(activity, MusicService.class));
    }

    @Test
    public void exceptionReachesTheCrashReporterWithItsMethodName() {
        IllegalStateException exception = new IllegalStateException("no level data");
        ShadowLog.clear();

        CommonUtils.sendExceptionToFirebase("PlayActivity.loadLevel()", exception);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // Exactly one log entry means the exception is recorded once, at error level, with the
        // same throwable instance.
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.contains("methodName=PlayActivity.loadLevel()"));
        assertSame(exception, logs.get(0).throwable);
        assertEquals("1.7.1", CommonUtils.getCurrentVersionName());
    }

    @Test
    public void keyboardShowsHidesAndToggles() {
        EditText input = new EditText(activity);
        activity.addContentView(input, new FrameLayout.LayoutParams(300, 100));
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        KeyboardUtils.showSoftInput(input, activity);
        // Showing the keyboard also focuses the field, which is why the field is added to the
        // content view first.
        assertTrue(input.hasFocus());
        assertTrue(shadowOf(manager).isSoftInputVisible());

        KeyboardUtils.hideSoftInput(activity);
        assertFalse(shadowOf(manager).isSoftInputVisible());

        // Each toggle flips the keyboard's visibility, starting from the hidden state left by
        // hideSoftInput.
        KeyboardUtils.toggleSoftInput(activity);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        KeyboardUtils.toggleSoftInput(activity);
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
