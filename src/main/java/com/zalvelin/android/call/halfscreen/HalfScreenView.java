/*
 * Shows an incoming-call caller panel as a floating overlay window that plays a looping video,
 * shows the caller name and a nationally formatted number, and can be dragged, flung or
 * double-tapped away. addViewToScreen must run first: it builds the window parameters at the
 * position stored in the model, adds the view to the WindowManager, then inflates the layout,
 * binds views and starts the presenter, which must already be set through setPresenter. Each touch
 * goes to a gesture detector for dismiss gestures and also moves the window by hand. stopPlaying
 * saves the last window position and the instruction flag to the model before removing the window.
 * Detaching stops the video and presenter, unbinds views and clears animation subscriptions.
 */
package com.zalvelin.android.call.halfscreen;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Vibrator;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zalvelin.android.R;
import com.zalvelin.android.call.BaseCallView;
import com.zalvelin.android.call.halfscreen.model.HalfScreenModel;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

import oxim.digital.rx2anim.RxAnimations;

public class HalfScreenView extends BaseCallView implements HalfScreenCallContract.View, VolumeControlView.VolumeToggleListener {

  /**
   * Minimum horizontal travel in pixels for onFling to treat a gesture as a swipe; the velocity
   * threshold below must also be exceeded.
   */
  private static final int SWIPE_THRESHOLD = 100;
  /**
   * Minimum horizontal fling speed, in pixels per second as reported by GestureDetector.
   */
  private static final int SWIPE_VELOCITY_THRESHOLD = 100;

  @BindView(R.id.name)
  TextView callerName;

  @BindView(R.id.phone)
  TextView callerPhone;

  @BindView(R.id.instructions)
  View instructionsView;


  @BindView(R.id.videoPlayerContainer)
  FrameLayout videoPlayerContainer;

  @BindView(R.id.volumeControlContainer)
  FrameLayout volumeControlContainer;

  /**
   * Screen width in pixels, refreshed in addViewToScreen and on every onMeasure; used as the
   * measured width and as the slide distance of both swipe-out animations.
   */
  private int displayWidth;
  /**
   * Set by any drag move or fling; once true, stopPlaying turns the instruction overlay off in the
   * model for later calls.
   */
  private boolean didMove = false;
  /**
   * Point reused by onMeasure on each pass to read the display size.
   */
  private Point size = new Point();

  private WindowManager wm;
  /**
   * Window parameters shared by addViewToScreen, the drag code in onTouchEvent and stopPlaying;
   * null until addViewToScreen runs, which is why stopPlaying checks it.
   */
  private WindowManager.LayoutParams params;
  /**
   * Raw finger position and window origin captured on ACTION_DOWN; each ACTION_MOVE adds the
   * finger's offset since then to the stored origin.
   */
  private float initialTouchX;
  private float initialTouchY;
  private int initialX;
  private int initialY;

  private HalfScreenCallContract.Presenter presenter;
  private GestureDetectorCompat gestureDetector;

  @BindView(R.id.close)
  View closeIcon;

  private ViewGroup rootView;



  private VolumeControlView volumeControl;
  private Unbinder unbinder;
  private Activity activity;
  private HalfScreenModel model;
  private VyngVideoView videoView;
  private AndroidHelper appUtils;

  /**
   * Holds animation subscriptions so that onDetachedFromWindow can clear them.
   */
  private CompositeDisposable subscriptions = new CompositeDisposable();

  @BindView(R.id.toastMessageTxt)
  TextView toastMessageTxt;


  private UiUtils uiUtils;

  /**
   * Only this constructor supplies the model, video view and helpers that addViewToScreen,
   * initView and onMeasure depend on; the other two leave them null.
   */
  public HalfScreenView(Activity activity,
                        HalfScreenModel model,
                        VyngVideoView videoView,
                        AndroidHelper appUtils,
                        UiUtils uiUtils) {
    super(activity);
    this.activity = activity;
    this.model = model;
    this.videoView = videoView;
    this.appUtils = appUtils;
    this.uiUtils = uiUtils;
  }


