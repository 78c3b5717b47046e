/*
 * Runs each AnimationHelper effect on a view that is attached and laid out, and checks either the
 * Animation it sets or the listener calls it makes. The main looper clock is moved forward by
 * chosen amounts, so timed animations can reach their end inside the test. One test swaps in a
 * shadow for the circular-reveal factory that records each centre and then delegates to the real
 * one. Other tests record the scale values a view receives, or the values and end of a balance
 * count.
 */
package com.lornerex.wordtap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.Animator;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.lornerex.wordtap.Recorder;
import com.lornerex.wordtap.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    private HomeActivity activity;
    private AnimationHelper animationHelper;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        animationHelper = new AnimationHelper(activity);
    }

    /**
     * The 300 by 200 layout parameters and the idle give the view a real size; the reveal centre
     * of 150,100 depends on it.
     */
    private View attach(View view) {
        activity.addContentView(view, new FrameLayout.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Moves the main looper clock forward, so animations scheduled within that time run and reach
     * their end.
     */
    private void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void viewAnimationsLoadTheirResources() {
        View view = attach(new View(activity));
        animationHelper.vibrateAnimation(view);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        animationHelper.zoomOutAnimation(view);
        assertTrue(view.getAnimation() instanceof ScaleAnimation);
        animationHelper.slideLeftToRight(view);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        animationHelper.slideRightToLeft(view);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        animationHelper.rotateInfiniteAnimation(view);
        assertTrue(view.getAnimation() instanceof RotateAnimation);
        // The rotation is expected to repeat without limit.
        assertEquals(Animation.INFINITE, view.getAnimation().getRepeatCount());
    }

    @Test
    public void bubblePopupAndInfiniteBubbleTellTheirListener() {
        View view = attach(new View(activity));
        // The bubble effect reports only its end, while the popup effect reports both start and
        // end.
        animationHelper.bubbleAnimation(view, recorder);
        runFor(1000);
        assertEquals(Arrays.asList("end"), recorder.events);

        recorder.events.clear();
        animationHelper.popupAnimation(view, recorder);
        runFor(1000);
        assertEquals(Arrays.asList("start", "end"), recorder.events);

        recorder.events.clear();
        animationHelper.bubbleInfiniteAnimation(view, recorder);
        runFor(5000);
        assertTrue(view.getAnimation() instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, view.getAnimation().getRepeatCount());
        // The infinite bubble reports its start but never an end, even after five seconds.
        assertEquals(Arrays.asList("start"), recorder.events);
    }

    /** Records the centre of each circular reveal, then makes the real one. */
    @Implements(ViewAnimationUtils.class)
    public static class RevealCentres {
        /**
         * Static because the shadow's methods are static; the test clears it before the reveals it
         * checks.
         */
        static final List<String> centres = new ArrayList<>();

        @Implementation
        protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
            centres.add(centerX + "," + centerY);
            // The Direct call goes to the real factory, so the reveal still animates and the
            // listener callbacks still run.
            return reflector(Real.class).createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        }

        @ForType(ViewAnimationUtils.class)
        interface Real {
            @Static
            @Direct
            Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius);
        }
    }

    @Test
    @Config(shadows = RevealCentres.class)
    public void circularRevealShowsAndExitRevealHides() {
        View view = attach(new View(activity));
        // Offset in its parent: the circle is still centred on the view itself.
        view.layout(40, 20, 340, 220);
        // Cleared after attach, so the list holds only the two reveals under test.
        RevealCentres.centres.clear();
        // Hidden first, so the next assert shows that the reveal makes the view visible as it
        // starts.
        view.setVisibility(View.INVISIBLE);
        animationHelper.doCircularReveal(view, recorder);
        assertEquals(View.VISIBLE, view.getVisibility());
        runFor(1000);
        assertEquals(Arrays.asList("start", "end"), recorder.events);

        animationHelper.doExitReveal(view, recorder);
        // The exit reveal keeps the view visible while it runs and sets it to GONE only at the
        // end.
        assertEquals(View.VISIBLE, view.getVisibility());
        runFor(1000);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Arrays.asList("start", "end", "start", "end"), recorder.events);
        // A 300 by 200 view gives a centre of 150,100 in its own coordinates; the parent offset
        // would give 190,120.
        assertEquals(Arrays.asList("150,100", "150,100"), RevealCentres.centres);
    }

    @Test
    public void pulseScalesTheViewUp() {
        // The override records each scaleY the animation sets, and the pulse must reach 1.2 within
        // 3.5 seconds.
        List<Float> scales = new ArrayList<>();
        View view = attach(new View(activity) {
            @Override
            public void setScaleY(float scaleY) {
                super.setScaleY(scaleY);
                scales.add(scaleY);
            }
        });
        animationHelper.pulseAnimation(view);
        runFor(3500);
        assertTrue(scales.contains(1.2f));
    }

    @Test
    public void balanceCountsToTheTarget() {
        // The count runs from 100 down to 40: the first update carries the start value, and the
        // last update, 40, comes just before the end call.
        animationHelper.addOrDebitBalanceAnimation(100, 40, recorder);
        runFor(1100);
        List<String> events = recorder.events;
        assertEquals("update 100", events.get(0));
        assertEquals(Arrays.asList("update 40", "end"), events.subList(events.size() - 2, events.size()));
    }
}
