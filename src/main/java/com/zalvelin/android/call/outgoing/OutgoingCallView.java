/*
 * A full-screen overlay shown during an outgoing call. show adds this view to the WindowManager
 * and inflates a layout with a looping, muted video behind the caller's name, phone, photo, media
 * tag and call buttons. Clicks and video callbacks go to the presenter, which calls back with the
 * data to display. stopPlaying ends the video and runs exit animations, after which dismiss
 * removes the view from the window. Detaching tears down animations, playback, presenter
 * subscriptions and bindings, in that order.
 */
package com.zalvelin.android.call.outgoing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.zalvelin.android.R;
import com.zalvelin.android.call.BaseCallView;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;
import com.yqritc.scalablevideoview.ScalableType;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import oxim.digital.rx2anim.RxAnimations;
import timber.log.Timber;

public class OutgoingCallView extends BaseCallView implements OutgoingCallContract.View {

    /**
     * Bound fields are filled by ButterKnife in setupViews and set back to null by unbind, which
     * is why several methods check them for null.
     */
    @BindView(R.id.root) ConstraintLayout root;
    @BindView(R.id.videoView) VyngVideoView videoView;
    @BindView(R.id.declineCall) ImageView declineCall;
    @BindView(R.id.callerName) TextView callerName;
    @BindView(R.id.callerPhone) TextView callerPhone;
    @BindView(R.id.mediaTag) TextView mediaTag;
    @BindView(R.id.callerThumbnail) ImageView callerThumbnail;
    @BindView(R.id.closeCallView) ImageView closeCallView;
    @BindView(R.id.toastMessageTxt) TextView toastMessageTxt;

    @BindView(R.id.callMicrophone) ImageView callMicrophone;
    @BindView(R.id.callKeyboard) ImageView callKeyboard;
    @BindView(R.id.callVolume) ImageView callVolume;

    /**
     * Set in show; dismiss fetches it again if show never set it.
     */
    private WindowManager windowManager;

    private Unbinder unbinder;

    /**
     * Set by the presenter's constructor through setPresenter, before show runs.
     */
    private OutgoingCallContract.Presenter presenter;
    private CompositeDisposable disposables = new CompositeDisposable();

    private AndroidHelper deviceInfo;
    private UiUtils clickTracker;