  public HalfScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HalfScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void addViewToScreen() {

    timber.log.Timber.d("CallScreen: Init HalfScreenCallView");

    wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    int windowType;

    // From Oreo on, app overlays must use TYPE_APPLICATION_OVERLAY; earlier releases get the older
    // system window type.
    if (appUtils.isAtLeastOreo()) {
      windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }

    // NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it,
    // WATCH_OUTSIDE_TOUCH still reports them, and SHOW_WHEN_LOCKED places the panel over the lock
    // screen. The width and format given here are replaced a few lines below.
    params = new WindowManager.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        windowType,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        PixelFormat.TRANSPARENT);

    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    displayWidth = size.x;

    // Restores the position last saved by stopPlaying; with TOP|START gravity, x and y are offsets
    // from the top-left corner of the screen.
    params.x = model.getExternalCallerIdViewX();
    params.y = model.getExternalCallerIdViewY();
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.format = PixelFormat.TRANSLUCENT;
    params.gravity = Gravity.TOP | Gravity.START;

    // initView runs only after addView succeeds, so a failed attach leaves the view uninflated and
    // the presenter unstarted; the exception is only logged.
    try {
      wm.addView(this, params);
      initView();
      timber.log.Timber.d("CallScreen: HalfScreenCallView added");
    } catch (Exception e) {
      timber.log.Timber.i(e);
    }
  }

  /**
   * Inflates the layout into this view, binds the annotated fields, moves the shared video view
   * and a new volume control into their containers, and finally starts the presenter. The
   * presenter must be set beforehand because the video callbacks and the final start call both use
   * it.
   */
  protected void initView() {
    rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_halfscreen_call, this, false);
    addView(rootView);

    unbinder = ButterKnife.bind(this);

    videoView.setAllowSoundOverride(true);
    videoView.setLooping(true);
    videoView.setAnalyticsScreen("Incoming Call");
    videoView.setZorder(true);
    videoView.setListener(new VyngVideoView.VideoViewCallback() {
      @Override
      public void onVideoPlayProgress(float fraction) {
        presenter.onVideoPlayProgress(fraction);
      }

      @Override
      public void onFirstFrameRendered() {
        presenter.onFirstFrameRendered();
      }

      @Override
      public void onError(Exception exception) {
        presenter.onVideoError(exception);
      }

      public void onLocalMediaError(Exception exception) {
        presenter.onVideoError(exception);
      }

      @Override
      public void onVideoChanged(Media media) {

      }

    });
    videoPlayerContainer.addView(videoView);

    volumeControl = new VolumeControlView(getContext());
    volumeControl.setVolumeToggleListener(this);
    volumeControlContainer.addView(volumeControl);

    // The control starts on the unmuted icon, overriding VolumeControlView's own default of 0.
    volumeControl.setCurrentVolume(1f);

    // Must exist before the first touch because onTouchEvent calls it without a null check.
    gestureDetector = new GestureDetectorCompat(activity, new MyGestureListener());

    // The flag is cleared by stopPlaying once the user has moved the panel, so instructions show
    // only until the first drag or fling.
    if (!model.isShowInstruction()) {
      instructionsView.setVisibility(INVISIBLE);
    }

    presenter.start();
  }

  /**
   * Shared by both swipe animations: when the slide-out ends, stopPlaying saves the position and
   * removes the window.
   */
  private Animation.AnimationListener animateOutListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationEnd(Animation animation) {
      stopPlaying(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
  };

  /**
   * Slides the content one full screen width to the left over 250 ms, with fill-after keeping it
   * off-screen until the window is removed. On a 1080-pixel-wide display, the content moves from
   * offset 0 to -1080.
   */
  private void showSwipeLeftAnimation() {
    TranslateAnimation animate = new TranslateAnimation(0, -displayWidth, 0, 0);
    animate.setFillAfter(true);
    animate.setDuration(250);
    animate.setAnimationListener(animateOutListener);
    rootView.startAnimation(animate);
  }

  /**
   * Same as the left swipe, but moves the content displayWidth pixels to the right.
   */
  private void showSwipeRightAnimation() {
    TranslateAnimation animate = new TranslateAnimation(0, displayWidth, 0, 0);
    animate.setFillAfter(true);
    animate.setDuration(250);
    animate.setAnimationListener(animateOutListener);
    rootView.startAnimation(animate);
  }

  private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Returning true keeps the detector tracking the gesture, so it can later report double taps
     * and flings. Touching while instructions are visible runs an animation on them and sets them
     * GONE on completion; the null check covers views cleared by unbind.
     */
    @Override
    public boolean onDown(MotionEvent e) {
      if (instructionsView != null && instructionsView.getVisibility() == VISIBLE) {
        subscriptions.add(RxAnimations.b(instructionsView)
            .doOnComplete(() -> {
              if (instructionsView != null) {
                instructionsView.setVisibility(GONE);
              }
            }).subscribe());

      }
      return true;
    }

    /**
     * A double tap dismisses at once, with no slide-out animation.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      stopPlaying(false);
      return true;
    }

    /**
     * A horizontal swipe needs horizontal travel greater than vertical, and both distance and
     * speed above 100. Moving 150 px right and 40 px down at 800 px/s slides out right; 150 px
     * right and 200 px down is rejected. didMove is set even for rejected flings, and any
     * exception is logged and reported as not handled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      boolean result = false;
      didMove = true;
      try {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        if (Math.abs(diffX) > Math.abs(diffY)) {
          if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffX > 0) {
              showSwipeRightAnimation();
            } else {
              showSwipeLeftAnimation();
            }
            result = true;
          }
        }
      } catch (Exception exception) {
        timber.log.Timber.i(exception);
      }
      return result;
    }
  }

  @Override
  public void startPlaying(Media media) {
    videoView.playSingleMedia(media, 6, true, true, true );
  }

  /**
   * The name falls back to the unknown-contact string when there is no contact or its display name
   * is empty. The number is parsed using the device country ISO as default region and shown in
   * national format, so "+14155550123" with region US becomes "(415) 555-0123". An empty or
   * unparsable number leaves the phone text unchanged.
   */
  @Override
  public void setPhoneCallInfo(PhoneCall phoneCall) {

    callerName.setText(phoneCall.getContact() != null && !TextUtils.isEmpty(phoneCall.getContact().getDisplayName())
        ? phoneCall.getContact().getDisplayName()
        : getContext().getString(R.string.unknown_contact));

    if (!TextUtils.isEmpty(phoneCall.getNumber())) {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
      try {
        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phoneCall.getNumber(), appUtils.getCountryIso());
        String formattedNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        callerPhone.setText(formattedNumber);
      } catch (NumberParseException e) {
        timber.log.Timber.e("CallScreen: HalfScreen error parsing phone number " + phoneCall.getNumber());
      }
    }
  }

  /**
   * Saves the window position, and turns future instructions off if the user dragged or flung,
   * before removing the window. The WindowManager is fetched here if addViewToScreen never ran.
   * The IllegalArgumentException that removeView throws for a view that is not attached is
   * ignored, so calling this twice does not crash.
   */
  @Override
  public void stopPlaying(boolean doAnimation) {

    if (params != null) {
      model.setExternalCallerIdViewX(params.x);
      model.setExternalCallerIdViewY(params.y);
    }

    if (didMove) {
      model.setShowInstruction(false);
    }

    if (wm == null) {
      wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    try {
      if (wm != null) {
        wm.removeView(this);
        timber.log.Timber.d("CallScreen: Remove HalfScreenCallView");
      }
    } catch (IllegalArgumentException ignored) {
    }
  }

  /**
   * Cancels any running vibration, mutes the video and shows the muted icon; volumeControl is
   * checked because mute may be called before initView creates it.
   */
  @Override
  public void mute() {
    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator != null) {
      vibrator.cancel();
    }
    videoView.muteVolume();
    if (volumeControl != null) {
      volumeControl.setCurrentVolume(0f);
    }
  }

  @Override
  public void release() {
    videoView.releasePlayers();
  }


  /**
   * Unmuting uses 0.8, the same level VolumeControlView stores when toggled on.
   */
  @Override
  public void onVolumeToggled(boolean isMuted) {
    if (videoView != null) {
      if (!isMuted) {
        videoView.setVolume(0.8f);
      } else {
        mute();
      }
    }
  }

  /**
   * Each event first goes to the gesture detector and is then used to drag the window. Raw screen
   * coordinates are used because the view moves with its window. If the window starts at (0, 300)
   * and the finger goes from raw (500, 800) to (520, 650), the window moves to (20, 150). Failures
   * from updateViewLayout, such as a window already removed, are only logged.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = gestureDetector.onTouchEvent(event);

    // Drag the overlay window along with the finger
    if (event != null) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          initialX = params.x;
          initialY = params.y;
          initialTouchX = event.getRawX();
          initialTouchY = event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          int movedX = initialX + (int) (event.getRawX() - initialTouchX);
          int movedY = initialY + (int) (event.getRawY() - initialTouchY);
          params.x = movedX;
          params.y = movedY;
          try {
            wm.updateViewLayout(this, params);
          } catch (IllegalArgumentException e) {
            timber.log.Timber.i(e);
          }
          didMove = true;
          break;
      }
    }

    // The event counts as consumed when either the detector or the base view handled it.
    if (!result && !super.onTouchEvent(event)) {
      return false;
    }
    return true;
  }

  /**
   * Ignores the parent's specs and forces a width equal to the display width and a height of that
   * width plus the toolbar dimension. With 1080 px and a 56 px toolbar, the result is 1080 x 1136.
   * wm must already be set by addViewToScreen.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    wm.getDefaultDisplay().getSize(size);
    displayWidth = size.x;

    int halfScreenSize = displayWidth;

    halfScreenSize = halfScreenSize + (int) uiUtils.getDimension(R.dimen.halfscreen_call_toolbar_height);

    super.onMeasure(MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(halfScreenSize, MeasureSpec.EXACTLY));
    setMeasuredDimension(displayWidth, halfScreenSize);
  }

  /**
   * A dismissal requested from outside slides the panel out to the left; the animation listener
   * then removes the window.
   */
  @Override
  public void removeView() {
    showSwipeLeftAnimation();
  }

  /**
   * Shows the resolved string at alpha 0, then runs one 300 ms animation on it. After that, a
   * second animation runs with 300 and 3000, and its completion makes the text invisible. The
   * second step is skipped if the subscriptions are disposed or the view has been unbound.
   */
  @Override
  public void showMessage(int resMessage) {
    toastMessageTxt.setVisibility(VISIBLE);
    toastMessageTxt.setText(uiUtils.getString(resMessage));
    toastMessageTxt.setAlpha(0f);
    subscriptions.add(RxAnimations.a(toastMessageTxt, 300)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete(() -> {
          if (!subscriptions.isDisposed() && toastMessageTxt != null) {
            subscriptions.add(RxAnimations.c(toastMessageTxt, 300, 3000)
                .doOnComplete(() -> toastMessageTxt.setVisibility(INVISIBLE))
                .subscribe());
          }
        })
        .subscribe());
  }

  /**
   * Closing is left to the presenter to decide.
   */
  @OnClick(R.id.close)
  public void onCloseClick() {
    presenter.onCloseCallViewClicked();
  }

  @Override
  public void setPresenter(HalfScreenCallContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public HalfScreenCallContract.Presenter getPresenter() {
    return presenter;
  }


  /**
   * Runs after the window is removed. It stops and releases the video, stops the presenter, and
   * nulls the bound view fields through unbind, which is why the callbacks check them for null.
   * Pending animation subscriptions are also cleared.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    gestureDetector = null;
    videoView.stopPlayback();
    videoView.releasePlayers();
    presenter.stop();
    unbinder.unbind();
    subscriptions.clear();
  }
}
