package com.lornerex.wordtap.listeners;

/**
 * Told when a circular reveal animation has finished.
 */
public interface OnRevealAnimationFinishedListener {

    void onRevealAnimationFinished();
}
