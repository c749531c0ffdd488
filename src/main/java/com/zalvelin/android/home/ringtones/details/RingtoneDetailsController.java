/*
 * Drives the ringtone details screen: it plays a looping playlist in a video view, turns swipes
 * and taps into presenter calls, and shows the states the presenter pushes back through the View2
 * methods. The presenter must be attached through setPresenter before the view is bound, because
 * onViewBound injects dependencies, wires the video and touch listeners and only then calls
 * presenter.start. Three flags, syncing, processing and notOnVyng, decide which overlay covers the
 * content. The processing overlay wins over the sync overlay. Visibility changes made through
 * applyVisibility are remembered so they can be replayed when an overlay is removed.
 */
package com.zalvelin.android.home.ringtones.details;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.graphics.drawable.Animatable2Compat;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.touch.TouchCallback;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.yqritc.scalablevideoview.ScalableType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import oxim.digital.rx2anim.RxValueAnimator;
import timber.log.Timber;

public class RingtoneDetailsController extends BaseController
        implements RingtoneDetailsContract.View2 {

    /**
     * One full turn of the sync icon takes this long, and the turn repeats until the rotation is
     * stopped.
     */
    private static final long SYNC_ANIMATION_DURATION_MILLIS = 2500;

    @Inject
    Activity activity;

    @Inject
    Context context;

    @Inject
    ToastUtils toastUtils;

    @Inject
    ConnectionMonitor connectionMonitor;

    @Inject
    UiUtils uiUtils;

    @Inject
    NotificationHelper notificationHelper;

    @Inject
    ChannelDataRepository channelDataRepository;

    @Inject
    MediaRepository mediaRepository;

    @Inject
    TextHighlighter textHighlighter;

    @Inject
    AndroidHelper androidHelper;

    @Inject
    AnalyticsHub analytics;

    RingtoneDetailsDependencies dependencies;

    @BindView(R.id.ringtoneDetailsHeader)
    TextView ringtoneDetailsHeader;

    @BindView(R.id.ringtoneTitle)
    TextView ringtoneTitle;

    @BindView(R.id.videoView)
    VyngVideoView vyngVideoView;

    @BindView(R.id.wrapper)
    ViewGroup wrapper;

    @BindView(R.id.leftGradient)
    View leftGradient;

    @BindView(R.id.ringtoneDetailsEmptyBg)
    View ringtoneDetailsEmptyBg;

    @BindView(R.id.rightGradient)
    View rightGradient;

    @BindView(R.id.touchZone)
    ViewGroup touchZone;

    @BindView(R.id.pendingMode)
    ViewGroup pendingMode;

    @BindView(R.id.deniedMode)
    ViewGroup deniedMode;

    @BindView(R.id.ringtoneDetailsCallBtn)
    ImageView ringtoneDetailsCallBtn;

    @BindView(R.id.ringtoneDetailsOverlay)
    FrameLayout ringtoneDetailsOverlay;

    @BindView(R.id.ringtoneDetailsSyncIcon)
    ImageView syncIcon;

    @BindView(R.id.ringtoneDetailsSyncBackground)
    View ringtoneDetailsSyncBackground;

    @BindView(R.id.ringtoneDetailsCancelSyncBtn)
    View ringtoneDetailsCancelSyncBtn;

    @BindView(R.id.ringtoneDetailsProcessingLabel)
    View ringtoneDetailsProcessingLabel;

    @BindView(R.id.connectionPlaceholder)
    View connectionPlaceholder;

    @BindView(R.id.ringtoneDetailsTopBackground)
    View ringtoneDetailsTopBackground;

    @BindView(R.id.ringtoneDetailsBottomBackground)
    View ringtoneDetailsBottomBackground;

    @BindView(R.id.ringtoneDetailsControls)
    Group ringtoneDetailsControls;

    @BindView(R.id.lottie_shock_smile_view)
    LottieAnimationView lottieShockSmileView;

    @BindView(R.id.contactIsNotOnVyng)
    TextView contactIsNotOnVyng;

    @BindView(R.id.inviteContactDescription)
    TextView inviteContactDescription;

    @BindView(R.id.ringtoneDetailsInviteContactBtn)
    Button ringtoneDetailsInviteContactBtn;

    private PopupMenu popupMenu;
    private AnimatedVectorDrawableCompat deleteToAddDrawable;
    private AnimatedVectorDrawableCompat addToDeleteDrawable;
    private AnimatedVectorDrawableCompat volumeMuteToUpDrawable;
    private AnimatedVectorDrawableCompat volumeUpToMuteDrawable;

    /**
     * Read once in onViewBound and used by updateFade as the drag distance that fades the content
     * completely.
     */
    private int screenHeight;

    private Animatable2Compat.AnimationCallback DeleteToAddCallback = new Animatable2Compat.AnimationCallback() {
    };

    private Animatable2Compat.AnimationCallback AddToDeleteCallback = new Animatable2Compat.AnimationCallback() {
    };

    private Animatable2Compat.AnimationCallback volumeMuteToUpCallback = new Animatable2Compat.AnimationCallback() {
    };

    private Animatable2Compat.AnimationCallback volumeUpToMuteCallback = new Animatable2Compat.AnimationCallback() {
    };

    private RingtoneDetailsContract.Presenter presenter;
    /**
     * Last intended visibility for each view, written by applyVisibility and hideContentForSync
     * and replayed in full by applyStoredVisibilities. Entries are overwritten but never removed,
     * so each view keeps its latest recorded value.
     */
    private Map<View, Integer> savedVisibilities = new HashMap<>();
    /**
     * syncing and processing record which overlays the presenter asked for. Both may be true at
     * once; then the processing overlay is shown and the sync overlay waits for
     * hideCurrentRingtone.
     */
    private boolean syncing = false;
    private boolean processing = false;
    /**
     * Set by showContactNotSynced and never cleared in this class, so every later
     * hideCurrentRingtone shows the contact-not-synced panel again.
     */
    private boolean notOnVyng = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscription for the running sync rotation, also held in disposables. It is null before the
     * first start and after stopSyncAnimation.
     */
    private Disposable syncDisposable;
    /**
     * Set by setActionsEnabled. While it is true, showMediaList loads the playlist without
     * starting playback.
     */
    boolean paused = false;

    @Override
    public BasePresenter getPresenter() {
        return presenter();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast means a presenter of any other type fails here with ClassCastException.
        attachPresenter((RingtoneDetailsContract.Presenter) presenter);
    }

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        // The root is not attached to container here; the inflated view is returned instead.
        return layoutInflater.inflate(R.layout.controller_ringtone_detail, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection must come first, because uiUtils, context and the other injected fields used
        // below are null until it runs.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectRingtoneDetailsController(this);

        uiUtils.hideKeyboard();
        Timber.d("onViewBound");


        // Cached once, so a later change in screen size does not reach updateFade.
        screenHeight = uiUtils.getScreenHeight();

        deleteToAddDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_delete_to_add);
        addToDeleteDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_add_to_delete);
        volumeMuteToUpDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_volume_mute_to_volume_up);
        volumeUpToMuteDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_volume_up_to_volume_mute);

        vyngVideoView.setScaleType(ScalableType.CENTER_CROP);
        vyngVideoView.setRepeatMode(1);
        // The playback and touch listeners are wired before presenter.start, so anything that
        // start triggers already reaches them.
        setVideoViewListener();

        setupTouchZone(view);

        presenter.start();
    }

    /**
     * Forwards playback events to the presenter. A changed video is reported both as selected and
     * as watched, and the first rendered frame resets the presenter's retry count. Errors are
     * logged and passed to onLoadError. A pause maps to onViewShown and a resume maps to
     * onViewHidden.
     */
    private void setVideoViewListener() {
        vyngVideoView.setListener(new VyngVideoView.PlaybackCallback() {
            @Override
            public void onPaused() {
                presenter.onViewShown();
            }

            @Override
            public void onResumed() {
                presenter.onViewHidden();
            }

            @Override
            public void onVideoChanged(Media video) {
                presenter.onMediaSelected(video);
                presenter.onMediaWatched(video);
            }

            @Override
            public void onVideoPlayProgress(float completed) {

            }

            @Override
            public void onFirstFrameRendered() {
                presenter.resetRetryCount();
            }

            @Override
            public void onError(Exception e) {
                Timber.i(e);
                presenter.onLoadError(e);
            }
        });
    }


    /**
     * Swipe handling over touchZone, with the whole view as the dismiss target. A dismiss pops
     * this controller. A reset animates the wrapper and the video back to full opacity over 300
     * ms. A drag fades both in step with the offset.
     */
    private void setupTouchZone(final View view) {
        uiUtils.setSwipeDismissListener(view, touchZone, true, new TouchCallback() {
            @Override
            public void onDismiss() {
                openVideoPicker();
            }

            @Override
            public void onReset() {
                ViewPropertyAnimator ofBackground = vyngVideoView.animate().alpha(1.0f).setDuration(300);
                ofBackground.start();

                ViewPropertyAnimator of = wrapper.animate().alpha(1.0f).setDuration(300);
                of.start();
            }

            @Override
            public void onDrag(float offset) {
                updateFade(offset);
            }

            // Horizontal swipes flash the matching edge gradient, then ask the presenter to retry
            // (left swipe) or to ask a friend (right swipe).
            @Override
            public void onSwipeLeft() {
                flashGradient(leftGradient);
                presenter.onRetryRequested();
            }

            @Override
            public void onSwipeRight() {
                flashGradient(rightGradient);
                presenter.onAskFriendClicked();
            }
        });

    }

    /**
     * Alpha falls linearly and reaches 0 at one screen height. With screenHeight 2000 and offset
     * 500, alpha is 1 - 0.25 = 0.75, and any offset of 2000 or more gives 0. Because offset is a
     * float, the division stays in floating point.
     */
    private void updateFade(float offset) {
        wrapper.setAlpha(1.0f - Math.min(1.0f, offset / screenHeight));
        vyngVideoView.setAlpha(1.0f - Math.min(1.0f, offset / screenHeight));
    }

    /**
     * Fades v from opaque to transparent over one second, making it VISIBLE when the animation
     * starts and INVISIBLE when it ends. Any exception during setup is logged and swallowed, so
     * the presenter call that follows the flash still runs.
     */
    private void flashGradient(View v) {
        try {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(1000);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.INVISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }


                public void onAnimationStart(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }
            });
            v.startAnimation(anim);
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        Timber.d("onAttach");
        // Each attach tells the presenter to reconnect. The analytics screen name is set only
        // while an activity is available.
        presenter.onReconnect();

        if (getActivity() != null) {
            analytics.setCurrentScreen(getActivity(), "Ringtone Details", "RingtoneDetailsController");
        }
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        Timber.d("onActivityPaused");
        super.onActivityPaused(activity);
        // Pausing the host activity reports sync as unavailable, and resuming it asks the
        // presenter for a refresh.
        presenter.onSyncNotAvailable();
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        Timber.d("onActivityResumed");
        super.onActivityResumed(activity);
        presenter.onRefreshRequested();
    }

    public RingtoneDetailsContract.Presenter presenter() {
        return presenter;
    }


    public void attachPresenter(RingtoneDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Media getCurrentMedia() {
        // Returns null when the views are not bound, so callers must handle a missing media item.
        return vyngVideoView != null ? vyngVideoView.getCurrentMedia() : null;
    }

    @Override
    public void setTitle(String title) {
        if (ringtoneDetailsHeader != null) ringtoneDetailsHeader.setText(title);
    }

    @Override
    public void showMediaList(List<Media> videos, boolean startAt) {
        // Always starts from index 0. Playback starts only when startAt is true and paused is
        // false.
        if (vyngVideoView != null)
            vyngVideoView.playPlaylist(videos, 0, !paused && startAt, true);
    }

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // Only a push that brings this controller in starts playback through the presenter; exits
        // and other enter changes do not.
        if (changeType.isEnter && changeType.isPush && vyngVideoView != null) {
            presenter.onPlayClicked();
        }
    }

    @Override
    public void showVideos() {
        Timber.d("play");
        if (vyngVideoView != null)
            vyngVideoView.play();
    }

    @Override
    public void setActionsEnabled(boolean paused) {
        Timber.d("RingtoneDetailsController::pause!");
        // The argument is stored as paused and passed to pauseAndHide. True therefore also stops
        // showMediaList from starting playback.
        this.paused = paused;
        if (vyngVideoView != null) vyngVideoView.pauseAndHide(paused);
    }

    @Override
    public void showError() {
        // An error moves playback on to the next item in the playlist.
        vyngVideoView.playNext();
    }

    @Override
    public void setNoContactVisible(boolean noContact) {
        // Only the analytics screen label changes here.
        vyngVideoView.setAnalyticsScreen(noContact ? "My Ringtone Video" : "Contact Ringtone Video");
    }

    @Override
    public void setSubtitle(String title) {
        ringtoneTitle.setText(title);
    }

    @Override
    public void showEmptyState() {
        // All four changes go through applyVisibility, so they are remembered for the next replay.
        // The empty background's VISIBLE is held back while syncing and processing are both true.
        applyVisibility(ringtoneDetailsEmptyBg, View.VISIBLE);
        applyVisibility(vyngVideoView, View.INVISIBLE);
        applyVisibility(ringtoneDetailsTopBackground, View.INVISIBLE);
        applyVisibility(ringtoneDetailsBottomBackground, View.INVISIBLE);

    }

    @Override
    public void showContactDetails() {
        applyVisibility(ringtoneDetailsCallBtn, View.VISIBLE);
    }

    // The value is always remembered; while syncing and processing only hiding is applied at once
    private void applyVisibility(View view, int visibility) {
        putVisibility(view, visibility);
        // Example: with syncing and processing both true, VISIBLE is stored but not applied, while
        // INVISIBLE or GONE takes effect at once. The stored VISIBLE appears later, when
        // restoreHiddenViews replays the map.
        if (syncing && processing && visibility != View.INVISIBLE && visibility != View.GONE) {
            return;
        }

        view.setVisibility(visibility);
    }

    /**
     * Replays every remembered value, including views recorded by applyVisibility as well as those
     * recorded by hideContentForSync.
     */
    private void applyStoredVisibilities() {
        Set<Map.Entry<View, Integer>> entries = savedVisibilities.entrySet();
        for (Map.Entry<View, Integer> entry : entries) {
            entry.getKey().setVisibility(entry.getValue());
        }
    }

    private void saveVisibility(View view) {
        // Records the view's current visibility. putVisibility records an intended value that may
        // not have been applied yet.
        savedVisibilities.put(view, view.getVisibility());
    }

    private void putVisibility(View view, int visibility) {
        savedVisibilities.put(view, visibility);
    }

    @Override
    public void setOfflineMode(boolean isEmptyVisible) {
        Timber.d("hideConnectivityError");
        // Does nothing while the views are unbound.
        if (vyngVideoView == null) return;

        connectionPlaceholder.setVisibility(View.GONE);
        // The video is shown again only if there is a current media item. The presenter is then
        // told about that item even when it is null.
        if (getCurrentMedia() != null) applyVisibility(vyngVideoView, View.VISIBLE);

        if (isEmptyVisible) showEmptyState();
        presenter.onMediaSelected(getCurrentMedia());
    }

    @Override
    public void setPending(boolean pending) {
        // The pending and denied overlays are hidden with INVISIBLE. Through applyVisibility,
        // hiding therefore applies at once even under an overlay, but showing waits while syncing
        // and processing are both true.
        applyVisibility(pendingMode, pending ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDisabled(boolean disabled) {
        applyVisibility(deniedMode, disabled ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.deniedMode)
    void deniedModeClicked() {
        presenter.onVideoNotApprovedClicked();
    }

    @Override
    public void showOffline() {
        Timber.d("showConnectivityError");
        if (vyngVideoView == null) return;
        // setActionsEnabled(false) clears paused before the video and controls are hidden. The
        // placeholder is set directly, so it is not remembered and a replay of saved visibilities
        // leaves it alone.
        setActionsEnabled(false);
        applyVisibility(vyngVideoView, View.INVISIBLE);
        connectionPlaceholder.setVisibility(View.VISIBLE);
        applyVisibility(ringtoneDetailsControls, View.INVISIBLE);

    }

    @Override
    public void showMediaAndUnwatchedCount(List<Media> media, long count) {
        vyngVideoView.insertMedia(media, count);
    }

    @Override
    public void removeMediaFromView(Media media) {
        vyngVideoView.removeMedia(media);
    }

    @Override
    public void showSyncStarted() {
        // If the processing overlay is already up, only the flag is set; hideCurrentRingtone calls
        // back into this method once processing ends. Otherwise the wrapper children are recorded,
        // the controls are hidden, the icon starts turning, and the background, icon and cancel
        // button appear.
        syncing = true;
        if (processing) return;
        hideContentForSync();
        startSyncAnimation();
        ringtoneDetailsSyncBackground.setVisibility(View.VISIBLE);
        syncIcon.setVisibility(View.VISIBLE);
        ringtoneDetailsCancelSyncBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSyncNotStarted() {
        // A repeated call with no sync requested does nothing.
        if (!syncing) return;
        syncing = false;
        // Saved visibilities are replayed before the overlay views are hidden. If processing is
        // still on, its overlay is built again; otherwise the controls come back.
        restoreHiddenViews();
        stopSyncAnimation();
        ringtoneDetailsSyncBackground.setVisibility(View.INVISIBLE);
        syncIcon.setVisibility(View.INVISIBLE);
        ringtoneDetailsCancelSyncBtn.setVisibility(View.INVISIBLE);

        if (processing) {
            showCurrentRingtone();
        } else {
            ringtoneDetailsControls.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrentRingtone() {
        // Processing is set without checking syncing, so this overlay can cover a sync overlay
        // that is already shown. startSyncAnimation disposes any earlier subscription before it
        // starts again.
        processing = true;
        hideContentForSync();

        startSyncAnimation();
        ringtoneDetailsSyncBackground.setVisibility(View.VISIBLE);
        syncIcon.setVisibility(View.VISIBLE);

        ringtoneDetailsProcessingLabel.setVisibility(View.VISIBLE);

        // Every part of the contact-not-synced panel is hidden and its animation cancelled, so the
        // two overlays are never shown together.
        lottieShockSmileView.setVisibility(View.INVISIBLE);
        lottieShockSmileView.cancelAnimation();
        contactIsNotOnVyng.setVisibility(View.INVISIBLE);
        inviteContactDescription.setVisibility(View.INVISIBLE);
        ringtoneDetailsInviteContactBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideCurrentRingtone() {
        // Acts only while processing is on. Example: with syncing and processing both true, this
        // call sets processing to false, replays the saved visibilities, stops the spinner, hides
        // the overlay and shows the controls. showSyncStarted then finds processing false and
        // brings back the sync overlay with its cancel button.
        if (!processing) return;

        processing = false;
        restoreHiddenViews();
        stopSyncAnimation();

        ringtoneDetailsSyncBackground.setVisibility(View.INVISIBLE);
        syncIcon.setVisibility(View.INVISIBLE);
        ringtoneDetailsProcessingLabel.setVisibility(View.INVISIBLE);

        ringtoneDetailsControls.setVisibility(View.VISIBLE);

        if (syncing) {
            showSyncStarted();
        }

        // notOnVyng stays true once set, so the not-synced panel returns after every processing
        // overlay.
        if (notOnVyng) {
            showContactNotSynced();
        }
    }


    private void restoreHiddenViews() {
        applyStoredVisibilities();
    }

    private void hideContentForSync() {
        // Only records the current visibility of each wrapper child, overwriting older entries.
        // The children themselves are left unchanged, and only the controls group is hidden.
        int childCount = wrapper.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = wrapper.getChildAt(i);
            saveVisibility(childAt);
        }

        ringtoneDetailsControls.setVisibility(View.GONE);
    }

    @Override
    public void showInviteFriends() {
        vyngVideoView.playPrevious();
    }

    @Override
    public void showContactNotSynced() {
        // Records the wrapper children and hides the controls, then shows the background, the
        // shock animation and the invite texts. The invite button leads to
        // presenter.onShareClicked through onViewClicked.
        hideContentForSync();

        ringtoneDetailsSyncBackground.setVisibility(View.VISIBLE);
        lottieShockSmileView.setVisibility(View.VISIBLE);
        lottieShockSmileView.setAnimation(R.raw.emoji_shock);
        lottieShockSmileView.playAnimation();
        contactIsNotOnVyng.setVisibility(View.VISIBLE);
        inviteContactDescription.setVisibility(View.VISIBLE);
        ringtoneDetailsInviteContactBtn.setVisibility(View.VISIBLE);
        notOnVyng = true;
    }

    @Override
    public void setContactName(String name) {
        // name must be non-null. Each string is formatted with the name, and the lowercased name
        // is passed as the part to highlight in the accent color.
        contactIsNotOnVyng.setText(textHighlighter.highlightText(textHighlighter.getFormattedString(R.string.contact_is_not_on_vyng, name), name.toLowerCase(), R.color.colorAccent));
        inviteContactDescription.setText(textHighlighter.highlightText(textHighlighter.getFormattedString(R.string.invite_contact, name), name.toLowerCase(), R.color.colorAccent));
    }

    private void startSyncAnimation() {
        // Any earlier subscription is disposed before a new one is made.
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }

        // Goes one full turn counter-clockwise from the current angle, so a restart continues from
        // where the icon stopped. Starting at 90 degrees, it runs from 90 to -270 every 2.5 s, at
        // a constant speed and without end.
        ValueAnimator ofInt = ValueAnimator
                .ofFloat(syncIcon.getRotation(), syncIcon.getRotation() - 360)
                .setDuration(SYNC_ANIMATION_DURATION_MILLIS);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.setRepeatCount(ValueAnimator.INFINITE);

        // The subscription is kept in syncDisposable for stopSyncAnimation and also in
        // disposables, which onDestroyView clears.
        disposables.add(syncDisposable = RxValueAnimator
                .a(ofInt, this::updateSyncRotation)
                .subscribe());

    }

    private void updateSyncRotation(ValueAnimator value) throws Exception {
        // The cast matches the float animator built in startSyncAnimation.
        syncIcon.setRotation((Float) value.getAnimatedValue());
    }

    private void stopSyncAnimation() {
        if (syncDisposable != null) {
            syncDisposable.dispose();
            // Clearing the field lets the next stop or start skip disposal.
            syncDisposable = null;
        }
    }

    @Override
    public void openVideoPicker() {
        Timber.d("close");
        // Pops only this controller from the router. It is reached through a swipe dismiss.
        getRouter().popController(this);
    }


    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        Timber.d("onDetach");
        // Each detach reports sync as stopped and hides the video's loading indicator.
        presenter.onSyncStopped();
        vyngVideoView.hideLoading();
    }


    @Override
    protected void onDestroyView(@NonNull View view) {
        Timber.d("onDestroyView");
        // Playback is stopped and the players are released before the listener is removed. The
        // null check covers a view that was never bound.
        if (vyngVideoView != null) {
            vyngVideoView.stopPlayback();
            vyngVideoView.releasePlayers();
            vyngVideoView.hideLoading();
            vyngVideoView.setListener(null);
        } else {
            Timber.e("vyngVideoView is null! But it shouldn't...");
        }

        if (touchZone != null) uiUtils.removeTouchListener(touchZone);

        if (popupMenu != null) {
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu.setOnDismissListener(null);
            popupMenu.dismiss();
            popupMenu = null;
        }

        // clear disposes every subscription in the set, including the sync rotation, and leaves
        // the set usable for a later view.
        disposables.clear();

        super.onDestroyView(view);
    }

    @OnClick({R.id.ringtoneDetailsCallBtn,
            R.id.ringtoneDetailsCancelSyncBtn,
            R.id.ringtoneDetailsInviteContactBtn,
            R.id.ringtoneDetailsEditBtn})
    void onViewClicked(View view) {
        // Routes the four bound buttons by id. The edit button has no field on this class and
        // serves only as a click source.
        switch (view.getId()) {
            case R.id.ringtoneDetailsCallBtn:
                presenter.onCallButtonClicked();
                break;
            case R.id.ringtoneDetailsCancelSyncBtn:
                presenter.onSyncCanceled();
                break;
            case R.id.ringtoneDetailsInviteContactBtn:
                presenter.onShareClicked();
                break;
            case R.id.ringtoneDetailsEditBtn:
                presenter.onVideosClicked();
        }
    }
}
