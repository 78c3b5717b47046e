package com.lornerex.wordtap.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background music service, which CommonUtils.isMyServiceRunning looks for.
 */
public class MusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
