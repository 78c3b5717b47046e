// Stand-in for Google Mobile Ads' AdError (no ad server here).
package com.google.android.gms.ads;

public class AdError {
}
