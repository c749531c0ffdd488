/*
 * Shows a list of Media in a RelativeLayout. The main ThumbnailRenderer player is fed by the
 * ChannelMediaSource playlist, and an ImageView is laid over it when the image renderer hands back
 * a bitmap. Callers load media with playSingleMedia or playPlaylist, then play, pause, step, stop
 * or release. Player callbacks drive VideoViewCallback notices, a 90 ms progress poll and view
 * tracking through shared flags such as playing, restartPending, pausedByUser, changingMedia and
 * pendingViewMark. Media that reach 10% progress collect in viewedList and are enqueued to
 * SendVideoViewedJobService on release. Each mark logs a "video_played" event and increments play
 * counts on the IO scheduler, while a second player can replace the main player's sound.
 */
package com.zalvelin.android.ui.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.firebase.PerformanceTraceManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.services.SendVideoViewedJobService;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.ChannelMediaSource;
import com.zalvelin.android.video.ImageRenderer;
import com.zalvelin.android.video.ImageRendererFactory;
import com.zalvelin.android.video.LoadErrorListener;
import com.zalvelin.android.video.ThumbnailRenderer;
import com.zalvelin.android.video.VideoController;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.yqritc.scalablevideoview.ScalableType;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class VyngVideoView extends RelativeLayout
        implements
        AudioRendererEventListener,
        Player.EventListener,
        VideoRendererEventListener,
        ImageRenderer.BitmapListener {

    /**
     * Progress fraction a media must reach before addCurrentMediaToViewed records it; for example,
     * a 30000 ms clip must be at 3000 ms or later.
     */
    private final float minViewedProgress = 0.1f;

    @Inject ConnectionMonitor settingsStore;

    @Inject AnalyticsHub analytics;

    @Inject AndroidHelper mediaUrlResolver;

    @Inject MediaRepository utilHelper;

    /**
     * Used both to count plays in recordViewed and to build the call-screen source in
     * playCallScreenVideo.
     */
    @Inject MediaSourceFactory viewedMediaStore;

    /**
     * Holds the media given to setMedias and builds the MediaSource passed to player.prepare;
     * getMediaAt reads media back from it by window index.
     */
    @Inject ChannelMediaSource playlist;

    @Inject PerformanceTraceManager eventTracker;

    private DefaultTrackSelector trackSelector;

    @Inject RingerManager ringerSettings;

    @Inject CacheListeners videoCache;

    @Inject SchedulerProvider utilities;

    @Inject ChannelDataRepository channelRepository;

    @Inject FirebaseJobDispatcher jobDispatcher;

    /**
     * Result of getCurrentVideoFormat, worked out from the renderer enable flags and whether
     * frameImage holds a drawable.
     */
    public enum VideoFormat {VIDEO_WITH_AUDIO, VIDEO_NO_AUDIO, IMAGE, NONE}

    /**
     * Set to PREPARED on STATE_READY and UNPREPARED on STATE_IDLE; it starts null, so an ended
     * player is not restarted until it has been ready once.
     */
    private enum PrepareState {UNPREPARED, PREPARED}

    private SimpleExoPlayerView playerView;

    private ImageView frameImage;

    private VideoViewCallback listener;

    private ScalableType scaleType;

    /**
     * Toggled only by onVideoEnabled/onVideoDisabled; audioEnabled below is toggled by the audio
     * renderer callbacks.
     */
    private boolean videoEnabled;

    private boolean audioEnabled;

    /**
     * Last value given to setVolume, kept even when no player takes it; getVolume compares it with
     * both players' volumes.
     */
    private float volume;

    /**
     * Whether playback was requested. markCurrentVideoViewed also reads it to decide whether watch
     * time is reported, and clears it after reporting.
     */
    private boolean playing;

    //player states
    private boolean restartPending = false;
    /**
     * True when media were loaded without preparing; the next play() then prepares the playlist
     * before starting.
     */
    private boolean resumeOnStart = false;
    /**
     * Set by pausePlayback so that a media paused by the user still gets its watch time reported
     * by markCurrentVideoViewed even though playing is false.
     */
    private boolean pausedByUser = false;
    private Handler handler;

    /**
     * Created on first use by showLoadingRunnable and reused after that; hideLoading dismisses it
     * but keeps the instance.
     */
    private ProgressDialog loadingDialog;

    /**
     * Posted with a 2000 ms delay by showLoadingDelayed and removed by hideLoading, so the dialog
     * only appears when loading lasts longer than the delay. It does nothing unless the view's
     * context is an Activity, and it skips show() while that Activity is finishing.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            if (context instanceof Activity) {

                if (loadingDialog == null) {
                    String msg = context.getString(R.string.loading_video);
                    loadingDialog = new ProgressDialog(context);
                    loadingDialog.setMessage(msg);
                }

                if (!((Activity) context).isFinishing()) {
                    loadingDialog.show();
                }
            }
        }
    };

    /**
     * Null means nothing is saved. muteVolume stores a value only the first time, so muting twice
     * still restores the volume from before the first mute; restoreVolume resets both to null.
     */
    private Float savedPlayerVolume;
    private Float savedOverrideVolume;

    /**
     * Index passed to playPlaylist. getCurrentMedia trusts it only while it is previousIndex + 1,
     * and otherwise sets it to -1 for good and asks the player instead.
     */
    private int currentIndex = -1;

    /**
     * Null until the first onVideoSizeChanged call.
     */
    private Point videoSize;

    private boolean looping = false;
    /**
     * Gate for shouldOverrideSound; while false the sound always goes through the main player.
     */
    private boolean allowSoundOverride = false;
    /**
     * When false, markCurrentVideoViewed skips the watch-time event; play counts are still queued.
     */
    private boolean trackViews = true;

    private ThumbnailRenderer player;
    /**
     * Created on first use in startOverridePlayback; null until then, which the volume and pause
     * methods check.
     */
    private ThumbnailRenderer audioOverridePlayer;
    /**
     * Created from videoCache in initPlayer and told which media are currently loaded via
     * setSingleLock/setLockedMedias.
     */
    private CacheListeners.LockedMediaIds mediaCache;

    /**
     * Window index of the media shown before the latest transition. notifyVideoChanged marks this
     * media viewed and then moves the index to the current window.
     */
    private int previousIndex = 0;

    /**
     * Player position captured by the progress poll, playNext and stopPlayback; reportWatchTime
     * uses it as the watched time unless restartPending replaces it with the full duration.
     */
    private long watchedDuration;
    /**
     * May hold the same media more than once; sendViewedMedia sends it and clears it.
     */
    private List<Media> viewedList = new ArrayList<>();
    private String analyticsScreen;

    /**
     * Local copy of the loaded media. Load-error handling removes entries from it and rebuilds the
     * playlist from what is left.
     */
    private List<Media> mediaList;
    /**
     * Set by playNext/playPrevious, which already called addCurrentMediaToViewed, so the following
     * onPositionDiscontinuity does not add the previous media a second time; it is cleared there.
     */
    private boolean changingMedia = false;

    private PrepareState prepareState;

    //Playlist
    LoadErrorListener loadErrorListener = new LoadErrorListener() {
        // The first three overloads carry no media id, so the error is charged to the first entry
        // of mediaList; with a null or empty list they do nothing.
        @Override
        public void onLoadError(
                DataSpec loadTaskId,
                int dataType,
                int trackType,
                Format trackFormat,
                int trackSelectionReason,
                Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded,
                IOException error,
                boolean wasCanceled) {
            if (mediaList == null || mediaList.size() <= 0) {
                return;
            }
            handleVideoLoadError(mediaList.get(0).getServerUid(), error);
        }

        @Override
        public void onLoadError(IOException error) {
            if (mediaList == null || mediaList.size() <= 0) {
                return;
            }
            handleVideoLoadError(mediaList.get(0).getServerUid(), error);
        }

        @Override
        public void onLoadError(Uri url, IOException error) {
            if (mediaList == null || mediaList.size() <= 0) {
                return;
            }
            handleVideoLoadError(mediaList.get(0).getServerUid(), error);
        }

        // This overload names the failing media directly and passes the id through unchanged.
        @Override
        public void onLoadError(String videoId, Exception error) {
            handleVideoLoadError(videoId, error);
        }
    };

    /**
     * An EOFException removes the media whose id matches (case-insensitive) and rebuilds the
     * playlist without notifying the listener; if nothing matches, nothing happens. Another
     * IOException with a non-empty id works on the media at previousIndex rather than the given
     * id, and the listener gets a VideoException when the cause is FileNotFoundException. Any
     * other error goes straight to the listener, and the catch still reports the original error if
     * this handling throws.
     */
    protected void handleVideoLoadError(String id, Exception error) {
        Timber.d("VyngVideoView.handleVideoLoadError: " + id + " " + error.toString());
        try {
            if ((error instanceof EOFException) && playlist != null && mediaList != null) {
                for (int i = 0; i < mediaList.size(); i++) {
                    Media media = mediaList.get(i);
                    if (media.getServerUid().equalsIgnoreCase(id)) {
                        removeMediaAt(i);
                        Timber.d("VyngVideoView.handleVideoLoadError: Removed " + media.getServerUid() + " from medias");
                        return;
                    }
                }
            } else if (error instanceof IOException && !TextUtils.isEmpty(id)) {
                // The broken entry is looked up by previousIndex; the id only decides which branch
                // runs and goes into the VideoException.
                Media media = getMediaAt(previousIndex);
                if (media != null && media.getChannel() != null) {
                    if (channelRepository.removeBrokenLocalMedia(media.getChannel(), media)) {
                        // If the media is not in mediaList, indexOf gives -1, ArrayList.remove
                        // throws, and the catch below reports the original error.
                        removeMediaAt(mediaList.indexOf(media));
                        Timber.d("VyngVideoView.handleVideoLoadError: Removed " + media.getServerUid() + " from medias");
                    }
                }
                if (listener != null) {
                    Timber.e("RingtoneDetailsPresenter::showMediasInView: ERROR: %s", id);

                    if (isFileNotFound(error)) {
                        listener.onError(new VideoException(id, error));
                    } else {
                        listener.onError(error);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        } catch (Exception e) {
            // Exceptions raised while handling are logged, and the listener still receives the
            // error that started the handling.
            Timber.i(e);
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    /**
     * The player is stopped before the playlist changes, then the remaining list is set again as
     * Media.Type.DASH, the error listener is re-attached and the player re-prepared with the old
     * play-when-ready value.
     */
    private void removeMediaAt(int i) {
        mediaList.remove(i);
        player.stop();
        playlist.setMedias(mediaList, Media.Type.DASH);
        playlist.setListener(loadErrorListener);
        player.setPlayWhenReady(playing);
        player.prepare(playlist.getMediaSource());
    }

    /**
     * Checks only the direct cause, one level deep.
     */
    private boolean isFileNotFound(Exception error) {
        return (
                error.getCause() != null &&
                        error.getCause() instanceof FileNotFoundException
        );
    }

    /**
     * Each constructor ends in initPlayer, so the players and injected fields exist as soon as the
     * view is built outside edit mode.
     */
    public VyngVideoView(Context context) {
        super(context);
        initPlayer();
    }

    public VyngVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VyngVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlayer();
    }

    /**
     * Reports progress to the listener and stores the position as watchedDuration. Above 96% with
     * looping on, it seeks to 0 and sets restartPending and pendingViewMark, so the loop counts as
     * a full watch and the next change marks the view. For example, 9700 of 10000 ms is 0.97 and
     * restarts. It reposts itself every 90 ms only while the player is playing; play() and
     * onRenderedFirstFrame start it again.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (player == null) {
                return;
            }

            float progress = getProgressFloat();

            if (listener != null) {
                listener.onVideoPlayProgress(progress);
            }

            watchedDuration = getWatchedDuration();

            if (progress > 0.96f) {
                if (looping) {
                    pendingViewMark = true;
                    restartPending = true;
                    player.seekTo(0);
                }
            }

            if (player.isPlaying()) {
                handler.postDelayed(progressUpdater, 90);
            }
        }
    };

    /**
     * Position divided by duration, for example 2500 / 10000 = 0.25. The result is 0 whenever the
     * duration is not positive, so unknown lengths never pass the 10% viewed threshold.
     */
    private float getProgressFloat() {
        if (player.getDuration() > 0) {
            return ((float) player.getCurrentPosition()) / player.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Gives the video surface a fixed size inside the player view, passing the gravity value as it
     * stands.
     */
    public void setSurfaceSize(int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, 15);
        playerView.getVideoSurfaceView().setLayoutParams(params);
    }

    /**
     * Returns -1 when there is no player; reportWatchTime treats a negative duration as nothing to
     * report.
     */
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }

        return -1;
    }

    public void setAnalyticsScreen(String screen) {
        this.analyticsScreen = screen;
    }

    /**
     * This is the current position, not time accumulated across seeks or loops.
     */
    public long getWatchedDuration() {
        return player.getCurrentPosition();
    }

    /**
     * restartPending makes the next watch-time report use the full duration, and pausedByUser lets
     * that report happen even though playing may already be false.
     */
    public void pausePlayback() {
        restartPending = true;
        pausedByUser = true;
        player.pause();
    }

    /**
     * Runs once: edit mode and an existing playerView both return early. Injection comes first
     * because the bandwidth meter and cache listener below come from injected objects. The image
     * renderer factory reports bitmaps back through onBitmapChanged. The surface and frame image
     * both start hidden until playback or a bitmap shows one of them.
     */
    protected void initPlayer() {
        if (isInEditMode()) {
            return;
        }

        if (playerView != null) {
            return;
        }

        // Everything below uses injected fields, so this call must stay ahead of them.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectVyngVideoView(this);

        // One cache listener per view; playSingleMedia and playPlaylist pass it their media.
        mediaCache = videoCache.createListener();

        handler = new Handler();

        //create ExoPlayer
        AdaptiveTrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory(settingsStore.getBandwidthMeter());
        // Shared with audioOverridePlayer when that player is created.
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        // Passing this as BitmapListener is how image media reach the view, through
        // onBitmapChanged.
        ImageRendererFactory rendererFactory = new ImageRendererFactory(this.getContext(), this);
        player = new ThumbnailRenderer(
                rendererFactory,
                trackSelector,
                new DefaultLoadControl()
        );
        player.addListener(this);
        player.setAudioDebugListener(this);
        player.setVideoListener(this);
        playing = false;
        player.setPlayWhenReady(playing);

        player.setListener(this);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        //create SimpleExoPlayerView for video rendering
        playerView = new SimpleExoPlayerView(getContext());
        playerView.setLayoutParams(layoutParams);
        playerView.setPlayer(player);
        // Mode 4 is what setScaleType uses for CENTER_CROP, though the scaleType field stays null
        // until setScaleType is called.
        playerView.setResizeMode(4);
        playerView.setUseController(false);
        // The surface stays hidden until play(), or playSingleMedia with autoplay or prepareNow,
        // makes it visible.
        playerView.getVideoSurfaceView().setVisibility(INVISIBLE);
        addView(playerView);

        // Added after playerView, so it draws on top; showFrame and onVideoEnabled swap the two
        // views.
        frameImage = new ImageView(getContext());
        frameImage.setVisibility(INVISIBLE);
        frameImage.setLayoutParams(layoutParams);
        frameImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameImage);

        // Starts each new player setup with an empty viewed list.
        clearViewedList();
    }

    /**
     * Casts the surface to SurfaceView to set whether it draws as a media overlay above other
     * surfaces.
     */
    public void setZorder(boolean onTop) {
        SurfaceView surfaceView = (SurfaceView) playerView.getVideoSurfaceView();
        surfaceView.setZOrderMediaOverlay(onTop);
    }

    /**
     * Returns the largest of the stored volume and both players' volumes; for example, stored 0.5,
     * main player muted at 0 and override at 0.8 gives 0.8.
     */
    public float getVolume() {
        float res = volume;
        if (player != null) {
            res = Math.max(res, player.getVolume());
        }
        if (audioOverridePlayer != null) {
            res = Math.max(res, audioOverridePlayer.getVolume());
        }

        return res;
    }

    /**
     * Only one player gets the new volume: the override player when shouldOverrideSound holds for
     * the current media, otherwise the main player. The value is stored first, so getVolume
     * reflects it even when no player applies it.
     */
    public void setVolume(float volume) {

        try {
            Media media = getCurrentMedia();
            // With no current media, sound is treated as not overridden and the main player gets
            // the volume.
            boolean overrideSound = media != null && shouldOverrideSound(media);
            this.volume = volume;

            if (player != null && !overrideSound) {
                player.setVolume(volume);
            }

            if (audioOverridePlayer != null && overrideSound) {
                audioOverridePlayer.setVolume(volume);
            }
        } catch (IllegalStateException e) {
            Timber.i(e);
        }
    }

    /**
     * For example, a main player at 0.7 muted twice keeps savedPlayerVolume at 0.7, not 0, so
     * restoreVolume brings back 0.7.
     */
    public void muteVolume() {
        try {
            if (player != null) {
                if (savedPlayerVolume == null) {
                    savedPlayerVolume = player.getVolume();
                }
                player.setVolume(0);
            }

            if (audioOverridePlayer != null) {
                if (savedOverrideVolume == null) {
                    savedOverrideVolume = audioOverridePlayer.getVolume();
                }
                audioOverridePlayer.setVolume(0);
            }
        } catch (IllegalStateException e) {
            Timber.i(e);
        }
    }

    /**
     * Each saved value is cleared even when its player is null, so a later mute saves afresh.
     */
    public void restoreVolume() {
        try {
            if (player != null) {
                if (savedPlayerVolume != null) {
                    player.setVolume(savedPlayerVolume);
                }

            }

            savedPlayerVolume = null;

            if (audioOverridePlayer != null) {
                if (savedOverrideVolume != null) {
                    audioOverridePlayer.setVolume(savedOverrideVolume);
                }
            }
            savedOverrideVolume = null;
        } catch (IllegalStateException e) {
            Timber.i(e);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public ScalableType getScaleType() {
        return scaleType;
    }

    /**
     * Only CENTER_CROP (mode 4) and FIT_CENTER (mode 0) are handled; any other type leaves both
     * the field and the resize mode unchanged.
     */
    public void setScaleType(ScalableType scaleType) {
        if (scaleType == ScalableType.CENTER_CROP) {
            this.scaleType = ScalableType.CENTER_CROP;
            playerView.setResizeMode(4);
        } else if (scaleType == ScalableType.FIT_CENTER) {
            this.scaleType = ScalableType.FIT_CENTER;
            playerView.setResizeMode(0);
        }
    }

    public void setAllowSoundOverride(boolean allow) {
        this.allowSoundOverride = allow;
    }

    /**
     * Loads a one-item list typed Media.Type.OTHER and sets its audio attributes from type. With
     * autoplay, it prepares and shows the surface now. Without autoplay but with prepareNow, it
     * prepares, shows the surface and clears resumeOnStart. Without prepareNow, resumeOnStart
     * makes the next play() prepare again, even after an autoplay prepare. previousIndex = 0 and
     * pendingViewMark = false mean the first transition only arms view marking.
     */
    public void playSingleMedia(
            Media media,
            int type,
            boolean trackViews,
            boolean autoplay,
            boolean prepareNow
    ) {
        Timber.d("Start playing: allowSoundOverride: %s", allowSoundOverride);
        // Ends the incoming-call performance trace when single-media playback is set up.
        eventTracker.stopTrace(PerformanceTraceManager.TraceName.INCOMING_CALL_VIDEO_SHOWN);
        this.trackViews = trackViews;

        playing = autoplay;
        player.setPlayWhenReady(playing);

        mediaList = new ArrayList<>();
        mediaList.add(media);

        mediaCache.setSingleLock(media);

        playlist.setMedias(mediaList, Media.Type.OTHER);
        playlist.setListener(loadErrorListener);

        // The caller's type value goes into the main player's audio attributes through the builder
        // as given.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .b(type)
                .build();

        player.setAudioAttributes(attributes);

        // Setting playWhenReady before prepare lets autoplay start as soon as the source is ready.
        if (autoplay) {
            playerView.getVideoSurfaceView().setVisibility(VISIBLE);
            player.prepare(playlist.getMediaSource());
        } else {
            playerView.getVideoSurfaceView().setVisibility(INVISIBLE);
        }

        if (prepareNow && !autoplay) {
            player.prepare(playlist.getMediaSource());
            playerView.getVideoSurfaceView().setVisibility(VISIBLE);
            resumeOnStart = false;
        } else if (!prepareNow) {
            resumeOnStart = true;
        }

        previousIndex = 0;
        pendingViewMark = false;
    }

    /**
     * Builds the override player on first use with default renderers, repeat-all and the shared
     * track selector; playWhenReady is set only then, so autoplay has effect only on the first
     * call. When the player's volume reads 0, stream volumes are logged to help diagnose silent
     * playback. The main player is muted last so only the override sound is heard.
     */
    private void startOverridePlayback(MediaSource mediaSource, int type, boolean autoplay) {
        if (audioOverridePlayer == null) {
            audioOverridePlayer = new ThumbnailRenderer(
                    new DefaultRenderersFactory(getContext()),
                    trackSelector,
                    new DefaultLoadControl()
            );
            audioOverridePlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            audioOverridePlayer.addAudioDebugListener(this);
            audioOverridePlayer.setPlayWhenReady(autoplay);
        }

        Timber.d("Start playing: : " + type + " " + ringerSettings.getDefaultRingtoneUri() + " volume: " + audioOverridePlayer.getVolume());
        if (audioOverridePlayer.getVolume() == 0) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            Timber.e("Audio Override Volume is 0: %s", type);

            if (audioManager != null) {
                Timber.e("Volume: " + type + " " +
                        audioManager.getStreamVolume(type) + " " +
                        audioManager.getStreamVolume(AudioManager.STREAM_RING) + " " +
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + " " +
                        audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + " " +
                        audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            }
        }

        AudioAttributes attributes = new AudioAttributes.Builder()
            .b(type)
            .build();

        audioOverridePlayer.setAudioAttributes(attributes);

        audioOverridePlayer.prepare(mediaSource);
        player.setVolume(0);
    }

    /**
     * Returns false unless allowSoundOverride is set. The result starts true when the media has a
     * channel that is not played as ringer. It is then forced true if the mime type of the URL
     * (the cached URL when cached) or of the file path it resolves to contains "image". The image
     * checks can only turn it on, and a failure resolving the path keeps the channel-based result.
     */
    private boolean shouldOverrideSound(Media media) {
        String mediaUrl = media.isCached() ? media.getCachedMediaUrl() : media.getMedialUrl();

        boolean overrideSound = false;
        if (allowSoundOverride) {
            overrideSound = media.getChannel() != null &&
                    !media.getChannel().getPlayAsRinger();

            Timber.d("Start playing: overrideSound channel: %s", overrideSound);

            if (media.getChannel() == null) {
                Timber.e("Error: media witout channel: %s", media.toString());
            } else {
                Timber.d("Start playing: channelTitle: %s", media.getChannel().getTitle());
            }

            // Image media have no sound of their own, so they always use the override player.
            String mimeType = mediaUrlResolver.getMimeTypeFromUrl(mediaUrl);

            if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image")) {
                overrideSound = true;
            } else {
                try {
                    String filePath = mediaUrlResolver.getFilePathFromUri(Uri.parse(mediaUrl));
                    mimeType = mediaUrlResolver.getMimeTypeFromUrl(filePath);
                    if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image")) {
                        overrideSound = true;
                    }
                } catch (Exception e) {
                    Timber.w("workaround crash, nothing horrible");
                }
            }

            Timber.d("Start playing: overrideSound mimeType: %s", overrideSound);
        }
        return overrideSound;
    }

    /**
     * showLoading both starts the delayed loading dialog (only for a non-empty list) and becomes
     * the play-when-ready value. prepareNow prepares at once, resetting position and state;
     * otherwise preparing waits for play(). With firstIndex 3, previousIndex becomes 2 and
     * currentIndex 3, so getCurrentMedia returns item 3 without asking the player. With firstIndex
     * 0, both become 0 and the player's window index is used.
     */
    public void playPlaylist(
            List<Media> medias, int firstIndex,
            boolean showLoading,
            boolean prepareNow
    ) {
        initPlayer();

        if (showLoading && medias.size() > 0) {

            showLoadingDelayed();
        } else {
            hideLoading();
        }

        Timber.d("medias: %s", medias.size());

        mediaList = new ArrayList<>();
        mediaList.addAll(medias);

        // The cache listener gets the caller's list, while the playlist gets the local copy.
        mediaCache.setLockedMedias(medias);

        playlist.setMedias(mediaList, Media.Type.DASH);
        playlist.setListener(loadErrorListener);

        if (prepareNow) {
            player.prepare(playlist.getMediaSource(), true, true);
        } else {
            resumeOnStart = true;
        }

        if (player != null) {
            previousIndex = Math.max(0, firstIndex - 1);
            currentIndex = firstIndex;
            player.setStartIndex(firstIndex);
            playing = showLoading;
            player.setPlayWhenReady(showLoading);
        }
    }

    /**
     * currentIndex is used only while it is exactly previousIndex + 1; otherwise it is set to -1
     * and the player's current window index decides, which stays true for later calls too.
     */
    public Media getCurrentMedia() {
        if (player != null) {
            if (currentIndex == previousIndex + 1) {
                return getMediaAt(currentIndex);
            } else {
                currentIndex = -1;
                return getMediaAt(player.getCurrentWindowIndex());
            }
        }

        return null;
    }

    /**
     * When playlist is null, the first media is returned whatever index was asked for.
     */
    public Media getMediaAt(int index) {
        if (playlist != null) {
            return playlist.getMedia(index);
        } else if (mediaList != null && mediaList.size() > 0) {

            return mediaList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Runs the deferred prepare left by playSingleMedia or playPlaylist, shows the surface and
     * starts playback. The progress poll is removed before being posted again, so play() leaves
     * one chain running no matter how often it is called. PlaybackCallback listeners get
     * onResumed.
     */
    public void play() {
        if (player == null) {
            return;
        }

        if (resumeOnStart) {
            resumeOnStart = false;

            player.prepare(playlist.getMediaSource());
        }

        playing = true;
        playerView.getVideoSurfaceView().setVisibility(VISIBLE);
        player.setPlayWhenReady(playing);

        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 90);

        if (listener instanceof PlaybackCallback) {
            ((PlaybackCallback) listener).onResumed();
        }

        Timber.i(
                "%s.play: current bitrate estimate %d",
                VyngVideoView.class.getSimpleName(),
                settingsStore.getBandwidthMeter().getBitrateEstimate()
        );
    }

    /**
     * Does nothing unless one of the players is playing, so listeners are not sent onPaused for a
     * view that is already paused.
     */
    public void pauseAndHide(boolean hide) {
        if (
                !(player != null && player.isPlaying() ||
                        audioOverridePlayer != null && audioOverridePlayer.isPlaying())
        ) {
            return;
        }

        if (hide) {
            playerView.getVideoSurfaceView().setVisibility(INVISIBLE);
        }

        playing = false;

        if (player != null) {
            player.setPlayWhenReady(playing);
        }

        if (audioOverridePlayer != null) {
            audioOverridePlayer.setPlayWhenReady(false);
        }

        // Drops any queued play-count work from an earlier mark.
        cancelViewMarks();

        if (listener instanceof PlaybackCallback) {
            ((PlaybackCallback) listener).onPaused();
        }
    }

    /**
     * Captures the position, reports and marks the current media, and adds it to viewedList when
     * it reached 10% before stopping both players. The players are stopped, not released, so they
     * can be prepared again.
     */
    public void stopPlayback() {
        if (player != null) {
            // playing is forced true so markCurrentVideoViewed reports watch time for the media being
            // stopped.
            playing = true;

            watchedDuration = getWatchedDuration();
            markCurrentVideoViewed(getCurrentMedia());
            addCurrentMediaToViewed();
        }

        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            handler.removeCallbacks(progressUpdater);
            hideLoading();
        }

        if (audioOverridePlayer != null) {
            audioOverridePlayer.setPlayWhenReady(false);
            audioOverridePlayer.stop();
        }
    }

    /**
     * The main player is released and set to null, so later calls that check for null return
     * early. Any collected views are handed to the job dispatcher at the end.
     */
    public void releasePlayers() {
        if (player != null) {
            hideVideoSurface();

            player.setPlayWhenReady(false);

            player.removeListener(this);
            player.stop();
            player.release();

            handler.removeCallbacks(progressUpdater);
            hideLoading();

            player = null;
        }

        if (audioOverridePlayer != null) {
            audioOverridePlayer.setPlayWhenReady(false);
            audioOverridePlayer.stop();
            audioOverridePlayer.release();
        }

        sendViewedMedia();
    }

    public void hideVideoSurface() {
        if (playerView != null) {
            playerView.getVideoSurfaceView().setVisibility(INVISIBLE);
        }
    }

    /**
     * Restarts the playlist at the removed index, so the following item plays next; for example,
     * removing B from [A, B, C] gives [A, C] starting at C. The current playing value is used both
     * for showing loading and for preparing now.
     */
    public void removeMedia(Media media) {
        int indexOfMediaToRemove = mediaList.indexOf(media);
        if (indexOfMediaToRemove == -1) {
            Timber.e("VyngVideoView::removeNotFoundMedia: Can't find video to delete it from playlist");
            return;
        }

        mediaList.remove(indexOfMediaToRemove);

        playPlaylist(mediaList, indexOfMediaToRemove, playing, playing);
    }

    /**
     * Receives media changes, errors, first-frame notices and progress fractions (0 to about 1)
     * from this view.
     */
    public interface VideoViewCallback {

        void onVideoChanged(Media media);

        void onError(Exception e);

        void onFirstFrameRendered();

        void onVideoPlayProgress(float progress);
    }

    /**
     * The view checks for this subtype with instanceof, so a plain VideoViewCallback just does not
     * get pause or resume notices.
     */
    public interface PlaybackCallback extends VideoViewCallback {

        void onPaused();

        void onResumed();
    }

    /**
     * Wraps from the last window to 0; with 3 windows and the current index 2, lastIndex is 2, so
     * it seeks to 0. With no timeline, lastIndex stays 0 and every call seeks to 0.
     */
    public void playNext() {
        if (player == null) {
            return;
        }

        changingMedia = true;

        addCurrentMediaToViewed();

        int lastIndex = 0;
        if (player.getCurrentTimeline() != null) {
            lastIndex = player.getCurrentTimeline().getWindowCount() -1 ;
        }

        int curIndex = player.getCurrentWindowIndex();

        int nextIndex = (curIndex < lastIndex) ? curIndex + 1 : 0;

        watchedDuration = getWatchedDuration();
        player.seekTo(nextIndex, 0);
    }

    /**
     * Does not wrap: at index 0 nothing is sought, yet the current media may already have been
     * added to viewedList and changingMedia stays set until the next discontinuity.
     */
    public void playPrevious() {
        if (player == null) {
            return;
        }

        changingMedia = true;

        addCurrentMediaToViewed();

        int curIndex = player.getCurrentWindowIndex();
        if (curIndex > 0) {
            player.seekTo(curIndex - 1, 0);
        }
    }

    /**
     * A media below 10% progress is not added; for example, 800 ms into a 10000 ms clip gives
     * 0.08.
     */
    private void addCurrentMediaToViewed() {
        Media media = getCurrentMedia();
        if (media == null) {
            Timber.w("VyngVideoView::addCurrentMediaToViewedList: try to add null media to viewed list");
            return;
        }

        float progress = getProgressFloat();
        if (progress < minViewedProgress) {
            return;
        }

        addToViewedList(media);
    }

    private void addToViewedList(Media media) {
        if (media == null) {
            Timber.w("VyngVideoView::addToViewedList: try to add to viewed null media");
            return;
        }

        viewedList.add(media);
    }

    private void clearViewedList() {
        viewedList.clear();
    }

    /**
     * The whole batch is sent under the channel of the first viewed media. If that media has no
     * channel, nothing is sent and the list is kept for a later call.
     */
    private void sendViewedMedia() {
        if (viewedList.isEmpty()) {
            return;
        }

        Media firstMedia = viewedList.get(0);
        Channel channel = firstMedia.getChannel();
        if (channel != null) {
            String channelId = channel.getServerUid();
            SendVideoViewedJobService.enqueue(jobDispatcher, getViewedMediaUids(), channelId);
            clearViewedList();
        }
    }

    private List<String> getViewedMediaUids() {
        List<String> viewedMediaUids = new ArrayList<>();
        for (Media media: viewedList) {
            viewedMediaUids.add(media.getServerUid());
        }
        return viewedMediaUids;
    }

    /**
     * Pairs with hideLoading, which onRenderedFirstFrame and onPlayerError call, so the dialog
     * only shows when the first frame takes more than 2000 ms.
     */
    public void showLoadingDelayed() {
        handler.postDelayed(showLoadingRunnable, 2000L);
    }

    /**
     * Cancels a dialog that has not shown yet and dismisses one that has.
     */
    public void hideLoading() {
        handler.removeCallbacks(showLoadingRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Video wins over the frame image: an enabled video renderer without audio gives
     * VIDEO_NO_AUDIO even if frameImage still holds a bitmap.
     */
    public VideoFormat getCurrentVideoFormat() {
        if (videoEnabled) {
            if (audioEnabled) {
                return VideoFormat.VIDEO_WITH_AUDIO;
            } else {
                return VideoFormat.VIDEO_NO_AUDIO;
            }
        } else if (frameImage.getDrawable() != null) {
            return VideoFormat.IMAGE;
        } else {
            return VideoFormat.NONE;
        }
    }

    public Point getLastVideoSize() {
        return videoSize;
    }

    /**
     * False means the next media change only arms marking instead of marking; loop restarts in
     * progressUpdater set it to true.
     */
    private boolean pendingViewMark = false;

    /**
     * Marks the media at the old previousIndex, then tells the listener about the current media,
     * and only after that moves previousIndex to the index read at the start. Keeping this order
     * makes getCurrentMedia compare currentIndex against the old previousIndex.
     */
    private void notifyVideoChanged() {
        int curIndex = player.getCurrentWindowIndex();

        if (pendingViewMark) {
            markCurrentVideoViewed(getMediaAt(previousIndex));
        } else {
            // the first change only arms view marking for later changes
            pendingViewMark = true;
        }

        if (listener != null) {
            Media media = getCurrentMedia();
            listener.onVideoChanged(media);
        }

        previousIndex = curIndex;

        Timber.i(
                "%s.notifyVideoChanged: current bitrate estimate %d",
                VideoController.class.getSimpleName(),
                settingsStore.getBandwidthMeter().getBitrateEstimate()
        );
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Any earlier pending mark is cancelled, so at most one mark is in flight. Watch time is
     * reported on the calling thread; the play count work runs on the IO scheduler.
     */
    private void markCurrentVideoViewed(Media media) {
        cancelViewMarks();

        // Both flags are cleared after reporting, so another mark for the same stop reports no
        // watch time until playing or pausedByUser is set again.
        if (media != null && trackViews && (playing || pausedByUser)) {
            pausedByUser = false;
            playing = false;

            reportWatchTime(media);
        }

        // The play-count step is queued even when watch time was skipped; recordViewed ignores a
        // null media.
        disposables.add(
                Observable
                        .just("view")
                        .subscribeOn(utilities.getIoScheduler())
                        .doOnNext(id -> recordViewed(media, id))
                        .subscribe()
        );
    }

    /**
     * Counts a play only for media whose channel exists and is not of type "temporary", and only
     * when the screen is not "Upload Gallery".
     */
    private void recordViewed(Media media, String id) throws Exception {
        if (media == null) {
            return;
        }

        Timber.d("VyngVideoView.markCurrentVideoViewed: %s", media.getServerUid());

        if (media.getChannel() != null && !"temporary".equals(media.getChannel().getType())) {
            if (!"Upload Gallery".equals(analyticsScreen)) {
                viewedMediaStore.incrementPlayCount(media);
            }
        }
    }

    /**
     * Watch time is the last captured position, or the full duration when restartPending is set by
     * a loop, period transition or pause. For example, 5000 ms watched of 20000 ms logs a value of
     * 0.25. Zero or negative watch time logs nothing. analyticsScreen must be set through
     * setAnalyticsScreen before this runs, since it is compared with equals.
     */
    private void reportWatchTime(Media media) {
        long duration = getDuration();

        if (duration < 0) {
            return;
        }

        long watchTime = watchedDuration;
        if (restartPending) {
            restartPending = false;
            watchTime = duration;
        }

        if (watchTime <= 0) {
            return;
        }

        if (media.getChannel() == null && media.getServerUid() != null) {
            Timber.e(
                    "Media getChannel is null: " +
                            media.getStatus() + " " +
                            media.getServerUid() + " " +
                            media.getCachedMediaUrl() + " " +
                            media.getSourceUrl()
            );
        }

        // Category is the channel title, else the channel server id, and "upload" for the Upload
        // Gallery screen or media without a channel.
        String category = !analyticsScreen.equals("Upload Gallery") && media.getChannel() != null ?
                media.getChannel().getTitle() != null ?
                        media.getChannel().getTitle() :
                        media.getChannel().getServerUid() :
                "upload";

        Bundle bundle = new Bundle();
        bundle.putString("item_id", media.getServerUid());
        bundle.putDouble("value", (double)watchTime / (double)duration);
        bundle.putLong("video_duration", duration);
        bundle.putLong("duration_watched", watchTime);
        bundle.putString("item_category", category);
        bundle.putString("source_url", media.getSourceUrl());
        bundle.putString("media_url", media.getMedialUrl());
        bundle.putString("content_type", analyticsScreen);

        analytics.logEvent("video_played", bundle);
    }

    private void cancelViewMarks() {
        disposables.clear();
    }

    /**
     * Recycled bitmaps are ignored; posting to frameImage moves the view changes onto the UI
     * thread.
     */
    @Override
    public void onBitmapChanged(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            frameImage.post(() -> showFrame(bitmap));
        }
    }

    /**
     * Showing a bitmap counts as the first frame, so image media also hide the loading dialog,
     * notify the listener and start the progress poll.
     */
    private void showFrame(Bitmap bitmap) {
        frameImage.setImageBitmap(bitmap);
        frameImage.setVisibility(VISIBLE);
        playerView.setVisibility(INVISIBLE);
        onRenderedFirstFrame(null);
    }

    //EventListener
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(
            TrackGroupArray trackGroupArray,
            TrackSelectionArray trackSelectionArray
    ) {
        Timber.d("onTracksChanged: %s", getCurrentVideoFormat().toString());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        Timber.d("VyngVideoView.onPlayerError: %s, type: %d", message, e.type);
        // The loading dialog is only hidden when media were loaded; the listener is told either
        // way.
        if (mediaList != null && !mediaList.isEmpty()) {
            hideLoading();
        }

        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * A period transition, such as an automatic advance or loop, sets restartPending so the
     * previous media counts as fully watched. When the change did not come from
     * playNext/playPrevious and marking is armed, the previous media joins viewedList without the
     * 10% check.
     */
    @Override
    public void onPositionDiscontinuity(int reasonD) {
        if (reasonD == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            restartPending = true;
        }

        if (!changingMedia && pendingViewMark) {

            addToViewedList(getMediaAt(previousIndex));
        }

        changingMedia = false;
        notifyVideoChanged();
    }

    @Override
    public void onSeekProcessed() {
    }

    /**
     * On STATE_ENDED a prepared player seeks back to the first window when looping or a playlist
     * is set. On STATE_READY the surface is hidden unless playback is requested or the screen is
     * one of the listed names; analyticsScreen must be non-null here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:

                break;
            case Player.STATE_ENDED:
                if (prepareState != PrepareState.PREPARED) {
                    break;
                }

                if (looping || playlist != null) {
                    restartPending = true;
                    player.seekTo(0, 0);
                }
                break;
            case Player.STATE_IDLE:
                prepareState = PrepareState.UNPREPARED;
                break;
            case Player.STATE_READY:
                if (playWhenReady || analyticsScreen.equals("Post Call") ||
                        analyticsScreen.equals("Contact Ringtone Video") ||
                        analyticsScreen.equals("My Ringtone Video") ||
                        analyticsScreen.equals("Outgoing Call") ||
                        analyticsScreen.equals("Buffet Video")) {
                } else  {
                    playerView.getVideoSurfaceView().setVisibility(INVISIBLE);
                }
                // Only after this can STATE_ENDED restart playback; STATE_IDLE resets it.
                prepareState = PrepareState.PREPARED;

                break;
            default:
                break;
        }
    }

    public void setRepeatMode(int mode) {
        if (player != null) {
            player.setRepeatMode(mode);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    //VideoRendererEventListener

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        // Reverses showFrame by hiding the frame image and showing the player view once a video
        // renderer starts.
        Timber.d("VyngVideoView.onVideoEnabled");
        videoEnabled = true;

        frameImage.setVisibility(INVISIBLE);
        playerView.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        Timber.d("VyngVideoView.onVideoInputFormatChanged: %s", format);
    }

    @Override
    public void onVideoDecoderInitialized(
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs
    ) {
    }

    /**
     * Only width and height are kept; the rotation and pixel ratio are logged nowhere and dropped.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Timber.d("VyngVideoView.onVideoSizeChanged: w:" + width + " h:" + height);
        videoSize = new Point(width, height);
    }

    /**
     * Also called by showFrame with a null surface, which this method does not read.
     */
    @Override
    public void onRenderedFirstFrame(Surface surface) {
        Timber.d("VyngVideoView.onRenderedFirstFrame");
        Timber.i(
                "%s.preCacheTrendingVideos: current bitrate estimate %d",
                VideoController.class.getSimpleName(),
                settingsStore.getBandwidthMeter().getBitrateEstimate()
        );

        hideLoading();

        if (listener != null) {
            listener.onFirstFrameRendered();
        }

        // start progress updates once the first frame is shown
        handler.postDelayed(progressUpdater, 90);
    }

    /**
     * Only the flag changes; the visible views are left as they are.
     */
    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Timber.d("VyngVideoView.onVideoDisabled");
        videoEnabled = false;
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    //AudioRendererEventListener

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        // Together with audioEnabled's reset in onAudioDisabled, this decides between
        // VIDEO_WITH_AUDIO and VIDEO_NO_AUDIO.
        Timber.d("VyngVideoView.onAudioEnabled");
        audioEnabled = true;
    }

    @Override
    public void onAudioSessionId(int sessionId) {
        Timber.d("VyngVideoView.onAudioSessionId: %d", sessionId);
    }

    @Override
    public void onAudioDecoderInitialized(
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs
    ) {
        Timber.d(
                "VyngVideoView.onAudioDecoderInitialized: decoderName: %s, initializedTimestamp: %d, initializationDuration: %d",
                decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        Timber.d("VyngVideoView.onAudioInputFormatChanged: %s", format);
    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Timber.d(
                "VyngVideoView.onAudioSinkUnderrun: bufferSize:%d, bufferSizeMs: %d, elapsedSinceLastFeed: %d",
                bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        Timber.d("VyngVideoView.onAudioDisabled");
        audioEnabled = false;
    }

    /**
     * Builds a source for the call-screen ringtone URI on this view's handler with no event
     * listener, and plays it on the override player with stream type 6 and autoplay on.
     */
    public void playCallScreenVideo() {
        MediaSource mediaSource = viewedMediaStore.createMediaSource(ringerSettings.getCallScreenRingtoneUri(), handler, null);

        startOverridePlayback(mediaSource, 6, true);
    }

    public void setListener(VideoViewCallback listener) {
        this.listener = listener;
    }

    /**
     * The insert position passed to the playlist is previousIndex plus durationMs, cast to int.
     */
    public void insertMedia(List<Media> medias, long durationMs) {
        playlist.insertMedias(medias, (int) (previousIndex + durationMs));
    }
}
