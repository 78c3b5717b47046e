// Stand-in for Firebase Crashlytics (no Firebase backend here): it keeps the custom keys and writes
// each recorded exception, with the keys set so far, to Android's log under the tag
// "FirebaseCrashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception, keys " + customKeys, throwable);
    }
}
