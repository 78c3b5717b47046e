package com.lornerex.wordtap.listeners;

/**
 * Told when a view animation starts and when it ends.
 */
public interface OnAnimationEndListener {

    void onAnimationStart();

    void onAnimationEnd();
}
