/*
 * Reads and writes two player integers: the level at which the rate-us popup appears and the coin
 * balance. Every instance opens the same preferences file, so values written through one instance
 * can be read back through a new one.
 */
package com.lornerex.wordtap.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored values, kept in the app's SharedPreferences under the keys in Constants.
 */
public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        // The file is named after the app's package and is private to the app.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getFixNumberForRateUsPopup() {
        // Until something is stored, the Constants default level is returned.
        return preferences.getInt(Constants.RATE_US_WHEN_LEVEL_REACHED, Constants.DEFAULT_RATE_US_LEVEL_FOR_POPUP);
    }

    public void setFixNumberForRateUsPopup(int level) {
        // apply() updates the in-memory copy at once and writes to disk in the background.
        preferences.edit().putInt(Constants.RATE_US_WHEN_LEVEL_REACHED, level).apply();
    }

    public int getCurrentBalance() {
        // A player with no stored balance starts at zero coins.
        return preferences.getInt(Constants.KEY_CURRENT_BALANCE, 0);
    }

    public void setCurrentBalance(int balance) {
        preferences.edit().putInt(Constants.KEY_CURRENT_BALANCE, balance).apply();
    }
}
