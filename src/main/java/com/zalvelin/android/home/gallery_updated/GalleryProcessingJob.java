/*
 * Background job that rebuilds an upload target and a clip from its extras, runs the target's
 * processVideo on the network scheduler, then removes the media from the processing store.
 * create() writes the extras that onStartJob reads later. The target is stored as JSON together
 * with its concrete class name, so Gson can rebuild the right type. Success and failure both end
 * the job without rescheduling.
 */
package com.zalvelin.android.home.gallery_updated;

import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.gson.Gson;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.gallery_updated.target.UploadTarget;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Background job that GalleryManager schedules for a picked or recorded clip: it runs the upload
 * target's processing (trim, upload, ringtone) off the main thread and then clears the media's
 * processing mark.
 */
public class GalleryProcessingJob extends JobService {

    static final String KEY_TARGET_CLASS = "gallery_target_class";
    static final String KEY_TARGET = "gallery_target";
    static final String KEY_VIDEO = "gallery_video";
    static final String KEY_MEDIA_ID = "gallery_media_id";

    /**
     * These fields are filled by the injection call at the start of onStartJob and are null before
     * it.
     */
    GalleryTargetHelper galleryHelper;
    Gson gson;
    SchedulerProvider schedulers;
    MediaRepository mediaRepository;
    ProcessingMediaStore processingMediaStore;

    /**
     * Kept so that onStopJob can cancel work that is still running.
     */
    private Disposable disposable;

    /**
     * The job's extras: the target (as its class and JSON), the clip and the id of its media.
     */
    public static Bundle create(Gson gson, UploadTarget target, UploadVideo video, Media media) {
        Bundle extras = new Bundle();
        extras.putString(KEY_TARGET_CLASS, target.getClass().getName());
        extras.putString(KEY_TARGET, gson.toJson(target));
        extras.putString(KEY_VIDEO, gson.toJson(video));
        // Only the id is stored. process() loads the media again, so any change made before the
        // job runs is seen.
        extras.putLong(KEY_MEDIA_ID, media.getId());
        return extras;
    }

    @Override
    public boolean onStartJob(final JobParameters job) {
        // Injection has to come first, because every injected field below is null until this call.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectGalleryProcessingJob(this);

        Bundle extras = job.getExtras();
        // getLong returns 0 when the key is missing, and the lookup in process() then uses id 0.
        long mediaId = extras.getLong(KEY_MEDIA_ID);
        // process() runs off the main thread. The callbacks also run on that scheduler, because no
        // observeOn is set.
        disposable = Single.fromCallable(() -> process(extras, mediaId))
                .subscribeOn(schedulers.getNetworkScheduler())
                .subscribe(success -> onProcessed(job, mediaId, success),
                        error -> onProcessFailed(job, mediaId, error));
        // Returning true tells the dispatcher that work goes on after this method returns, so the
        // job stays open until jobFinished.
        return true;
    }

    private boolean process(Bundle extras, long mediaId) throws Exception {
        // Class.forName on the stored name gives Gson the concrete target type. A class that
        // cannot be found throws here, and the job takes the failure path.
        UploadTarget target = (UploadTarget) gson.fromJson(extras.getString(KEY_TARGET),
                Class.forName(extras.getString(KEY_TARGET_CLASS)));
        UploadVideo video = gson.fromJson(extras.getString(KEY_VIDEO), UploadVideo.class);
        Media media = mediaRepository.findById(mediaId);
        // A media deleted since the job was scheduled ends as an error instead of a null passed to
        // the target.
        if (media == null) {
            throw new IllegalStateException("Media " + mediaId + " is gone");
        }
        return target.processVideo(media, video, galleryHelper);
    }

    private void onProcessed(JobParameters job, long mediaId, Boolean success) {
        Timber.d("GalleryProcessingJob: media %d processed: %s", mediaId, success);
        // The media is removed whatever the result, so its processing mark does not outlive the
        // job.
        processingMediaStore.remove(mediaId);
        // false means no reschedule, even when processVideo returned false.
        jobFinished(job, false);
    }

    private void onProcessFailed(JobParameters job, long mediaId, Throwable error) {
        Timber.d(error, "GalleryProcessingJob: processing failed");
        processingMediaStore.remove(mediaId);
        // Failures are only logged, and the job is also ended without a retry.
        jobFinished(job, false);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // true asks the dispatcher to run the job again after it was stopped.
        return true;
    }
}
