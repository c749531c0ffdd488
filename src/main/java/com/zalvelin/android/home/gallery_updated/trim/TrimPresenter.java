/*
 * Drives the video trim screen: it finds the video's duration, keeps a chosen start and end in
 * milliseconds within length limits, and hands the trimmed video to subscribers. setVideo, and
 * normally setPath and setSetMode, must be called before attach, because attach reads media
 * straight away. attach sets up the player view, probes the duration, seeds the slider range and
 * loads the whole video. Slider moves then call setStartFraction or setEndFraction, and
 * confirmTrim writes the range into the UploadVideo and emits it on resultSubject.
 */
package com.zalvelin.android.home.gallery_updated.trim;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrimPresenter extends BasePresenter<TrimUpdatedController> {

    /**
     * This 15 s cap applies only to the initial selection; later thumb moves are bounded by
     * getMaxTrimDuration.
     */
    private static final long maxDuration = TimeUnit.SECONDS.toMillis(15);
    private long startMs;
    private long endMs;
    /**
     * Stays 0 until attach or onDurationKnown sets it; slider fractions are multiplied by it, so
     * while it is 0 every thumb position maps to 0 ms.
     */
    private long durationMs;
    private AnalyticsHub analytics;
    private TextHighlighter resourceProvider;
    private UploadVideo media;
    private String path;
    private boolean setMode = false;
    /**
     * A PublishSubject delivers confirmTrim's result only to observers that are already subscribed
     * when it fires.
     */
    private Subject<UploadVideo> resultSubject = PublishSubject.create();

    public TrimPresenter(TrimUpdatedController presentedController, AnalyticsHub analyticsHub, TextHighlighter resourceProvider){
        super(presentedController);
        this.analytics = analyticsHub;
        this.resourceProvider = resourceProvider;
    }

    public void setVideo(UploadVideo media) {
        this.media = media;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSetMode(boolean setMode) {
        this.setMode = setMode;
    }

    @Override
    protected void attach() {
        super.attach();

        // Must run before prepareClip, because the view creates its player and data source factory
        // in initPlayer.
        getView().initPlayer();

        // A stored duration of 0 or less is treated as unknown, so it is read from the file's
        // metadata instead.
        if (media.getDuration() <= 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(media.getVideoPath());
                String metadataDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                media.setDuration(Long.parseLong(metadataDuration));
                Timber.d("Trim start metadata duration: %s", media.getDuration());
            } catch (IllegalArgumentException e) {
                Timber.i(e);
            } finally {
                try { retriever.release(); } catch (java.io.IOException e) { Timber.i(e); }
            }
        }

        // Only a known duration sets durationMs and the slider range; otherwise durationMs stays 0
        // until onDurationKnown fills it when the player is ready.
        if (media.getDuration() > 0) {
            durationMs = media.getDuration();
            getView().setTimelineSource(media.getVideoPath(), media.getDuration());
            setupInitialRange(durationMs);
        }

        // Loads from 0 to the stored duration, so the first preview shows the whole video rather
        // than just the selection.
        getView().prepareClip(media.getVideoPath(), 0, media.getDuration());
        getView().setSubtitleText(path);
        getView().setNextButtonText((setMode) ? resourceProvider.getString(R.string.set) : resourceProvider.getString(R.string.next));

        trackTrimStart();
    }

    private void trackTrimStart() {
        Bundle params = new Bundle();
        // The length is logged in whole seconds by integer division; for example, 15800 ms logs
        // "15".
        params.putString("video_length", Long.toString(media.getDuration() / 1000));
        params.putString("file_size", Long.toString(media.getSize()));
        params.putString("item_category", "local video");
        params.putString("content_type", "upload");
        analytics.logEvent("trim_upload_video_start", params);
    }


    /**
     * Only used when the metadata gave no duration; durationMs is taken from the player here, so
     * the clip is reloaded only once.
     */
    public void onDurationKnown(long duration){
        if (durationMs <= 0 && duration > 0){
            Timber.d("onPlayerStateChanged: metadata:" + media.getDuration() + " seek duration:" + duration);
            durationMs = duration;
            // endMs jumps to the full duration here, not to the 15 s cap used by
            // setupInitialRange.
            endMs = duration;
            getView().prepareClip(media.getVideoPath(), startMs, endMs); //reload trim start-end
        }
    }


    public void setStartFraction(float fraction){

        // For example, durationMs 30000 and fraction 0.5 give 15000.
        startMs = (long)(durationMs * fraction);
        if(startMs <0){
            Timber.e("Trim: mStartPosition is less than zero "+ startMs + " " + durationMs + " " + fraction);
            startMs = 0;
        }
        //keep duration within the maximum trim length
        if (endMs - startMs > getMaxTrimDuration()) {
            // The start moves up rather than the end, so the end thumb's value is kept.
            startMs = endMs - getMaxTrimDuration();
        }
        //make sure duration > 5 s
        if (startMs > endMs - 5000) {
            // Math.max stops the start from going negative when endMs is under 5000.
            startMs = Math.max(0, endMs - 5000);
        }
    }

    public void setEndFraction(float fraction){

        endMs = (long)(durationMs * fraction);
        //keep duration within the maximum trim length
        if (endMs - startMs > getMaxTrimDuration()) {
            // The end is pulled in rather than the start, so the start thumb's value is kept.
            endMs = startMs + getMaxTrimDuration();
        }
        //make sure duration > 5 s
        if (endMs < startMs +5000) {
            // For example, with durationMs 30000, startMs 10000 and fraction 0.4, endMs 12000 is
            // below 15000, so it becomes min(30000, 15000) = 15000; Math.min keeps the end inside
            // the video.
            endMs = Math.min(durationMs, startMs + 5000);
        }
    }

    /**
     * Called when a thumb is released; it reloads the clip with the current range so the preview
     * plays only the selection.
     */
    public void previewClip(){
        getView().prepareClip(media.getVideoPath(), startMs, endMs);
    }

    public void pausePreview(){
        getView().pausePlayback();
    }


    public void confirmTrim() {

        Bundle params = new Bundle();
        params.putString("trim_start", Long.toString(startMs));
        params.putString("trim_end", Long.toString(endMs));
        params.putString("item_category", "local video");
        params.putString("content_type", "upload");
        analytics.logEvent("trim_upload_video_complete", params);

        // The trim bounds are stored in milliseconds on the same UploadVideo that is emitted, so
        // subscribers read them from it.
        media.setTrimStart(startMs);
        media.setTrimEnd(endMs);

        resultSubject.onNext(media);
    }


    public Observable<UploadVideo> getResultObservable(){
        return resultSubject;
    }

    private long getMaxTrimDuration(){
        // Capped by the video length, so a video shorter than GalleryManager.oneMinuteMillis can
        // be selected whole.
        return Math.min(durationMs, GalleryManager.oneMinuteMillis);
    }


    /**
     * The range starts at 0 and ends at the smaller of 15 s and getMaxTrimDuration. For example,
     * for a 10000 ms video where GalleryManager.oneMinuteMillis is at least 10000, endMs is 10000
     * and endFraction is 1.
     */
    private void setupInitialRange(long duration){
        startMs =0;
        endMs = Math.min(maxDuration, getMaxTrimDuration());

        float endFraction = 1;
        if (duration >= endMs) {
            endFraction = (float) endMs / (float) duration;
        }

        getView().setRangeValues(startMs, endFraction);
        // Passes the longest and shortest allowed selections as fractions of the video; for a
        // 20000 ms video, the 5000 ms minimum becomes 0.25.
        getView().setRangeFraction((float) getMaxTrimDuration()/ duration, (float) 5000/ duration);
    }
}
