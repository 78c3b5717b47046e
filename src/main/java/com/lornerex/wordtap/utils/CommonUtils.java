/*
 * Static helpers shared by the game's screens: message, loading, rate-us, update and daily-reward
 * dialogs, conversion between dp, sp and pixels, a circular hide animation and up navigation, Play
 * Store and in-app review launching, purchase, price and theme lookups, and Crashlytics reporting.
 * Shared state lives in public static fields: the current loading dialog, the latest rate-us and
 * update dialogs, and the listener and session manager from the last message dialog. Each new call
 * replaces these values instead of stacking them. The conversions feed setTextSizeToTV, which
 * sizes a letter view from the word's length. Dialog callbacks run later, after the method that
 * showed the dialog has returned.
 */
package com.lornerex.wordtap.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lornerex.wordtap.MyApplication;
import com.lornerex.wordtap.R;
import com.lornerex.wordtap.dialogs.DailyRewardDialog;
import com.lornerex.wordtap.dialogs.NewUpdateDialog;
import com.lornerex.wordtap.listeners.OnClickListener;
import com.lornerex.wordtap.listeners.OnItemClickedListener;
import com.lornerex.wordtap.listeners.OnRevealAnimationFinishedListener;
import com.lornerex.wordtap.service.MusicService;
import com.lornerex.wordtap.ui.playground.RateUsDialog;
import com.lornerex.wordtap.ui.playground.Word;
import com.lornerex.wordtap.utils.Constants.ThemeValues;

public class CommonUtils {

    public static final String TAG = "CommonUtils";

    public static MyApplication myApplication;
    /**
     * Listener from the most recent showMessageDialog call. The dialog's button reads this field
     * when it is clicked, not the listener that was passed in. A newer call therefore redirects
     * clicks from an older dialog that is still on screen.
     */
    private static OnClickListener onClickListener;
    public static SessionManager sessionManager;
    /**
     * Loading dialog currently tracked. dismissProgressDialog sets it back to null, and
     * showLoadingDialog dismisses any earlier one before replacing it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Latest instances created by the popup methods below. They are kept so isRateUsPopupShowing
     * and isNewUpdatePopupShowing can ask whether they are on screen, and they are null until the
     * first popup.
     */
    public static RateUsDialog rateUsDialog;
    public static NewUpdateDialog newAppUpdateDialog;

    private CommonUtils() {
        // This utility class is not publicly instantiable
    }

