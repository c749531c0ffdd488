/*
 * A view that adds itself as a full-screen overlay window, shown over the lock screen, to play the
 * call's video with caller details and controls. It forwards user actions to a
 * CallScreenPresenter. setPresenter must come before show(). show() adds the window, then
 * setupVideo inflates and binds the layout, wires the video, swipe and slider callbacks, and
 * finally starts the presenter. Teardown goes through release(), which clears subscriptions, frees
 * the video players and stops the presenter. It is reached from removeWindow, from the end of
 * stopPlaying and from detaching. A short-lived error label is faded in and hidden again after 2
 * seconds.
 */
package com.zalvelin.android.call.fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvelin.android.R;
import com.zalvelin.android.call.BaseCallView;
import com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenPresenter;
import com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenView;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;
import com.zalvelin.dialer_ui.call_screen.CallSliderView;
import com.yqritc.scalablevideoview.ScalableType;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import oxim.digital.rx2anim.RxAnimations;

import timber.log.Timber;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenCallView extends BaseCallView implements CallScreenView {
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.videoView)
    VyngVideoView videoView;
    @BindView(R.id.callerName)
    TextView callerName;
    @BindView(R.id.callerPhone)
    TextView callerPhone;
    @BindView(R.id.touchZone)
    View slideToCloseBox;
    @BindView(R.id.sliderView)
    CallSliderView sliderView;
    @BindView(R.id.volumeUp)
    ImageView volumeUp;
    @BindView(R.id.errorTextView)
    TextView errorTextView;

    private Unbinder unbinder;

    private CallScreenPresenter presenter;
    private WindowManager windowManager;
    /**
     * errorTimeout is live while an error is on screen; errorVisibility is the current show or
     * hide animation.
     */
    private Disposable errorTimeout, errorVisibility;
    /**
     * Cleared on every release, which cancels a pending stopPlaying sequence, error animations and
     * the error timer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String analyticsScreen = "Incoming Call";
    /**
     * Filled from the host activity's display in setupVideo. Without a host activity it stays 0 by
     * 0, so any downward swipe past the start point dismisses.
     */
    private Point screenSize = new Point();
    private UiUtils callInfoProvider;
    private AndroidHelper callSettings;
    private Activity hostActivity;

    private CompositeDisposable releaseDisposables = new CompositeDisposable();

    public FullScreenCallView(Context context, UiUtils callInfoProvider, AndroidHelper callSettings,
                              Activity hostActivity) {
        super(context);
        this.callInfoProvider = callInfoProvider;
        this.callSettings = callSettings;
        this.hostActivity = hostActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release() runs before unbinding because it still reads videoView.
        release();
        // unbinder is null if setupVideo never ran, for example when addView failed.
        if (unbinder != null) unbinder.unbind();
    }

    @OnClick(R.id.replyMessage)
    public void replyInsteadClicked() {
        // Bound clicks call the presenter, so one must be set first.
        presenter.onReplyClicked();
    }

    @OnClick(R.id.volumeUp)
    public void volumeUpClicked() {
        presenter.onVolumeUpClicked();
    }

    @Override
    public void show() {
        Timber.d("CallScreen: Init FullScreenCallView");

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Uses TYPE_SYSTEM_ERROR when the presenter reports the alert-window permission, and
        // TYPE_SYSTEM_ALERT otherwise. On Oreo and later both give way to
        // TYPE_APPLICATION_OVERLAY, the overlay type apps are allowed there.
        int params = presenter.isSystemAlertWindowAllowed() ?
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        params = callSettings.isAtLeastOreo() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : params;

        // Fills the whole screen, is laid out in screen coordinates and is shown above the lock
        // screen, with a translucent format.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                params,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSPARENT);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // setupVideo runs only after addView succeeds. If adding fails, the error is logged and
        // the layout is never inflated, so bound fields stay null.
        try {
            windowManager.addView(this, layoutParams);
            setupVideo();
            Timber.d("CallScreen: FullScreenCallView added");
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    @Override
    public void setCallerName(String name) {
        // Null before binding or after unbind, in which case the call does nothing.
        if (callerName != null) {
            callerName.setText(name);
        }
    }

    @Override
    public void setCallerName(int resource) {
        if (callerName != null) {
            callerName.setText(resource);
        }
    }

    @Override
    public void setCallerPhone(int resource) {
        if (callerPhone != null) {
            callerPhone.setText(resource);
        }
    }

    @Override
    public void setCallerPhone(String phone) {
        if (callerPhone != null) {
            callerPhone.setText(phone);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is reported to the presenter but not consumed, so normal dispatch still follows.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            presenter.onBackPressed();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void removeWindow() {
        Timber.d("FullScreenCallView: removeView()");
        // Releasing first frees the players and stops the presenter even if the window was never
        // added.
        release();

        // show() may never have run, so the manager is fetched on demand.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            if (windowManager!=null) {
                windowManager.removeView(this);
                Timber.d("CallScreen: Remove FullScreenCallView");
            }
        } catch (IllegalArgumentException e) {
            // view is not attached to the window manager
        }
    }

    @Override
    public void setAnalyticScreen(String analyticsName) {
        analyticsScreen = analyticsName;
    }

    @Override
    public void mute() {
        Timber.d("Muting the video");
        // Stops any vibration as well as silencing the video.
        Vibrator vibr = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibr != null) {
            vibr.cancel();
        }
        if (videoView != null) {
            videoView.muteVolume();
        }
    }

    @Override
    public void setVolume(float volume) {
        if (videoView != null) {
            videoView.setVolume(volume);
        }
    }

    @Override
    public void setVolumeMuted(boolean isMuted) {
        if (volumeUp != null) {
            if (isMuted) {
                volumeUp.setImageResource(R.drawable.ic_volume_mute_24dp);
            } else {
                volumeUp.setImageResource(R.drawable.ic_volume_up_24dp);
            }
        }
    }

    @Override
    public void setSoundButtonVisibility(boolean isShown) {
        // Has no null check, so volumeUp must already be bound. The presenter's start, called at
        // the end of setupVideo, meets that.
        volumeUp.setClickable(isShown);
        volumeUp.setVisibility(isShown ? VISIBLE : INVISIBLE);
    }

    @Override
    public void showAdjustRingerHint() {
        showError(R.string.adjust_ringer_volume_directly_on_device);
    }

    @Override
    public void startPlaying(Media media) {
        if (videoView != null) {
            videoView.playSingleMedia(media, 6, true, true, true);
        }
    }

    @Override
    public void setPhoneCallInfo(PhoneCall currentCall) {
        // A null videoView means the layout was never bound, so the window is removed instead of
        // faded in.
        if (videoView != null) {
            fadeInRoot();
        } else {
            removeWindow();
        }
    }

    @Override
    public void stopPlaying(boolean animated) {
        Timber.d("FullScreenCallView: stopPlaying()");
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // removeWindow runs once both the RxAnimations.b completable on the video and an 800 ms
        // timer complete, or as soon as either fails. Clearing disposables in release cancels it.
        Completable timer = Completable.complete().delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        disposables.add(Completable.mergeArray(RxAnimations.b(videoView, 400), timer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::removeWindow)
                .subscribe());
    }

    @Override
    public void release() {
        Timber.d("FullScreenCallView: release()");
        // Also stops the presenter, so every teardown path ends its session.
        disposables.clear();
        if (videoView != null) {
            videoView.releasePlayers();
        }
        presenter.stop();
        releaseDisposables.clear();
    }

    @Override
    public void setPresenter(CallScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CallScreenPresenter getPresenter() {
        return presenter;
    }

    private void setupVideo() {
        // Needed for the swipe-dismiss threshold.
        if (hostActivity != null) hostActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        // Inflates into this view itself, and views can only be bound after this.
        LayoutInflater.from(getContext()).inflate(R.layout.view_fullscreen_call, this, true);
        unbinder = ButterKnife.bind(this);

        root.setVisibility(VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        videoView.setLooping(true);
        videoView.setAnalyticsScreen(analyticsScreen);
        videoView.setScaleType(ScalableType.CENTER_CROP);
        videoView.setAllowSoundOverride(true);
        videoView.setZorder(true);
        videoView.setListener(new VyngVideoView.VideoViewCallback() {
            @Override
            public void onVideoChanged(Media media) {
            }

            @Override
            public void onVideoPlayProgress(float progress) {
                presenter.onVideoPlayProgress(progress);
            }

            @Override
            public void onFirstFrameRendered() {
                presenter.onFirstFrameRendered();
            }

            @Override
            public void onError(Exception e) {
                presenter.onVideoError(e);
            }
        });

        setupTouchGestures(videoView, this);

        sliderView.setSliderColor(CallSliderView.SliderColor.WHITE);
        sliderView.setOnSlideFinishedListener(this::onSliderCompleted);

        // Started last, so the views it updates, such as the volume icon and sound button, are
        // already bound.
        presenter.start();
    }

    private void onSliderCompleted() {
        presenter.onSliderCompleted();
    }

    private void setupTouchGestures(VyngVideoView view, View slideView) {
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (view != null) {
                    // Taps only toggle scaling for a video whose last known size is landscape or
                    // square. With no known size, or a portrait video, the tap does nothing.
                    if (view.getLastVideoSize() == null || view.getLastVideoSize().y > view.getLastVideoSize().x) {
                        return false;
                    }
                    if (view.getScaleType() == ScalableType.CENTER_CROP) {
                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        if (wm != null) {
                            Display display = wm.getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            // Uses a square surface as wide as the display with fit-center. The
                            // next tap resets the surface to -1,-1 and returns to center-crop.
                            view.setSurfaceSize(size.x, size.x);
                            view.setScaleType(ScalableType.FIT_CENTER);
                        }
                    } else {
                        view.setSurfaceSize(-1, -1);
                        view.setScaleType(ScalableType.CENTER_CROP);
                    }
                }
                return false;
            }
        });

        // Dragging the video moves slideView (this whole view) down by the finger's vertical
        // travel; upward travel is ignored.
        view.setOnTouchListener(new View.OnTouchListener() {

            float touchStartY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dY = event.getRawY() - touchStartY;
                        if (dY > 0) {
                            slideView.setY(event.getRawY() - touchStartY);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture snaps the view back and restores full opacity.
                        slideView.animate().y(0.0f).setDuration(300).start();
                        root.animate().alpha(1.0f).setDuration(300).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        float actionY = event.getRawY() - touchStartY;
                        // Example: on a 1920 px tall screen, release more than 480 px below the
                        // start point (integer division by 4). The view then slides off, root
                        // fades out, and onSwipeDismissed is reported. Shorter drags snap back.
                        if (actionY > screenSize.y / 4) {
                            slideView.animate().y(screenSize.y)
                                    .setDuration(300)
                                    .start();
                            root.animate().alpha(0.0f).setDuration(300)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            presenter.onSwipeDismissed();
                                        }
                                    }).start();
                        } else {
                            slideView.animate().y(0.0f)
                                    .setDuration(300)
                                    .start();
                            root.animate().alpha(1.0f).setDuration(300).start();
                        }
                        break;
                }
                // Every event also reaches the gesture detector so taps can be recognised.
                // Returning true keeps the rest of the gesture coming to this listener.
                detector.onTouchEvent(event);
                return true;
            }
        });

    }

    private void fadeInRoot() {
        try {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            // Keeps the faded-in state after the animation ends, and the black background is
            // applied only then.
            animation.setFillAfter(true);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    root.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    root.setBackgroundColor(Color.BLACK);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            root.startAnimation(animation);
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    private void showError(int resource) {
        errorTextView.setText(resource);
        // Fades in only when no error is showing; a repeated error just swaps the text and
        // restarts the 2 s timer.
        if (errorTimeout == null || errorTimeout.isDisposed()) {
            updateErrorVisibility(true);
        }
        restartErrorTimer();
    }

    private void updateErrorVisibility(boolean shown) {
        // Cancels a running show or hide so the two never overlap.
        if (errorVisibility != null && !errorVisibility.isDisposed()) {
            errorVisibility.dispose();
        }
        if (shown) {
            errorTextView.setVisibility(VISIBLE);
            errorVisibility = RxAnimations.a(errorTextView)
                    .subscribe();
        } else {
            // Sets the label to GONE only after the RxAnimations.b completable completes.
            errorVisibility = RxAnimations.b(errorTextView)
                    .subscribe(() -> hideError());
        }
        disposables.add(errorVisibility);
    }

    private void hideError() throws Exception {
        errorTextView.setVisibility(GONE);
    }

    private void restartErrorTimer() {
        if (errorTimeout != null && !errorTimeout.isDisposed()) {
            errorTimeout.dispose();
        }
        // Each call replaces the previous timer, so the label hides 2 s after the latest error.
        errorTimeout = Completable.complete().delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> onErrorTimeout());
        disposables.add(errorTimeout);
    }

    private void onErrorTimeout() throws Exception {
        updateErrorVisibility(false);
    }

}
