// Stand-in for Google Mobile Ads' RewardItem (no ad server here).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