    /**
     * Shows a one-button dialog. The positive button dismisses it and then reports value 1 to the
     * stored listener, if there is one, so a null listener is allowed. Cancelling by back press,
     * when allowed, does not call the listener.
     */
    public static void showMessageDialog(final Context ctx, String title, String message,
                                         boolean isCancellable, final OnClickListener onClickListener) {


        CommonUtils.onClickListener = onClickListener;
        sessionManager = new SessionManager(ctx);

        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (CommonUtils.onClickListener != null)
                    CommonUtils.onClickListener.onItemClicked(1);
            }
        };

        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.yes, onClick);
        builder.setMessage(message);
        builder.setCancelable(isCancellable);

        builder.show();
    }

    /**
     * This utility method creates a progress dialog with a custom loader layout in
     * it, shows it and returns that instance back.
     *
     * @param activityContext is the base activity context that is required to create Dialog object
     * @param isCancellable   if it's true then pressing hard back button will also cancel the dialog
     * @return the shown ProgressDialog instance
     */
    public static ProgressDialog showLoadingDialog(Context activityContext, boolean isCancellable) {

        // Dismisses and forgets any earlier loading dialog first, so this field never tracks two
        // dialogs at once.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activityContext);
        // show() comes before setContentView because showing runs the dialog's creation step,
        // which installs its standard layout. Setting the custom layout afterwards replaces it.
        progressDialog.show();

        if (progressDialog.getWindow() != null) {
            // A transparent window background leaves only the custom loader layout visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(isCancellable);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Only a dialog that is showing gets dismissed and cleared. A tracked dialog that is already
     * hidden stays in the field.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached. The exception is ignored and the field is still cleared.
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
            progressDialog = null;
        }
    }

    /**
     * This method convert dp unit to equivalent device specific value
     *
     * @param dp      A value in dp (Device independent pixels). Unit to convert into pixels.
     * @param context Context to get resources and device specific display metrics.
     * @return A float value to represent Pixels equivalent to dp according to device.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over the 160 dpi baseline gives the scale. At 480 dpi the factor is 3, so 10
        // dp becomes 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * This method convert pixels unit to equivalent device specific value
     *
     * @param px      A value in px (Pixels). Unit to convert into Device independent pixels.
     * @param context Context to get resources and device specific display metrics.
     * @return A float value to represent Device independent pixels equivalent to pixels according to device.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px divided by 3 gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    public static float convertSpToPixel(int sp, Context context) {
        // applyDimension multiplies by scaledDensity, which includes the user's font scale. The
        // result is truncated to a whole pixel before widening back to float, so 15 sp at
        // scaledDensity 3.3 gives 49.0, not 49.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());

    }

    public static int convertDpToSp(float dp, Context context) {
        // Converts dp to pixels, then divides by scaledDensity and truncates. At 480 dpi with font
        // scale 1.0, 10 dp gives 30 px and so 10 sp. With font scale 1.3 (scaledDensity 3.9), the
        // result is 7.
        return (int) (CommonUtils.convertDpToPixel(dp, context) / context.getResources().getDisplayMetrics().scaledDensity);

    }

    /**
     * Shrinks a circle centred on the view from beyond its corners down to zero, then hides the
     * view and calls the listener. The view must already be laid out, because a zero-size view
     * gives a zero starting radius.
     */
    public static void unRevealActivity(AppCompatActivity activity, View view, final OnRevealAnimationFinishedListener onRevealAnimationFinishedListener) {

        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;

        // 1.1 times the longer side reaches past the corners, so the whole view is visible at the
        // start. A 1080 by 1920 view starts at radius 2112.
        float initialRadius = (float) (Math.max(view.getWidth(), view.getHeight()) * 1.1);

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, 0);

        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before the callback, so it is already invisible when the
                // caller continues.
                view.setVisibility(View.INVISIBLE);
                onRevealAnimationFinishedListener.onRevealAnimationFinished();
            }
        });
        circularReveal.setDuration(Constants.DURATION_REVEAL_ANIMATION);
        circularReveal.start();
    }

    public static void navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        // A new task stack is built when the parent should be recreated or when this activity is
        // the task root, because then no parent sits below it to return to. Otherwise the parent
        // already in the task is brought back.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent) || activity.isTaskRoot()) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    public static int getLastDigit(int n) {
        // Java's remainder keeps the sign, so 47 gives 7 and -47 gives -7.
        return (n % 10);
    }

    /**
     * Works on the decimal text and logs each step. 47 becomes "4" plus "0", giving 40. A single
     * digit such as 7 leaves an empty string, giving "0" and so 0. -47 gives -40.
     */
    public static int changeLastDigitToZero(int n) {
        String str = String.valueOf(n);
        Mylogger.getInstance().printLog("Comm", "str : " + str);
        String withoutLastChar = removeLastChar(str);
        Mylogger.getInstance().printLog("Comm", "withoutLastChar : " + withoutLastChar);
        str = withoutLastChar + "0";
        Mylogger.getInstance().printLog("Comm", "str after replace last digit to zero : " + str);
        return Integer.parseInt(str);
    }

    public static String removeLastChar(String s) {
        // Returns null, not an empty string, for null or empty input. changeLastDigitToZero always
        // passes a non-empty value.
        return (s == null || s.length() == 0)
                ? null
                : (s.substring(0, s.length() - 1));
    }

    /**
     * Compares the class name with every running service the system reports and returns true on
     * the first match.
     */
    public static boolean isMyServiceRunning(Context ctx, Class<MusicService> serviceClass) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses an exact, case-sensitive match on the product id. Any id without an entry, such as
     * PRODUCT_ID_REMOVE_ADV, returns 0 coins, and a null sku throws NullPointerException.
     */
    public static int getPurchasedCoinsBasedOnProductSku(String sku) {

        if (sku.equals(Constants.PRODUCT_ID_GET_500_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_500_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_1000_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_1000_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_100_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_100_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_3000_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_3000_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_10000_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_10000_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_20000_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_20000_COINS;
        } else if (sku.equals(Constants.PRODUCT_ID_GET_50000_COINS)) {
            return Constants.PURCHASED_PRODUCT_ID_GET_50000_COINS;
        }
        return 0;
    }

    public static void openAppInPlayStoreForRating(Context ctx) {
        // The market: scheme opens the store app directly when one is installed.
        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            ctx.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: links, the same listing opens over http in whatever
            // handles web links.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
        }
    }

    /**
     * ctx must be an Activity, because the launch step casts it. Every error path ends in
     * onCancel, including exceptions thrown before the request is sent. A finished flow reports 0
     * through onItemClicked.
     */
    public static void showInAppReviewDialog(Context ctx, OnClickListener onClickListener) {

        try {
            ReviewManager manager = ReviewManagerFactory.create(ctx);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // Runs when the request completes, after this method has returned. It needs its own
            // try block because the outer catch cannot see exceptions thrown here.
            request.addOnCompleteListener(task -> {
                try {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow((Activity) ctx, reviewInfo);
                        // A failed launch reports onCancel alone.
                        flow.addOnSuccessListener(result -> {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            onClickListener.onItemClicked(0);
                        }).addOnFailureListener(e -> {
                            onClickListener.onCancel();
                        });
                    } else {
                        onClickListener.onCancel();
                    }
                } catch (Exception ex) {
                    onClickListener.onCancel();
                }
            });
        } catch (Exception ex) {
            onClickListener.onCancel();
        }

    }

    /**
     * Whatever value the dialog reports, this records that no further review prompts are wanted
     * and credits the reward. It then forwards the value unchanged, so a balance of 250 becomes
     * 1250.
     */
    public static void popupRateUsDialogForReview(final Context ctx, OnItemClickedListener onItemClickedListener) {
        rateUsDialog = new RateUsDialog(ctx, 0);
        rateUsDialog.setCancelable(false);
        rateUsDialog.setOnItemClickedListener(new OnItemClickedListener() {
            @Override
            public void onItemClicked(int value) {
                SessionManager sessionManager = new SessionManager(ctx);
                sessionManager.setFixNumberForRateUsPopup(Constants.NEVER_ASK_FOR_REVIEW_IN_FUTURE); // Never ask for rating again.
                sessionManager.setCurrentBalance(sessionManager.getCurrentBalance() + Constants.REWORD_FOR_RATE_US); // Add reward for rating.
                onItemClickedListener.onItemClicked(value);
            }
        });
        if (!rateUsDialog.isShowing()) {
            rateUsDialog.show();
        }
    }

    /**
     * The dialog cannot be cancelled, and a click opens this app's store listing through
     * openAppInPlayStoreForRating.
     */
    public static void popupNewUpdateAvailableDialog(final Context ctx, OnItemClickedListener onItemClickedListener) {
        newAppUpdateDialog = new NewUpdateDialog(ctx, 0);
        newAppUpdateDialog.setCancelable(false);
        newAppUpdateDialog.setOnItemClickedListener(new OnItemClickedListener() {
            @Override
            public void onItemClicked(int value) {
                CommonUtils.openAppInPlayStoreForRating(ctx);
            }
        });
        if (!newAppUpdateDialog.isShowing()) {
            newAppUpdateDialog.show();
        }
    }

    /**
     * False before the first popup call and false once the latest dialog has been closed.
     */
    public static boolean isNewUpdatePopupShowing() {
        return newAppUpdateDialog != null && newAppUpdateDialog.isShowing();
    }

    public static boolean isRateUsPopupShowing() {
        return rateUsDialog != null && rateUsDialog.isShowing();
    }

    /**
     * Unlike the rate-us and update dialogs, this one is not kept in a field, so nothing here can
     * later ask whether it is showing. The clicked value is passed through unchanged.
     */
    public static void popupDailyRewardDialog(final Context ctx, OnItemClickedListener onItemClickedListener) {
        final DailyRewardDialog dailyRewardDialog = new DailyRewardDialog(ctx, 0);
        dailyRewardDialog.setCancelable(false);
        dailyRewardDialog.setOnItemClickedListener(new OnItemClickedListener() {
            @Override
            public void onItemClicked(int value) {
                onItemClickedListener.onItemClicked(value);
            }
        });
        if (!dailyRewardDialog.isShowing()) {
            dailyRewardDialog.show();
        }
    }

    /**
     * A fixed literal, not read from the installed package, so it changes only when this string is
     * edited.
     */
    public static String getCurrentVersionName() {
        return "1.7.1";
    }

    /**
     * Picks one of four size tiers by letter count: more than 9, 8 or 9, exactly 7, or 6 and
     * fewer. An 8-letter word gets a 30 dp box and 10 sp text. At 480 dpi with font scale 1.0,
     * that is 90 px and 30 px.
     */
    public static void setTextSizeToTV(Context ctx, Word word, TextView tvSelectedChar) {

        if (word.getLetters().size() > 9) {
            tvSelectedChar.setWidth((int) CommonUtils.convertDpToPixel(Constants.WIDTH_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL, ctx));
            tvSelectedChar.setHeight((int) CommonUtils.convertDpToPixel(Constants.HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL, ctx));
            // The sp value is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled
            // twice.
            tvSelectedChar.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.convertSpToPixel(Constants.TEXT_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL, ctx));
        } else if (word.getLetters().size() > 7) {
            tvSelectedChar.setWidth((int) CommonUtils.convertDpToPixel(Constants.WIDTH_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL, ctx));
            tvSelectedChar.setHeight((int) CommonUtils.convertDpToPixel(Constants.HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL, ctx));
            tvSelectedChar.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.convertSpToPixel(Constants.TEXT_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL, ctx));
        } else if (word.getLetters().size() > 6) {
            tvSelectedChar.setWidth((int) CommonUtils.convertDpToPixel(Constants.WIDTH_SIZE_LETTER_IN_PLAY_GROUND_SMALL, ctx));
            tvSelectedChar.setHeight((int) CommonUtils.convertDpToPixel(Constants.HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_SMALL, ctx));
            tvSelectedChar.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.convertSpToPixel(Constants.TEXT_SIZE_LETTER_IN_PLAY_GROUND_SMALL, ctx));
        } else {
            tvSelectedChar.setWidth((int) CommonUtils.convertDpToPixel(Constants.WIDTH_SIZE_LETTER_IN_PLAY_GROUND_NORMAL, ctx));
            tvSelectedChar.setHeight((int) CommonUtils.convertDpToPixel(Constants.HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_NORMAL, ctx));
            tvSelectedChar.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.convertSpToPixel(Constants.TEXT_SIZE_LETTER_IN_PLAY_GROUND_NORMAL, ctx));
        }
    }

    public static double getPriceFromOneTimePurchaseProduct(ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        try {
            // Prices arrive in micros, millionths of the currency unit, so 1990000 micros gives
            // 1.99.
            return oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000.0;
        } catch (Exception ex) {
            // Any failure, such as null details, is reported and the price falls back to 0.0.
            CommonUtils.sendExceptionToFirebase("CommonUtils.GetPriceFromOneTimePurchaseProduct()", ex);
        }
        return 0.0;
    }

    /**
     * Maps a theme number from 1 to 10 to its background drawable. Any other number, including 0,
     * gets the first theme's background.
     */
    public static int getThemeValueById(int theme_path) {
        if (theme_path == ThemeValues.THEME_1.getValue()) {
            return R.drawable.img_background;
        } else if (theme_path == ThemeValues.THEME_2.getValue()) {
            return R.drawable.img_background_theme_2;
        } else if (theme_path == ThemeValues.THEME_3.getValue()) {
            return R.drawable.img_background_theme_3;
        } else if (theme_path == ThemeValues.THEME_4.getValue()) {
            return R.drawable.img_background_theme_4;
        } else if (theme_path == ThemeValues.THEME_5.getValue()) {
            return R.drawable.img_background_theme_5;
        } else if (theme_path == ThemeValues.THEME_6.getValue()) {
            return R.drawable.img_background_theme_6;
        } else if (theme_path == ThemeValues.THEME_7.getValue()) {
            return R.drawable.img_background_theme_7;
        } else if (theme_path == ThemeValues.THEME_8.getValue()) {
            return R.drawable.img_background_theme_8;
        } else if (theme_path == ThemeValues.THEME_9.getValue()) {
            return R.drawable.img_background_theme_9;
        } else if (theme_path == ThemeValues.THEME_10.getValue()) {
            return R.drawable.img_background_theme_10;
        }
        return R.drawable.img_background;
    }

    public static void sendExceptionToFirebase(String exceptionReasonCode, Exception exception) {
        // Exceptions from Crashlytics itself are printed and not rethrown to the caller.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // The custom key is set before recording, so the report carries the caller's label.
            crashlytics.setCustomKey("methodName", exceptionReasonCode);
            crashlytics.recordException(exception);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
