/*
 * A Conductor screen for recording and previewing a short video, driven by CameraPresenter. The
 * presenter calls the public methods to create two ExoPlayer instances (cameraPlayer via
 * playVideo, previewPlayer shown in simpleExoPlayerView) and to toggle which controls are visible
 * or enabled. Both players share the track selector and data source factory built by
 * initPlayerFactories, so that method must run first. User actions flow the other way: the shot
 * button's press, end of press animation and release, plus the clicks wired by the view binding,
 * are forwarded to presenter methods.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.BaseHomePresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController;
import com.zalvelin.core.util.UiUtils;

public class CameraController extends BaseHomePresenter<CameraPresenter> {

    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.videoView)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.cameraPreviewView)
    TextureView previewView;
    @BindView(R.id.cameraShotButton)
    CameraButton shotButton;
    @BindView(R.id.cameraSwitchButton)
    ImageButton switchButton;
    @BindView(R.id.musicDescriptionGroup)
    Group musicDescriptionGroup;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.backButton)
    ImageButton backButton;
    @BindView(R.id.trimButton)
    ImageButton trimButton;
    @BindView(R.id.musicText)
    TextView musicText;

    /**
     * Injected in onViewBound and used by setLoading to show or hide a message dialog.
     */
    UiUtils loadingDialog;

    private SimpleExoPlayer cameraPlayer;
    private SimpleExoPlayer previewPlayer;

    private TrackSelector trackSelector;

    private DataSource.Factory dataSourceFactory;

    private Snackbar permissionSnackbar;

    public CameraController() {
        super(R.layout.controller_camera);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection comes first so loadingDialog is set before the base class and the listener
        // setup below run.
        VyngApplication.getInstance().getAppComponent().getGalleryComponent().inject(this);
        super.onViewBound(view);
        // Needs shotButton, so it runs after the base class has handled the bound view.
        setupShotButtonListener();
    }

    @Override
    protected void onDestroyView(View view) {
        // playVideo may never have run on this view, hence the null check.
        if (cameraPlayer != null) {
            cameraPlayer.h();
        }
        // Runs before super.onDestroyView while simpleExoPlayerView is still set, since
        // releasePreviewPlayer dereferences it.
        releasePreviewPlayer();
        super.onDestroyView(view);
    }

    /**
     * Replaces any previous cameraPlayer with a new player for videoUri. Precondition:
     * initPlayerFactories has run, because both the source factory and the player creation read
     * its fields.
     */
    public void playVideo(Uri videoUri) {
        if (cameraPlayer != null) {
            cameraPlayer.h();
            cameraPlayer = null;
        }
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        cameraPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        cameraPlayer.a(1.f);
        cameraPlayer.a(new AudioAttributes.Builder().a(2).b(1).a());
        cameraPlayer.a(0L);
        cameraPlayer.a(videoSource);
    }

    /**
     * Dereferences cameraPlayer with no null check, so playVideo must have been called first.
     */
    public void setCameraPlaying(boolean play) {
        if (play) {
            cameraPlayer.a(true);
        } else {
            cameraPlayer.a(false);
            cameraPlayer.a(0L);
        }
    }

    public void pausePreview() {
        // No preview player yet, or already released: nothing to pause.
        if (previewPlayer == null) {
            return;
        }
        previewPlayer.a(false);
    }

    public void showPreviewVideo(Uri videoUri) {
        // Shares trackSelector with cameraPlayer, so initPlayerFactories must have run.
        previewPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        previewPlayer.a(true);
        // repeat the preview in a loop
        previewPlayer.a(1);
        // Zoom mode fills the view and crops the video rather than letterboxing it; the
        // SurfaceView cast below assumes the player view renders into a SurfaceView.
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        ((SurfaceView) simpleExoPlayerView.getVideoSurfaceView()).setZOrderMediaOverlay(true);
        simpleExoPlayerView.setPlayer(previewPlayer);
        // No playback controls are drawn over the preview.
        simpleExoPlayerView.setUseController(false);
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        previewPlayer.a(true);
        previewPlayer.a(videoSource);
    }

    public void releasePreviewPlayer() {
        // The view is detached before the player goes away; the null check lets this run when no
        // preview was ever shown.
        simpleExoPlayerView.setPlayer(null);
        if (previewPlayer != null) {
            previewPlayer.h();
            previewPlayer = null;
        }
    }

    public void initPlayerFactories() {
        // Both objects are stored in fields and reused by every player this controller creates.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // ExoPlayer's Util builds the user agent from the given name plus app version and platform
        // details.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "com.zalvelin.android"));
    }

    public void openTrackSelector(SelectTrackController trackController) {
        getRouter().pushController(RouterTransaction.with(trackController));
    }

    public void setMusicTitle(String title) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the select-soundtrack
        // placeholder.
        if (!TextUtils.isEmpty(title)) {
            musicText.setText(title);
        } else {
            musicText.setText(R.string.selectSoundrack);
        }
    }

    public void setVideoDuration(Uri videoUri) {
        // Caps the shot button's countdown at the length of videoUri: a 12000 ms video gives a 12
        // s countdown, about 111 ms per animation frame. Long.parseLong throws if the metadata
        // holds no duration.
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(getActivity(), videoUri);
        long duration = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        shotButton.setMaximumDuration(duration);
    }

    public void attachPreview(CameraRecorder cameraRecorder) {
        cameraRecorder.setTextureView(previewView);
    }

    public void showPermissionRequired(boolean show) {
        // Asking to show while the snackbar is already on screen is ignored, so a second one is
        // not stacked.
        if (show && permissionSnackbar != null && permissionSnackbar.isShown()) {
            return;
        }
        if (show) {
            // Indefinite length: it stays until hidden here or its action is tapped.
            permissionSnackbar = Snackbar.make(root, R.string.camera_permission_is_required, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.allow, this::onPermissionAllowClick);
            permissionSnackbar.show();
        } else {
            // Hiding only acts on a snackbar that is still on screen.
            if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                permissionSnackbar.dismiss();
                permissionSnackbar = null;
            }
        }
    }

    private void onPermissionAllowClick(View view) {
        // The allow action hands the permission request back to the presenter.
        getPresenter().requestPermissions();
    }

    public void setShotButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden control frees its layout space; the other
        // visibility setters below follow the same rule.
        shotButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMusicVisible(boolean visible) {
        musicDescriptionGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSwitchVisible(boolean visible) {
        switchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNextVisible(boolean visible) {
        nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTrimVisible(boolean visible) {
        trimButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPreviewVisible(boolean visible) {
        simpleExoPlayerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            loadingDialog.showMessage(R.string.making_video, false);
        } else {
            loadingDialog.hideLoadingDialog();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupShotButtonListener() {
        // Press shows the preview, the end of the press animation starts recording, and release
        // stops it.
        shotButton.setListener(new CameraButton.Listener() {
            @Override
            public void onPress() {
                getPresenter().showPreview();
            }

            @Override
            public void onCountdownFinished() {
                getPresenter().startRecording();
            }

            @Override
            public void onRelease() {
                getPresenter().stopRecording();
            }
        });
    }

    @OnClick(R.id.cameraSwitchButton)
    public void onCameraSwitchTap() {
        getPresenter().toggleCameraSwitch();
    }

    /**
     * Gates the music text and note image clicks, which setControlsEnabled does not disable as
     * views.
     */
    private boolean musicClickable = true;

    @OnClick({R.id.musicText, R.id.musicNoteImage})
    public void onMusicDescriptionClick() {
        // Taps are ignored while controls are disabled.
        if (musicClickable) {
            getPresenter().subscribeToTrackSelection();
        }
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @OnClick(R.id.backButton)
    public void onBackButtonClick() {
        getPresenter().discardRecording();
    }

    @OnClick(R.id.trimButton)
    public void onTrimButtonClicked() {
        getPresenter().emitVideoResult();
    }

    @OnClick(R.id.nextButton)
    public void onNextButtonClicked() {
        getPresenter().emitAudioResult();
    }

    /**
     * The music entries are blocked through musicClickable instead of setEnabled.
     */
    public void setControlsEnabled(boolean enabled) {
        shotButton.setEnabled(enabled);
        trimButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        backButton.setEnabled(enabled);
        switchButton.setEnabled(enabled);

        musicClickable = enabled;
    }
}
