/*
 * Shows the trim screen with an ExoPlayer preview, a thumbnail timeline and a two-thumb range
 * slider, and forwards user input to TrimPresenter. The presenter calls initPlayer first, then the
 * setters, and then prepareClip to load the video between start and end milliseconds. Dragging a
 * thumb pauses the preview and reports thumb fractions to the presenter, and releasing a thumb
 * makes the presenter reload the clip for the new range. The player listener reports the ready
 * state back so the presenter can learn a missing duration, and the next button confirms the trim.
 */
package com.zalvelin.android.home.gallery_updated.trim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zalvelin.android.R;
import com.zalvelin.android.home.BaseHomePresenter;
import com.zalvelin.android.home.gallery_updated.trim.timeline.RangeSeekBarListener;
import com.zalvelin.android.home.gallery_updated.trim.timeline.RangeSeekBarView;
import com.zalvelin.android.home.gallery_updated.trim.timeline.TimeLineView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrimUpdatedController extends BaseHomePresenter<TrimPresenter> {

    /**
     * These views are assigned by TrimUpdatedController_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.videoView)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.timeLine)
    TimeLineView timeline;
    @BindView(R.id.rangeSeekBar)
    RangeSeekBarView rangeSeekBar;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.nextFab)
    Button nextFab;

    /**
     * Null until initPlayer runs; onAttach, onDetach, pausePlayback and prepareClip use it without
     * a null check, so initPlayer must run first.
     */
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory dataSourceFactory;
    private ClippingMediaSource clipSource;
    /**
     * Set to true by pausePlayback and never set back to false in this class; onAttach passes its
     * negation to the player.
     */
    private boolean userPaused = false;

    public TrimUpdatedController(){
        super(R.layout.controller_trim);
    }

    @Override
    protected void onViewBound( View view) {
        super.onViewBound(view);

        // Registers the slider listener once the bound views exist.
        setupRangeSeekBar();
    }

    @Override
    protected void onDestroyView(View view) {
        // The null check covers a view destroyed before initPlayer ran, or destroyed a second
        // time.
        if (player != null) {
            player.g();
            player.h();
            player = null;
        }
        dataSourceFactory = null;
        // releaseClip runs before clipSource is cleared, because it only acts on a non-null clip.
        releaseClip();
        clipSource = null;

        super.onDestroyView(view);
    }

    @Override
    protected void onAttach( View view) {
        super.onAttach(view);
        // The listener is added on attach and removed on detach, so ready-state reports reach the
        // presenter only while the view is attached.
        player.a(playerListener);
        player.a(!userPaused);
    }


    @Override
    protected void onDetach( View view) {
        super.onDetach(view);
        player.b(playerListener);
        player.g();
    }

    @OnClick(R.id.nextFab)
    public void nextButtonClick(){
        getPresenter().confirmTrim();
    }

    public void pausePlayback() {
        userPaused = true;
        player.g();
    }

    public void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(factory);

        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "com.zalvelin.android"));

        player.a(true);
        // Player.REPEAT_MODE_ONE is ExoPlayer's mode for repeating the current item, so the clip
        // preview loops.
        player.a(Player.REPEAT_MODE_ONE);

        // RESIZE_MODE_ZOOM fills the view and crops the video to keep its aspect ratio.
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        ((SurfaceView) simpleExoPlayerView.getVideoSurfaceView()).setZOrderMediaOverlay(true);
        simpleExoPlayerView.setPlayer(player);
        // ExoPlayer's own playback controls are hidden, because the slider and the presenter drive
        // playback.
        simpleExoPlayerView.setUseController(false);
    }

    public void setTimelineSource(String videoPath, long duration) {
        timeline.setVideo(videoPath, duration);
    }

    /**
     * Both values are slider fractions; thumb 0 is the start of the range and thumb 1 its end.
     */
    public void setRangeValues(float start, float end){
        rangeSeekBar.setThumbValue(0, start);
        rangeSeekBar.setThumbValue(1, end);
    }

    /**
     * The first argument becomes the slider's maximum distance and the second its minimum
     * distance, both as fractions of the video.
     */
    public void setRangeFraction(float start, float end){
        rangeSeekBar.setMaxDistance(start);
        rangeSeekBar.setMinDistance(end);
    }

    public void prepareClip( String videoPath, long start, long end) {
        // The previous clip is released before a new one replaces it.
        releaseClip();

        // Multiplying by 1000 logs the bounds in microseconds.
        Timber.d("start: "+ start*1000 +"  end: "+ 1000*end);

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource( Uri.fromFile(new File(videoPath)));
        // ClippingMediaSource takes microseconds, so 15000 ms becomes 15,000,000 µs.
        clipSource = new ClippingMediaSource(mediaSource, TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        player.prepare(clipSource);
    }

    @Override
    protected void onActivityPaused( Activity activity){
        super.onActivityPaused(activity);
        // The null check matters because the activity can pause after onDestroyView has cleared
        // the player.
        if (player != null) player.g();
    }

    public void setSubtitleText(String text) {
        subtitle.setText(text);
    }

    public void setNextButtonText(String s) {
        nextFab.setText(s);
    }

    private void releaseClip() {
        if (clipSource != null) clipSource.b();
    }

    @SuppressLint("SetTextI18n")
    private void setupRangeSeekBar() {

        rangeSeekBar.addOnRangeSeekBarListener(new RangeSeekBarListener() {
            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int i, float v) {
            }

            // Fires while a thumb is dragged; thumb indexes 0 and 1 pick the presenter method, and
            // any other index is ignored.
            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int i, float v) {
                // thumb 0 is the start of the range, thumb 1 its end
                switch(i) {
                    case 0:
                        getPresenter().setStartFraction(v);
                        break;

                    case 1:
                        getPresenter().setEndFraction(v);
                        break;

                }
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int i, float v) {
                // Pausing when a drag starts keeps the preview still while the range changes.
                getPresenter().pausePreview();
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int i, float v) {
                // Releasing a thumb reloads the clip so the preview plays the new range.
                getPresenter().previewClip();
            }
        });
    }



    /**
     * Only ready-state changes and errors are handled; every other callback is empty.
     */
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void a(boolean b) {

        }

        @Override
        public void b_(int i) {

        }

        @Override
        public void onPlayerStateChanged(boolean b, int i) {
            // Every ready state forwards the player value to onDurationKnown, which ignores it
            // once durationMs is known or when the value is not positive.
            if (i == Player.STATE_READY) {
                getPresenter().onDurationKnown(player.m());
            }
        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void b(int i) {

        }

        @Override
        public void b(boolean b) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException exoPlaybackException) {
            // Errors are only logged; playback is not retried here.
            Timber.d(exoPlaybackException, "Gallery player error");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };

}
