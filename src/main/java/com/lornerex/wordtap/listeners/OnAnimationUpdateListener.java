package com.lornerex.wordtap.listeners;

import android.animation.ValueAnimator;

/**
 * Told of each step of a value animation, then once when it ends.
 */
public interface OnAnimationUpdateListener {

    void onAnimationUpdate(ValueAnimator animation);

    void onAnimationEnd();
}
