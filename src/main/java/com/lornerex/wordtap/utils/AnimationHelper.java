/*
 * Runs view animations loaded from XML animation resources, plus Animator-based effects: circular
 * reveals, a repeating scale pulse and an integer counter. Callers pass listener objects that get
 * start, end or per-frame events forwarded from the platform callbacks. The only state kept
 * between calls is bubbleInfiniteAnimation, one Animation loaded once per helper and reused by
 * every call.
 */
package com.lornerex.wordtap.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lornerex.wordtap.R;
import com.lornerex.wordtap.listeners.OnAnimationEndListener;
import com.lornerex.wordtap.listeners.OnAnimationUpdateListener;

public class AnimationHelper {
    /**
     * Used only to load animation resources.
     */
    private Context context;
    /**
     * Loaded on the first bubbleInfiniteAnimation call and reused after that. Each call replaces
     * its listener, so only the latest caller is notified.
     */
    private Animation bubbleInfiniteAnimation;

    public AnimationHelper(Context context) {
        this.context = context;
    }

    /**
     * This and the other plain methods load a new Animation on every call and start it on the view
     * without a listener.
     */
    public void vibrateAnimation(View view) {
        Animation vibrateAnim = AnimationUtils.loadAnimation(context, R.anim.vibrate_smooth_anim);
        view.startAnimation(vibrateAnim);

    }

    public void zoomOutAnimation(View view) {
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        view.startAnimation(zoomOutAnimation);
    }

    /**
     * Notifies the listener only when the animation ends; a null listener is allowed.
     */
    public void bubbleAnimation(View view, OnAnimationEndListener onAnimationEndListener) {
        Animation bubbleAnim = AnimationUtils.loadAnimation(context, R.anim.bubble_animation);
        view.startAnimation(bubbleAnim);
        bubbleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Unlike the other methods, this one calls the listener without a null check, so the listener
     * must not be null.
     */
    public void bubbleInfiniteAnimation(View view, OnAnimationEndListener onAnimationEndListener) {
        if (bubbleInfiniteAnimation == null) {
            bubbleInfiniteAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
        }
        view.startAnimation(bubbleInfiniteAnimation);
        bubbleInfiniteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onAnimationEndListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationEndListener.onAnimationEnd();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Forwards both start and end to the listener, which may be null.
     */
    public void popupAnimation(View view, OnAnimationEndListener onAnimationEndListener) {
        Animation popupAnim = AnimationUtils.loadAnimation(context, R.anim.popup_dialog);
        view.startAnimation(popupAnim);
        popupAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void slideLeftToRight(View view) {
        Animation slideRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right);
        view.startAnimation(slideRightAnim);
    }

    public void slideRightToLeft(View view) {
        Animation slideLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        view.startAnimation(slideLeftAnim);
    }

    /**
     * Scales the view on both axes from its current scale to 1.2 over 500 ms. The second
     * setRepeatCount leaves the count at 5, so in REVERSE mode the animator runs six passes that
     * alternately grow and shrink, ending at the starting scale.
     */
    public void pulseAnimation(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(5);
        objectAnimator.start();
    }

    /**
     * Plays the rotate resource once per call; whether it loops depends on the resource.
     */
    public void rotateInfiniteAnimation(View view) {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        view.startAnimation(rotate);
    }


    /**
     * Makes the view visible and grows a circle from its centre. The view must already be laid
     * out, since a width and height of 0 give a zero radius. Example: a 400x300 view is revealed
     * from (200,150) out to radius max(400,300) = 400.
     */
    public void doCircularReveal(View anchor, OnAnimationEndListener onAnimationEndListener) {
        anchor.setVisibility(View.VISIBLE);
        Animator circularReveal =
                ViewAnimationUtils.createCircularReveal(anchor, anchor.getWidth() / 2, anchor.getHeight() / 2, 0, Math.max(anchor.getWidth(), anchor.getHeight()));
        circularReveal.setDuration(Constants.DURATION_REVEAL_ANIMATION);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationStart();
                }
            }
        });
        circularReveal.start();

    }

    /**
     * Shrinks a circle centred on the view from a radius equal to its width down to 0, then sets
     * the view GONE before notifying the listener. A 400x300 view starts at radius 400 around
     * (200,150).
     */
    public void doExitReveal(View anchor, OnAnimationEndListener onAnimationEndListener) {
        Animator circularReveal =
                ViewAnimationUtils.createCircularReveal(anchor, anchor.getWidth() / 2, anchor.getHeight() / 2, anchor.getWidth(), 0);
        circularReveal.setDuration(Constants.DURATION_REVEAL_ANIMATION);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                anchor.setVisibility(View.GONE);
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationStart();
                }
            }
        });
        circularReveal.start();
    }

    /**
     * Animates an integer from 'from' to 'to' over the configured duration, passing the
     * ValueAnimator to the listener on each frame so it can read getAnimatedValue. For example,
     * 100 to 150 steps through the values in between, and onAnimationEnd comes after the last
     * update. The listener must not be null.
     */
    public void addOrDebitBalanceAnimation(int from, int to, OnAnimationUpdateListener onAnimationUpdateListener) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(Constants.DURATION_INCREASE_DECREASE_NUMBER_ANIMATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onAnimationUpdateListener.onAnimationUpdate(animation);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimationUpdateListener.onAnimationEnd();
            }
        });
        valueAnimator.start();
    }

}
