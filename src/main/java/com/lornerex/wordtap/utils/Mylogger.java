package com.lornerex.wordtap.utils;

import android.util.Log;

/**
 * One shared logger that writes to Android's log.
 */
public class Mylogger {

    private static final Mylogger instance = new Mylogger();

    private Mylogger() {
    }

    public static Mylogger getInstance() {
        return instance;
    }

    public void printLog(String tag, String message) {
        Log.d(tag, message);
    }
}
