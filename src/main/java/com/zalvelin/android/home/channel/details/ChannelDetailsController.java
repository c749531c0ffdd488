/*
 * Shows a channel's videos full screen as a Conductor controller. It relays user input and player
 * events to a ChannelDetailsPresenter and carries out the presenter's View2 commands on the video
 * view, toasts and dialogs. Dependencies are injected in onViewBound just before
 * presenter.start(), so setPresenter must have run by then. A swipe-dismiss touch zone fades the
 * video while it is dragged and reports dismiss, left and right gestures. The channel picker
 * dialog restarts the presenter with the chosen channel.
 */
package com.zalvelin.android.home.channel.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsPresenter;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.gesture.TouchCallback;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.yqritc.scalablevideoview.ScalableType;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ChannelDetailsController extends BaseController
        implements ChannelDetailsContract.View2 {
    @BindView(R.id.videoView)
    VyngVideoView vyngVideoView;

    @BindView(R.id.wrapper)
    ViewGroup wrapper;

    @BindView(R.id.leftGradient)
    View leftGradient;

    @BindView(R.id.rightGradient)
    View rightGradient;

    @BindView(R.id.touchZone)
    ViewGroup touchZone;

    @BindView(R.id.placeholder)
    ViewGroup placeholder;

    @BindView(R.id.placeholderImage)
    ImageView placeholderImage;

    @BindView(R.id.placeholderText)
    TextView placeholderText;

    @BindView(R.id.connectionPlaceholder)
    ViewGroup connectionPlaceholder;

    @BindView(R.id.galleryChooseFolder)
    ImageButton galleryChooseFolder;

    @BindView(R.id.title)
    TextView title;

    @Inject UiUtils uiHelper;
    @Inject AndroidHelper settings;
    @Inject AnalyticsHub analytics;
    @Inject
    MediaRepository videoUtils;

    @Inject ToastUtils messenger;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    RingtoneDetailsDependencies ringtoneRouter;

    /**
     * Assigned only through setPresenter or bindPresenter. Most callbacks dereference it without a
     * null check, so it must be bound before the view is created.
     */
    private ChannelDetailsPresenter presenter;
    // Swipe distance over which the video fades out completely
    private int fadeDistance;

    @Override
    public BasePresenter getPresenter() {
        // Returns whatever setPresenter stored, which is null until then.
        return requirePresenter();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a ChannelDetailsPresenter fails this cast with
        // ClassCastException.
        bindPresenter((ChannelDetailsPresenter) presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_channel_detail_sr, container, false);
    }

    @Override
    public void setTitle(String title) {
        // Null and empty titles are ignored, so the previous text stays.
        if (!TextUtils.isEmpty(title)) this.title.setText(title);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection must come first, because uiHelper, read on the next lines, is null until this
        // call.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectChannelDetailsController(this);
        Timber.d("onViewBound");

        // Screen height is the drag distance that fades the video out completely; updateFade
        // divides by it.
        fadeDistance = uiHelper.getScreenHeight();

        vyngVideoView.setAnalyticsScreen("Buffet Video");
        vyngVideoView.setScaleType(ScalableType.CENTER_CROP);
        vyngVideoView.setZorder(true);

        setupVideoListener();
        setupTouchZone(view);

        // Starting the presenter last means its first View2 calls find the video listener and
        // touch zone already in place.
        presenter.start();
    }

    @Override public void setGalleryButtonVisible(boolean isVisible) {
        if (galleryChooseFolder != null) {
            galleryChooseFolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void showChannelPicker(List<Channel> channels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Titles keep the list's order, so the dialog's which index maps straight back to
        // channels.
        String[] names = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            names[i] = channels.get(i).getTitle();
        }

        builder.setItems(names, (dialog, which) -> onChannelPicked(channels, dialog, which));
        builder.show();
    }

    private void onChannelPicked(List channels, DialogInterface dialog, int which) {
        Channel selected = (Channel) channels.get(which);
        // The chosen channel goes to the presenter with null media, and start is called again for
        // it, as in onViewBound.
        presenter.setChannelAndMedia(selected, null);
        presenter.start();
    }

    @OnClick(R.id.galleryChooseFolder)
    void galleryChooseClicked() {
        presenter.onGalleryClicked();
    }

    private void setupVideoListener() {
        vyngVideoView.setListener(new VyngVideoView.VideoViewCallback() {

            @Override
            public void onVideoChanged(Media video) {
                // Each media the video view switches to is passed on to the presenter.
                presenter.setMedia(video);
            }

            @Override
            public void onVideoPlayProgress(float progress) {
                // Percentage is computed but not used
                int perCent = Math.min(Math.max((int) (progress * 100), 0), 100);
            }

            @Override public void onFirstFrameRendered() {
                presenter.onFirstFrame();
            }

            @Override public void onError(Exception e) {
                Timber.i(e);
                // The error is logged before the presenter decides how to react.
                presenter.onError(e);
            }
        });
    }

    private void setupTouchZone(View view) {
        uiHelper.setSwipeDismissListener(view, touchZone, true, new TouchCallback() {
            @Override
            public void onDismiss() {
                presenter.onDismissGesture();
            }

            @Override
            public void onRestore() {
                // Brings both the video and its wrapper back to full opacity over 300 ms, undoing
                // the drag fade from updateFade.
                vyngVideoView.animate().alpha(1).setDuration(300).start();
                wrapper.animate().alpha(1).setDuration(300).start();
            }

            @Override
            public void onDrag(float offset) {
                updateFade(offset);
            }

            @Override
            public void onLeftGesture() {
                // The gradient on the swiped side shows and fades over one second while the
                // presenter handles the gesture.
                fadeOutView(leftGradient);
                presenter.onClose();
            }

            @Override
            public void onRightGesture() {
                fadeOutView(rightGradient);
                presenter.onChangeGestureEnd();
            }
        });
    }

    private void updateFade(float offset) {
        // Alpha falls linearly with the drag and bottoms out at zero. On a 2000 px screen a 500 px
        // drag gives 1 - 0.25 = 0.75, and any drag of 2000 px or more gives 0.
        wrapper.setAlpha(1 - Math.min(1.0f, offset / fadeDistance));
        vyngVideoView.setAlpha(1 - Math.min(1.0f, offset / fadeDistance));
    }

    private void fadeOutView(final View view) {
        // An exception from building or starting the animation is logged and does not propagate to
        // the gesture callback.
        try {
            AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(1000);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                // The gradient is visible while it fades and then INVISIBLE rather than GONE, so
                // its layout space is kept.
                public void onAnimationStart(Animation animation) { view.setVisibility(View.VISIBLE); }
                public void onAnimationEnd(Animation animation) { view.setVisibility(View.INVISIBLE); }
                public void onAnimationRepeat(Animation animation) {}
            });

            view.startAnimation(fadeOut);
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        Timber.d("onAttach");

        presenter.onAttach();

        if (getActivity() != null) {
            // The screen is only logged to analytics while the controller has an activity.
            analytics.setCurrentScreen(getActivity(), "Channel Detail", "ChannelDetailController");
        }
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        Timber.d("onActivityPaused");
        super.onActivityPaused(activity);
        // The view field is null whenever bindings have been cleared by unbind, so it is checked
        // before pausing.
        if (vyngVideoView != null) {
            vyngVideoView.pauseAndHide(true);
        }
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        Timber.d("onActivityResumed");
        super.onActivityResumed(activity);
        // The presenter hears about resume from the activity's callback, while attach comes
        // through onAttach.
        presenter.onResume();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        Timber.d("onDetach");
        presenter.onDetach();

        releasePlayer();
        // clear() rather than dispose() keeps the CompositeDisposable usable for new subscriptions
        // after a later reattach.
        disposables.clear();
    }

    @Override
    public void releasePlayer() {
        vyngVideoView.hideLoading();
    }

    @Override
    protected void onDestroyView(View view) {
        Timber.d("ChannelDetails: onDestroyView");
        if (vyngVideoView != null) {
            // Stops and releases the players, then drops the listener so later player callbacks no
            // longer reach the presenter.
            vyngVideoView.stopPlayback();
            vyngVideoView.releasePlayers();
            releasePlayer();
            vyngVideoView.setListener(null);
        } else {
            Timber.e("vyngVideoView is null! But it shouldn't...");
        }
        // The swipe listener set in setupTouchZone is removed before the view is torn down.
        if (touchZone != null) uiHelper.removeTouchListener(touchZone);
        super.onDestroyView(view);
    }

    @Override
    public void onDestroy() {
        // The presenter is told before Conductor's own teardown in super.onDestroy.
        requirePresenter().onViewDestroyed();
        super.onDestroy();
    }

    /**
     * Holds subscriptions tied to attachment; onDetach clears it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ChannelDetailsPresenter requirePresenter() {
        return presenter;
    }
    public void bindPresenter(ChannelDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.pickVideoButton)
    void setOneRingtoneClicked(View view) {
        // The scale animation starts before the presenter handles the tap.
        uiHelper.animateScale(view);
            presenter.onSetOneRingtone();
    }

    @Override
    public void close() {
        Timber.d("close");
        // Pops exactly this controller from its router.
        getRouter().popController(this);
    }

    @Override
    public void setMedia(Media media) {
        vyngVideoView.removeMedia(media);
    }

    @Override
    public Media getCurrentMedia() {
        return vyngVideoView != null ? vyngVideoView.getCurrentMedia() : null;
    }

    @Override public void setPlaylist(List<Media> tracks, int number, boolean play) {
        if (vyngVideoView != null) {
            vyngVideoView.playPlaylist(tracks, number, play, play);
        }
    }

    @Override protected void onChangeEnded(ControllerChangeHandler handler, ControllerChangeType type) {
        super.onChangeEnded(handler, type);
        // Only a push-enter, meaning this controller has just finished being pushed, tells the
        // presenter the player is ready. Pops and returns from other controllers do not.
        if (type.isEnter && type.isPush) {
            if (vyngVideoView != null) presenter.onPlayerReady();
        }
    }

    @Override public void play() {
        Timber.d("play");
        // Play requests are skipped while detached, so a call before onAttach has no effect.
        if (vyngVideoView != null && isAttached()) vyngVideoView.play();
    }

    @Override public void pause() {
        Timber.d("pause");
        if (vyngVideoView != null) vyngVideoView.pauseAndHide(false);
    }

    @Override public void resumePlayback() {
        vyngVideoView.playNext();
    }
    @Override public void stopPlayback() {
        vyngVideoView.playPrevious();
    }

    @Override public void showMessage(int errorRes) {
        messenger.showErrorToast(errorRes);
    }

    @Override public void showWarning(int errorRes) {
        messenger.showInfoToast(errorRes);
    }

    @Override public void showFormattedMessage(int res, Object... args) {
        messenger.showFormattedInfoToast(res, args);
    }

    @Override public void showTryAgainError() {
        uiHelper.showErrorToast(R.string.error_try_again);
    }

    @Override public void setLoading(boolean isLoading) {
        if (isLoading) {
            // Loading is shown as a non-cancellable message through uiHelper and hidden through
            // its loading dialog.
            uiHelper.showMessage(R.string.loading, false);
        } else {
            uiHelper.hideLoadingDialog();
        }
    }
    @Override public void pushController(Controller controller) {
        // The overlay fades in and out. FadeChangeHandler(false) keeps the screen underneath in
        // the view hierarchy during the push.
        uiHelper.showOverlay(
                RouterTransaction.with(controller)
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
        );
    }

    @Override public void showConnectivityError(boolean errorVisible) {
        Timber.d("ChannelDetailsController::showConnectivityError: %s", errorVisible);
        // Returns early while views are unbound. touchZone is not checked here, so it is assumed
        // bound whenever the other two are.
        if (vyngVideoView == null || connectionPlaceholder == null) return;

        if (errorVisible) {
            // While offline, playback pauses, the placeholder replaces the video and the touch
            // zone is marked non-clickable. The else branch reverses each step.
            pause();
            connectionPlaceholder.setVisibility(View.VISIBLE);
            touchZone.setClickable(false);
            vyngVideoView.setVisibility(View.INVISIBLE);
        } else {
            connectionPlaceholder.setVisibility(View.GONE);
            touchZone.setClickable(true);
            vyngVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCloseable(boolean value) {
    }

    @Override
    public void setActiveState(boolean active) {
        // The button has no bound field, so it is found by id on each call. The call does nothing
        // before the view exists.
        View button = getView() != null ? getView().findViewById(R.id.pickVideoButton) : null;
        if (button != null) button.setSelected(active);
    }

    @Override
    public void setPlaylistAtPosition(List<Media> videos, long position) {
        vyngVideoView.insertMedia(videos, position);
    }
}
