/*
 * A press-and-hold shutter button drawn by a Lottie animation loaded from a raw resource. Touch
 * down plays the press segment (frames 67 to 79) and reports onPress. When that segment ends, it
 * reports onCountdownFinished and steps frames 80 to 188 with a separate ValueAnimator spread over
 * maximumDuration. Lifting the finger, a cancelled gesture and the countdown running out each go
 * through stopRecording, which resets to frame 67 and reports onRelease; the recording flag and
 * countdownAnimator carry the state between these steps.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.zalvelin.android.R;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CameraButton extends LottieAnimationView {

    /**
     * 15 seconds, i.e. 15000 ms, used as the countdown length until setMaximumDuration replaces
     * it.
     */
    private static final long DEFAULT_MAX_DURATION = TimeUnit.SECONDS.toMillis(15);

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * True only while the countdown segment runs; stopRecording uses it to decide whether there is
     * a countdown animator to cancel.
     */
    private boolean recording = false;
    private ValueAnimator countdownAnimator;

    private long maximumDuration = DEFAULT_MAX_DURATION;

    /**
     * Takes milliseconds and is only read when the next countdown starts, so a change made during
     * a running countdown does not alter that countdown.
     */
    public void setMaximumDuration(long maximumDuration) {
        this.maximumDuration = maximumDuration;
    }

    public CameraButton(Context context) {
        super(context);
        init();
    }

    public CameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loads asynchronously; until the callback arrives the view has no composition to play.
        LottieComposition.Factory.fromRawFile(getContext(), R.raw.camera_shot_button_animation, this::onCompositionLoaded);
        useHardwareAcceleration(true);
    }

    private void onCompositionLoaded(LottieComposition composition) {
        // On a failed load the error is logged and the view keeps no composition.
        if (composition == null) {
            Timber.e("CallSliderView::init: Composition is null!");
            return;
        }
        setComposition(composition);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on each attach; a later attach replaces the listener rather than adding a second
        // one.
        setOnTouchListener(this::onTouch);
    }

    private boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startRecording();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            stopRecording();
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the UP or CANCEL of the same
        // gesture coming to this view.
        return true;
    }

    private void startRecording() {
        if (listener != null) {
            listener.onPress();
        }
        // Frames 67..79 are the press part of the animation; the countdown starts when it ends
        setMinFrame(67);
        setMaxFrame(79);

        // A fresh listener is added on each press; stopRecording removes them all, so they do not
        // pile up across presses.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires when the press segment finishes, before the countdown begins. A release
                // before that reaches stopRecording first, which removes this listener, so
                // onRelease then arrives without a prior onCountdownFinished.
                if (listener != null) {
                    listener.onCountdownFinished();
                }
                startCountdown();
            }
        });

        playAnimation();
    }

    private void startCountdown() {
        recording = true;
        // Frames 80..188 are stepped manually over the maximum duration
        setMaxFrame(188);
        setMinFrame(80);
        // Frames are driven by hand instead of playAnimation so the segment lasts exactly
        // maximumDuration: 108 frame steps over the default 15000 ms is about 139 ms per frame,
        // and over a 30000 ms limit about 278 ms.
        countdownAnimator = ValueAnimator.ofInt(80, 188);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(maximumDuration);
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Running out of time ends recording the same way a finger lift does.
                stopRecording();
            }
        });
        countdownAnimator.addUpdateListener(this::onCountdownUpdate);
        countdownAnimator.start();
    }

    private void onCountdownUpdate(ValueAnimator valueAnimator) {
        setFrame((Integer) valueAnimator.getAnimatedValue());
    }

    private void stopRecording() {
        // The flag is cleared before cancel(), which also triggers the end listener above and so
        // calls back into this method; the nested call skips this block.
        if (recording) {
            recording = false;
            if (countdownAnimator != null) {
                countdownAnimator.cancel();
                countdownAnimator = null;
            }
        }
        // With the listeners gone, the press segment can no longer start a countdown once the
        // finger is up.
        removeAllAnimatorListeners();
        cancelAnimation();
        // Back to frame 67, the start of the press segment, ready for the next touch.
        setMinFrame(67);
        setFrame(67);
        if (listener != null) {
            listener.onRelease();
        }
    }

    public interface Listener {
        void onPress();

        void onCountdownFinished();

        void onRelease();
    }
}
