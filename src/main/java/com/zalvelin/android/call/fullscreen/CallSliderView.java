/*
 * A Lottie animation that doubles as a slide-to-complete control. Frames 0..179 play as an idle
 * loop. On touch the loop pauses and horizontal finger travel drives frames 180..239 directly.
 * Releasing past 60% plays on from the current frame to frame 288 once and then runs the
 * slide-finished listener. Releasing earlier animates back to the start and resumes the loop.
 * touchStartPoint and the animating flag together refuse new touches during a drag or an
 * animation.
 */
package com.zalvelin.android.call.fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.zalvelin.android.R;

import timber.log.Timber;

public class CallSliderView extends LottieAnimationView {
    private PointF touchStartPoint = null;

    private boolean animating = false;
    private Runnable slideFinishedListener;

    public CallSliderView(Context context) {
        super(context);
        init();
    }

    public CallSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CallSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loads the composition asynchronously. Looping is switched on now, but the frame range
        // and playback only start once onCompositionLoaded receives the composition.
        LottieComposition.Factory.fromRawFile(getContext(), R.raw.call_slider_animation,
                this::onCompositionLoaded);
        loop(true);
    }

    private void onCompositionLoaded(LottieComposition composition) {
        // A null composition leaves the view without content and the idle loop never starts.
        if (composition == null) {
            Timber.e("CallSliderView::init: Composition is null!");
        } else {
            setComposition(composition);
            startLoopAnimation();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener exists only while attached and is cleared in onDetachedFromWindow, so a
        // detached slider takes no gestures.
        setOnTouchListener(this::onSliderTouch);
    }

    private boolean onSliderTouch(View v, MotionEvent event) {
        if (!isAttachedToWindow()) return false;

        final float slidePercentage;
        final int ANIMATION_HALF = 180;
        // Raw screen coordinates keep the measured travel independent of the view's own offset.
        final PointF currentPoint = new PointF(event.getRawX(), event.getRawY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that arrives during a drag, a return animation or a completed slide is
                // refused.
                if (isSliding()) return false;

                pauseAnimation();
                // Jumps to the first drag frame and widens the range to 0..288, so a completed
                // slide can play past the draggable frames.
                setFrame(ANIMATION_HALF);
                setMinAndMaxFrame(0, ANIMATION_HALF + 108);
                touchStartPoint = new PointF(event.getRawX(), event.getRawY());

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP without a recorded DOWN, such as after a refused DOWN, is consumed but
                // changes nothing.
                if (touchStartPoint == null) {
                    Timber.w("We could have missed a user slide right now!");
                    return true;
                }

                slidePercentage = computeSlidePercent(touchStartPoint, currentPoint);
                touchStartPoint = null;

                // Example: a view 600 px wide and 100 px tall has a 500 px effective length. A 350
                // px drag gives 70% and completes; a 250 px drag gives 50% and springs back.
                if (slidePercentage > 60.0f) {
                    completeSlide();
                } else {
                    animateBackToStart(slidePercentage);
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                // A MOVE with no start point falls through and returns false.
                if (touchStartPoint != null) {
                    setButtonPosition(computeSlidePercent(touchStartPoint, currentPoint));
                    return true;
                }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
    }

    /**
     * Computes the percent of horizontal travel over the effective length, clamped to 0..100, so
     * leftward drags give 0. If width equals height the divisor is zero: rightward travel yields
     * infinity (clamped to 100), leftward yields 0, and no movement yields NaN.
     */
    private float computeSlidePercent(PointF startPoint, PointF currentPoint) {
        return Math.max(
                Math.min(100.0f * (currentPoint.x - startPoint.x) / getEffectiveSliderLength(), 100),
                0);

    }

    private int getEffectiveSliderLength() {
        // Width minus height, so the usable travel excludes one view-height of length.
        return getWidth() - getHeight();
    }

    private void startLoopAnimation() {
        final int ANIMATION_HALF = 180;

        // Loops only the idle frames 0..179, which sit below the frames the drag uses.
        setMinAndMaxFrame(0, ANIMATION_HALF - 1);
        setRepeatCount(ValueAnimator.INFINITE);
        playAnimation();
    }

    private void animateBackToStart(float slideAmount) {
        animating = true;
        // Runs from -slideAmount to 0 over 300 ms, and updates take the absolute value. As a
        // result the slider frame walks back from the release percentage to 0.
        final ValueAnimator backAnimator = ValueAnimator.ofFloat(-slideAmount, 0.0f)
                .setDuration(300);
        backAnimator.addUpdateListener(this::onBackAnimationUpdate);
        backAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener removes itself, clears the busy flag and resumes the idle loop.
                backAnimator.removeListener(this);
                animating = false;
                startLoopAnimation();
            }
        });
        backAnimator.start();
    }

    private void onBackAnimationUpdate(ValueAnimator animator) {
        setButtonPosition(Math.abs((Float) animator.getAnimatedValue()));
    }

    private void completeSlide() {
        animating = true;
        // Plays once from the release frame up to the max frame set on ACTION_DOWN (288).
        setMinFrame(getFrame());
        setRepeatCount(0);
        // Runs the slide-finished callback when that single play ends. animating stays true
        // afterwards, so the slider keeps refusing touches.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (slideFinishedListener != null) {
                    slideFinishedListener.run();
                }
            }
        });
        playAnimation();
    }

    // maps the slide percentage (0..100) onto the slider's frame range
    private void setButtonPosition(float slideAmount) {
        final int START_FRAME = 180;
        final int END_FRAME = 239;
        final int FRAMES_COUNT = END_FRAME - START_FRAME + 1;

        // Example: 50% gives 180 + 50 * 59 / 100 = 209.5, truncated to frame 209; 100% gives frame
        // 239.
        setFrame((int) (START_FRAME + slideAmount * (FRAMES_COUNT - 1) / 100));
    }

    private boolean isSliding() {
        return  touchStartPoint != null || animating;
    }

    public void setOnSlideFinishedListener(Runnable runnable) {
        this.slideFinishedListener = runnable;
    }
}
