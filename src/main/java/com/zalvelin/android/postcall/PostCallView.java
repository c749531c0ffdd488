/*
 * Renders the post-call screen as a full-screen overlay window on top of its host activity.
 * addToScreen adds the view to the window manager, then inflates its layout, binds child views and
 * attaches a Conductor router for pushed controllers. It then configures the video player and the
 * swipe-to-dismiss zone, and finally starts the presenter; if adding fails, the presenter is told
 * to close instead. Presenter commands arrive through the View2 methods, while video progress,
 * video changes and swipe-close flow back to the presenter. Bound child views exist only between
 * initLayout and onDetachedFromWindow, which stops playback and unbinds them.
 */
package com.zalvelin.android.postcall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.settings.support.ContactSupportActivity;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.base.transition.ScreenTransition;
import com.zalvelin.core.touch.TouchCallback;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.yqritc.scalablevideoview.ScalableType;

import timber.log.Timber;

public class PostCallView extends RelativeLayout implements PostCallContract.View2 {

  @BindView(R.id.topBackground) View topBackground;
  @BindView(R.id.bottomBackground) View bottomBackground;
  @BindView(R.id.videoView) VyngVideoView videoView;
  @BindView(R.id.touchZone) View touchZone;
  @BindView(R.id.controller_container) ViewGroup controllerContainer;
  @BindView(R.id.root) ConstraintLayout root;

  private Activity activity;
  private PostCallContract.Presenter presenter;
  private Router router;
  private Unbinder unbinder;
  private Point screenSize = new Point();
  private ActivityNavigator navigator;
  private ToastUtils toasts;
  private UiUtils uiUtils;
  private int closeDistance;

  public PostCallView(Activity context,
      ActivityNavigator navigator,
      ToastUtils toasts,
      UiUtils uiUtils) {
    super(context);
    this.activity = context;

    this.navigator = navigator;
    this.toasts = toasts;
    this.uiUtils = uiUtils;
  }

  @Override
  public void addToScreen() {
    Timber.d("PostCallView: Init PostCallView");
    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    // A full-screen application window that never takes key focus and lets outside touches pass
    // on; like the host activity, it shows over the lock screen.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_FULLSCREEN |
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        PixelFormat.TRANSPARENT);

