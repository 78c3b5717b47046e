/*
 * Records every callback of the app's listener interfaces as a line of text, so a test can compare
 * the whole order of calls with one list. One instance can serve any dialog, ad or animation
 * helper at once, because each method adds to the same list.
 */
package com.lornerex.wordtap;

import android.animation.ValueAnimator;

import com.lornerex.wordtap.listeners.OnAnimationEndListener;
import com.lornerex.wordtap.listeners.OnAnimationUpdateListener;
import com.lornerex.wordtap.listeners.OnClickListener;
import com.lornerex.wordtap.listeners.OnHintDialogClickedListener;
import com.lornerex.wordtap.listeners.OnItemClickedListener;
import com.lornerex.wordtap.listeners.OnRevealAnimationFinishedListener;
import com.lornerex.wordtap.listeners.OnShowAdCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Test listener for every listener type of the app: it records each call, in order, as a short word.
 */
public class Recorder implements OnHintDialogClickedListener, OnItemClickedListener, OnClickListener,
        OnShowAdCompleteListener, OnAnimationEndListener, OnAnimationUpdateListener,
        OnRevealAnimationFinishedListener {

    /**
     * Public and changeable, so tests read it directly and clear it between steps.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * The prefixes "clicked" and "item" keep the hint-dialog callback apart from the item
     * callback, even for the same value.
     */
    @Override public void onClicked(int value) { events.add("clicked " + value); }
    @Override public void onItemClicked(int value) { events.add("item " + value); }
    /**
     * Both OnClickListener and OnHintDialogClickedListener declare onCancel, so a cancel from
     * either one shows up as the same "cancel".
     */
    @Override public void onCancel() { events.add("cancel"); }
    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdLoadFailed() { events.add("loadFailed"); }
    @Override public void onAdShowed() { events.add("showed"); }
    @Override public void onAdClosed() { events.add("closed"); }
    @Override public void onAdRewarded() { events.add("rewarded"); }
    @Override public void onAnimationStart() { events.add("start"); }
    /**
     * This one method serves OnAnimationEndListener and OnAnimationUpdateListener alike, so an end
     * from either kind of animation is written as "end".
     */
    @Override public void onAnimationEnd() { events.add("end"); }
    /**
     * The animated value is turned into text, so an integer animator at 100 adds "update 100".
     */
    @Override public void onAnimationUpdate(ValueAnimator animation) { events.add("update " + animation.getAnimatedValue()); }
    @Override public void onRevealAnimationFinished() { events.add("revealed"); }
}
