package com.lornerex.wordtap.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Gets meant for Hiding, showing keyboard programmatically
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
        // This utility class is not publicly instantiable
    }

    /**
     * This Method is used for Hiding the soft input of the given activity.
     */
    public static void hideSoftInput(Activity activity) {
        // The new View exists only so getWindowToken() has a receiver. It is not attached to a
        // window, so its token is null.
        View focusedView = activity.getCurrentFocus();
        if (focusedView == null) {
            focusedView = new View(activity);
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * This Method is used for Opening Soft Input for the TextBox.
     *
     * @param editText EditText view on which keyboard should appear.
     * @param context  From where this method is called.
     */
    public static void showSoftInput(EditText editText, Context context) {
        // The EditText is made focusable and given focus before showSoftInput, because the input
        // method only opens for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * Force the soft keyboard to close or open, relative to it's current state
     *
     * @param context Context from where method is called
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This flips the current state. SHOW_FORCED keeps an opened keyboard up until it is
        // explicitly hidden.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