    public OutgoingCallView(Activity activity, UiUtils clickTracker, AndroidHelper deviceInfo) {
        super(activity);
        this.clickTracker = clickTracker;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void show() {
        Timber.d("InitOutgoingCall");

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Picks the overlay window type by platform version: 2038 on Oreo and later,
        // TYPE_SYSTEM_ERROR before that.
        final int windowManagerFlags = deviceInfo.isAtLeastOreo()
                ? 2038
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        // MATCH_PARENT in both directions with FLAG_LAYOUT_IN_SCREEN makes the window cover the
        // whole screen. The TRANSPARENT format passed here is replaced by TRANSLUCENT just below.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                windowManagerFlags,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSPARENT);

        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;

        // If addView throws, setupViews never runs, so the layout is not inflated and the bound
        // fields stay null; the exception is only logged.
        try {
            windowManager.addView(this, params);
            setupViews();
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    private void setupViews() {
        // Inflating with attachToRoot true makes this view the layout's parent. ButterKnife.bind
        // must come after it because it looks the widgets up among these children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_outgoing_call, this, true);
        unbinder = ButterKnife.bind(this);

        root.setVisibility(View.VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);

        callerThumbnail.setVisibility(View.GONE);

        videoView.setLooping(true);
        videoView.setAnalyticsScreen("Outgoing Call");
        videoView.setScaleType(ScalableType.CENTER_CROP);
        videoView.setZorder(true);

        // The video plays silent and on repeat, cropped to fill the screen.
        videoView.setVolume(0f);

        // First-frame, error and progress events are forwarded to the presenter, which reports
        // them to its success observer; video changes are ignored.
        videoView.setListener(new VyngVideoView.VideoViewCallback() {
            @Override
            public void onFirstFrameRendered() { presenter.onFirstFrameRendered(); }

            @Override
            public void onVideoChanged(Media media) {}

            @Override
            public void onError(Exception e) {
                presenter.onVideoError(e);
            }

            @Override
            public void onVideoPlayProgress(float progress) { presenter.onVideoProgress(progress); }
        });

        // Runs last, so declineCall is already bound when the presenter may replace its icon.
        presenter.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending exit animations are dropped, playback stops, and the presenter clears its
        // call-event subscription. Only then does unbind null the fields these steps use; a second
        // unbind would throw IllegalStateException.
        disposables.clear();
        videoView.stopPlayback();
        presenter.stop();
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.closeCallView)
    public void closeCallViewClicked() {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.callMicrophone)
    public void callMicrophoneViewClicked(View view) {
        clickTracker.animateScale(view);
        presenter.onMicrophoneClicked();
    }

    @OnClick(R.id.callKeyboard)
    public void callKeyboardViewClicked(View view) {
        clickTracker.animateScale(view);
        presenter.onKeyboardClicked();
    }

    @OnClick(R.id.callVolume)
    public void callVolumeViewClicked(View view) {
        clickTracker.animateScale(view);
        presenter.onVolumeClicked();
    }

    @OnClick(R.id.declineCall)
    public void declineCallViewClicked() {
        presenter.onDeclineClicked();
    }

    @Override
    public void startPlaying(Media media) { videoView.playSingleMedia(media, 2, true, true, true); }

    @Override
    public void setCallerName(String callerName) {
        this.callerName.setText(callerName);
    }

    @Override
    public void setCallerName(int id) {
        this.callerName.setText(id);
    }

    public void setCallerPhone(int id) {
        callerPhone.setText(id);
    }

    @Override
    public void setPhoneCallInfo(PhoneCall phoneCall) {
    }

    @Override
    public void setMicrophoneMute(boolean active) {
        if (active) {
            callMicrophone.setImageResource(R.drawable.ic_microphone_off_white_24dp);
        } else {
            callMicrophone.setImageResource(R.drawable.ic_microphone_on_white_24dp);
        }
    }

    @Override
    public void setSpeakerphoneOn(boolean active) {
        if (active) {
            callVolume.setImageResource(R.drawable.ic_outgoing_volume_on_white_24dp);
        } else {
            callVolume.setImageResource(R.drawable.ic_outgoing_volume_off_white_24dp);
        }
    }

    @Override
    public void setCallerPhone(String callerPhone) {
        this.callerPhone.setText(callerPhone);
    }

    @Override
    public void loadCallerThumbnail(String photoUri) {
        // Null-checked because unbind clears the field. Glide failures thrown as
        // IllegalArgumentException are only logged.
        if (callerThumbnail != null) {
            callerThumbnail.setVisibility(View.VISIBLE);
        }
        try {
            // centerCrop then circleCrop fills the thumbnail and clips it to a circle.
            GlideManagers.glideWith(getContext()).load(photoUri).centerCrop().circleCrop().into(callerThumbnail);
        } catch (IllegalArgumentException e) {
            Timber.i(e);
        }
    }

    @Override
    public void hideCallerThumbnail() {
        if (callerThumbnail != null) {
            callerThumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopPlaying(boolean isAnswered) {
        Crashlytics.a("stopPlaying()");
        // Removes any touch listener from the decline button before it is animated.
        declineCall.setOnTouchListener(null);
        // The two animations run in sequence through andThen: declineCall first, then videoView.
        Completable animations = RxAnimations.b(declineCall , 200)
                .andThen(RxAnimations.b(videoView, 400));
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // doOnTerminate dismisses the overlay whether the animations complete or fail. Keeping the
        // subscription in disposables lets onDetachedFromWindow cancel it.
        disposables.add(animations.doOnTerminate(this::dismiss).subscribe());
    }

    @Override
    public void mute() {
        if (videoView != null) {
            videoView.muteVolume();
        }
    }

    public void dismiss() {
        // Players are released before the view is removed from the window.
        release();
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // removeView throws IllegalArgumentException when the view is not attached. A dismiss
        // after the view is already gone, or after show failed to add it, is therefore silently
        // ignored.
        try {
            windowManager.removeView(this);
            Timber.d("OutgoingCallView: view removed from window");
        } catch (IllegalArgumentException | NullPointerException ignored) {}
    }


    @Override
    public void setMediaTag(List<String> tags) {
        // Only the first tag is shown. A null or empty list, or a null first tag, leaves the tag
        // view as it was.
        if (tags != null && tags.size() > 0 && tags.get(0) != null) {
            mediaTag.setText(tags.get(0));
            mediaTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeclineIcon() {
        // Tints the close drawable white. The presenter calls this on Oreo and later, where
        // decline only closes the overlay.
        declineCall.setImageDrawable(clickTracker.getTintedDrawable(R.color.white, R.drawable.ic_close_white_24dp));
    }

    @Override
    public void release() {
        if (videoView != null) {
            videoView.releasePlayers();
        }
    }

    @Override
    public OutgoingCallContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(OutgoingCallContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
