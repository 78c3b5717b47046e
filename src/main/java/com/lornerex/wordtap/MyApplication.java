package com.lornerex.wordtap;

import android.app.Application;

import com.lornerex.wordtap.utils.CommonUtils;

/**
 * The app's Application class. On create it hands itself to CommonUtils.myApplication.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtils.myApplication = this;
    }
}
