package com.lornerex.wordtap.ui.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.wordtap.R;
import com.lornerex.wordtap.utils.AdmobAdsManager;

/**
 * The launcher screen: shows the banner and the app-open ad, which is shown as soon as it loads.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        LinearLayout bannerContainer = findViewById(R.id.ll_banner_container);
        AdmobAdsManager.loadBanner(this, bannerContainer);
        AdmobAdsManager.loadAppOpenAd(this, null);
    }
}
