// Stand-in for Play In-App Review's ReviewInfo (no Play Store app here): a token for one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
