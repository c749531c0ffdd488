/*
 * An answer slider drawn with Lottie: frames 0 to 179 loop while idle, and a drag maps 0 to 100
 * percent of its travel onto frames 180 to 239. Releasing past 60 percent plays the animation to
 * its end and fires the slide-finished listener; otherwise the slider animates back and the idle
 * loop resumes. After completion, touches are ignored and a click runs the decline listener.
 * setSliderColor loads one of three raw animations in the background and restarts the idle loop
 * once the animation has loaded.
 */
package com.zalvelin.dialer_ui.call_screen;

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
import com.zalvelin.vyng_dialer_ui.R;

import timber.log.Timber;

public class CallSliderView extends LottieAnimationView {
    /**
     * Raw screen point of the current ACTION_DOWN; null means no drag is in progress.
     */
    private PointF touchStartPoint = null;
    /**
     * True while the back or completion animation runs, so new drags are refused.
     */
    private boolean sliding = false;
    /**
     * Set when the completion animation ends and never reset in this class.
     */
    private boolean slideCompleted = false;

    private Runnable slideFinishedListener;
    private Runnable declineClickListener;

    public CallSliderView(Context context) {
        super(context);
        setupClickListener();
    }

    public CallSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public CallSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        // Clicks do nothing until a slide has completed.
        if (declineClickListener != null && slideCompleted) {
            declineClickListener.run();
        }
    }

    public void setSliderColor(SliderColor color) {
        int colorDrawableId;

        switch (color) {
            case BLUE:
                colorDrawableId = R.raw.answer_slider_blue_to_green;
                break;
            case ORANGE:
                colorDrawableId = R.raw.answer_slider_orange_to_red;
                break;
            case WHITE:
            default:
                colorDrawableId = R.raw.answer_slider_white;
                break;
        }

        // Loading is asynchronous; the animation is applied and the idle loop restarted in the
        // callback.
        LottieComposition.Factory.fromRawFile(getContext(), colorDrawableId, this::onCompositionLoaded);
    }

    private void onCompositionLoaded(LottieComposition composition) {
        if (composition == null) {
            Timber.e("CallSliderView::init: Composition is null!");
            return;
        }

        setComposition(composition);
        startIdleLoop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The touch listener exists only while attached; onDetachedFromWindow removes it.
        setOnTouchListener(this::onSliderTouch);
    }

    private boolean onSliderTouch(View view, MotionEvent event) {
        if (!isAttachedToWindow()) {
            return false;
        }

        if (slideCompleted) { // No need to process more touches after the full slide
            return false;
        }

        PointF end = new PointF(event.getRawX(), event.getRawY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press during a drag or an animation is refused.
                if (isInteractionActive()) {
                    return false;
                }
                pauseAnimation();
                // Frame 180 is the start of the drag range. The maximum is widened to 288 so
                // completion can play past frame 239.
                setFrame(180);
                setMinAndMaxFrame(0, 288);
                touchStartPoint = new PointF(event.getRawX(), event.getRawY());
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release with no recorded press is consumed and logged, not treated as a slide.
                if (touchStartPoint == null) {
                    Timber.w("We could have missed a user slide right now!");
                    return true;
                }
                float percentFull = computeSlidePercent(touchStartPoint, end);
                touchStartPoint = null;

                // Exactly 60 percent still animates back; only more than 60 completes.
                if (percentFull > 60) {
                    completeSlide();
                } else {
                    animateBack(percentFull);
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                if (touchStartPoint == null) {
                    break;
                }

                float percentSlide = computeSlidePercent(touchStartPoint, end);

                setButtonPosition(percentSlide);

                return true;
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
     * Horizontal travel over width minus height, clamped to 0..100. Example: width 600 and height
     * 100 give 500; a 300 px drag is 60 percent and springs back, a 310 px drag is 62 and
     * completes, and a leftward drag is 0.
     */
    private float computeSlidePercent(PointF start, PointF end) {
        return Math.max(Math.min(
                ((end.x - start.x) * 100 / getEffectiveSliderLength()),
                100), 0);
    }

    private int getEffectiveSliderLength() {
        return getWidth() - getHeight();
    }

    public void startIdleLoop() {
        setMinAndMaxFrame(0, 179);
        setRepeatCount(ValueAnimator.INFINITE);
        playAnimation();
    }

    /**
     * The absolute animated value runs from startPosition to 0 over 300 ms. Example: 40 starts at
     * frame 203 (180 + 40 × 59 / 100 = 203.6, truncated) and ends at frame 180.
     */
    public void animateBack(float startPosition) {
        sliding = true;

        ValueAnimator positionAnimator = ValueAnimator.ofFloat(-startPosition, 0)
                .setDuration(300);

        positionAnimator.addUpdateListener(this::onAnimationUpdate);
        positionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                positionAnimator.removeListener(this);
                sliding = false;

                startIdleLoop();
            }
        });

        positionAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        setButtonPosition(Math.abs((float) animation.getAnimatedValue()));
    }

    public void completeSlide() {
        sliding = true;
        // Plays once from the current frame up to the widened maximum; slideCompleted is set only
        // when that playback ends.
        int currentFrame = getFrame();
        setMinFrame(currentFrame);

        setRepeatCount(0);

        // Each call adds another listener, and none is removed here.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideCompleted = true;
                if (slideFinishedListener != null) {
                    slideFinishedListener.run();
                }
            }
        });

        playAnimation();
    }

    public void setButtonPosition(float position) {
        // Example: 50 percent gives frame 209 (180 + 29.5, truncated), and 100 percent gives frame
        // 239.
        setFrame((int) (180 + position * 59 / 100));
    }

    private boolean isInteractionActive() {
        return touchStartPoint != null || sliding ;
    }

    public void setOnSlideFinishedListener(Runnable listener) {
        slideFinishedListener = listener;
    }

    public void setOnDeclineButtonClickListener(Runnable listener) {
        declineClickListener = listener;
    }

    public enum SliderColor {
        BLUE,
        ORANGE,
        WHITE,
    }
}