    // The window ends up translucent, because this assignment replaces the format passed to the
    // constructor.
    params.format = PixelFormat.TRANSLUCENT;
    params.gravity = Gravity.START | Gravity.TOP;
    try {
      // initLayout, and with it presenter.start(), runs only after addView succeeds. A missing
      // window manager, or any exception in either step, closes the screen through
      // presenter.onClose().
      if (windowManager != null) {
        windowManager.addView(this, params);
        initLayout();
        Timber.d("PostCallView: PostCallView added");
      } else {
        presenter.onClose();
      }
    } catch (Exception e) {
      Timber.d(e, "PostCallView::addViewToScreen: error!");
      presenter.onClose();
    }
  }

  /**
   * Listeners are cleared and the video players released before unbinding, because unbind sets
   * videoView and root to null.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    root.animate().setListener(null);
    videoView.stopPlayback();
    videoView.setListener(null);
    videoView.releasePlayers();
    unbinder.unbind();
  }

  @Override
  public PostCallContract.Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(PostCallContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The same ScreenTransition type animates both the push and the later pop of the controller.
   */
  @Override public void pushController(Controller controller) {
    router.pushController(
            RouterTransaction.with(controller).pushChangeHandler(
                    new ScreenTransition()
            ).popChangeHandler(new ScreenTransition())
    );
  }

  /**
   * videoView is null before initLayout binds it and after unbinding, so calls made outside that
   * span do nothing.
   */
  @Override public void showVideo(Media media) {
    if (videoView != null) {
      videoView.playSingleMedia(media, 1, true, false, true);
    }
  }

  @Override public void muteVideo() {
    if (videoView != null) {
      videoView.pauseAndHide(false);
    } else {
      Timber.e("PostcallWidget: old Dana's gift, fix me!");
    }
  }

  @Override public void pauseVideo() {
    videoView.pausePlayback();
  }

  @Override public void resumeVideo() {
    videoView.playNext();
  }

  /**
   * Each animation starts from the view's alpha property and runs for 300 ms. fillAfter keeps the
   * final 0 or 1 on screen, although the alpha property itself is not written.
   */
  @Override public void fadeBackground(boolean fadeIn) {
    videoView.startAnimation(
        createAlphaAnimation(videoView.getAlpha(), fadeIn ? 1.0f : 0.0f)
    );
    topBackground.startAnimation(
        createAlphaAnimation(topBackground.getAlpha(), fadeIn ? 1.0f : 0f));
    bottomBackground.startAnimation(
        createAlphaAnimation(bottomBackground.getAlpha(), fadeIn ? 1.0f : 0.0f));
  }

  /**
   * Starts the support screen in a new task through the navigator.
   */
  @Override public void openSupportScreen(String number) {
    Intent supportIntent = ContactSupportActivity.createIntent(activity, number);
    navigator.startInNewTask(supportIntent);
  }

  @Override public void playVideo() {
    videoView.play();
  }

  @Override public void showError() {
    toasts.showErrorToast(R.string.error_try_again);
  }

  @Override public void resetRootAnimation() {
    if (root != null) {
      root.animate().setListener(null);
    }
  }

  /**
   * On PostCallActivity this goes through its finish(), which stops the presenter and removes this
   * overlay.
   */
  @Override
  public void closeView() {
    if (activity != null) {
      activity.finish();
    }
  }

  /**
   * Channels and media are identified to MainActivity by their server UIDs.
   */
  @Override public void openChannel(Channel channel) {
      MainActivity.startChannel(getContext(), channel.getServerUid());
  }

  @Override public void openChannelMedia(Channel channel, Media media) {
      MainActivity.startChannelMedia(getContext(), channel.getServerUid(), media.getServerUid());
  }

  /**
   * Both deep-link intents to MainActivity share one action and differ only in their relative URI
   * data: "contacts/<contactID>" here and "set_global" in openGlobalSettings.
   */
  @Override public void openContact(String contactID) {
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.setAction("https://deeplink.example");
    intent.setData(Uri.parse("contacts/" + contactID));
    getContext().startActivity(intent);
  }

  @Override public void openGlobalSettings() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.setAction("https://deeplink.example");
    intent.setData(Uri.parse("set_global"));
    getContext().startActivity(intent);
  }

  /**
   * Runs only from addToScreen, after the window is attached. Binding must come before any use of
   * the annotated fields below, and presenter.start() comes last so the presenter sees a fully
   * wired view.
   */
  private void initLayout() {
    if (activity != null) {
      // screenSize is filled only when an activity is present.
      activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    LayoutInflater.from(getContext()).inflate(R.layout.view_post_call, this, true);
    unbinder = ButterKnife.bind(this);
    root.setVisibility(VISIBLE);
    setBackgroundColor(Color.TRANSPARENT);
    // Controllers pushed through pushController are shown inside controllerContainer.
    router = Conductor.attachRouter(activity, controllerContainer, null);

    videoView.setLooping(false);
    videoView.setAnalyticsScreen("Post Call");
    videoView.setScaleType(ScalableType.CENTER_CROP);
    videoView.setAllowSoundOverride(true);
    videoView.setZorder(true);

    setupTouchZone();
    setVideoListener();

    // A swipe as long as the screen height fades the view out completely.
    closeDistance = uiUtils.getScreenHeight();

    presenter.start();
  }

  /**
   * Video changes and playback progress are forwarded to the presenter; first-frame events are
   * ignored and errors are only logged.
   */
  private void setVideoListener() {
    videoView.setListener(new VyngVideoView.VideoViewCallback() {
      @Override
      public void onVideoChanged(Media video) {
        presenter.onVideoChanged(video);
      }

      @Override
      public void onFirstFrameRendered() {
      }

      @Override
      public void onVideoPlayProgress(float videoProgress) {
        presenter.onProgress(videoProgress);
      }

      @Override
      public void onError(Exception exception) {
        Timber.i(exception);
      }
    });
  }

  /**
   * The touch zone drives dismissal: swipe progress fades the view, a completed swipe asks the
   * presenter to close, and a cancelled swipe restores full opacity.
   */
  private void setupTouchZone() {
    uiUtils.setSwipeDismissListener(this, touchZone, true, new TouchCallback() {
      @Override public void onSwipeClose() {
        presenter.onClose();
      }

      @Override public void onSwipeCancel() {
        // Animates both this view and root back to alpha 1 over 300 ms, undoing the fade from
        // setCloseBackgroundAlpha.
        animate()
            .alpha(1.f)
            .setDuration(300)
            .start();
        root.animate()
            .alpha(1.f)
            .setDuration(300)
            .start();
      }

      @Override public void onSwipeProgress(float distance) {
        setCloseBackgroundAlpha(distance);
      }
    });
  }

  // Fades the view out as the swipe distance approaches closeDistance.
  private void setCloseBackgroundAlpha(float distance) {
    // Example: with closeDistance 2000, a 500 px swipe gives 1 - 0.25 = 0.75, while a 2500 px
    // swipe is clamped by min to 1 and gives alpha 0.
    root.setAlpha(1 - Math.min(1, (distance / closeDistance)));
    setAlpha(1 - Math.min(1, (distance / closeDistance)));
  }

  private Animation createAlphaAnimation(float start, float end) {
    AlphaAnimation animation = new AlphaAnimation(start, end);
    animation.setDuration(300);
    animation.setFillAfter(true);
    return animation;
  }
}
