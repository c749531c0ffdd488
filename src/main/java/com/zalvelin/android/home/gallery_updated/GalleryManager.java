/*
 * Runs the video upload flow as Rx chains. It takes a video URI from the system picker or from the
 * caller, reads its metadata, and opens GalleryUpdatedActivity for editing. The UploadTarget then
 * loads a Media from the edited video, a GalleryProcessingJob is scheduled for it, and the caller
 * learns whether a Media came out. openGallery starts from the picker and checks for mp4 first,
 * while openGalleryWithUri starts from a given URI. Both use createGalleryModel and
 * scheduleProcessingJob, and both resubscribe their whole chain on NotMp4Exception, so the picker
 * or gallery screen appears again. Each media id is recorded in ProcessingMediaStore before its
 * job is dispatched.
 */
package com.zalvelin.android.home.gallery_updated;

import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.R;
import com.zalvelin.android.home.gallery_updated.target.UploadTarget;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class GalleryManager {

    /**
     * One minute in milliseconds, 60,000.
     */
    public static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1);

    private AndroidHelper videoValidator;
    private ActivityNavigator activityResults;
    private com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher;
    private com.google.gson.Gson gson;
    private GalleryTargetHelper galleryHelper;
    private ProcessingMediaStore processingMediaStore;
    private ToastUtils toaster;
    private VideoMetadataExtractor videoMetadataExtractor;

    public GalleryManager(AndroidHelper videoValidator, ActivityNavigator activityResults,
                          com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher, com.google.gson.Gson gson,
                          GalleryTargetHelper galleryHelper, ProcessingMediaStore processingMediaStore,
                          VideoMetadataExtractor videoMetadataExtractor, ToastUtils toaster) {
        this.videoValidator = videoValidator;
        this.activityResults = activityResults;
        this.jobDispatcher = jobDispatcher;
        this.gson = gson;
        this.galleryHelper = galleryHelper;
        this.processingMediaStore = processingMediaStore;
        this.videoMetadataExtractor = videoMetadataExtractor;
        this.toaster = toaster;
    }

    /**
     * A cancelled pick or a non-OK gallery result leaves the Maybe empty, which toSingle turns
     * into false. retryWhen sits after both flatMaps, so a NotMp4Exception from the mp4 check or
     * from result code 2 resubscribes from pickVideoUri and the picker reopens. Any other error,
     * including a null Media, fails the Single.
     */
    public Single<Boolean> openGallery(UploadTarget target) {
        // Pick video from gallery -> Check selected video is mp4 -> Trim video ->
        // -> Add tags -> Create upload jobs -> Complete media creation -> Return result
        return pickVideoUri()
                .flatMap(uri -> checkMp4AndLoad(target, uri))
                .flatMap(galleryVideo -> Single.wrap(loadMediaForTrim(target, galleryVideo)).toMaybe())
                .retryWhen(GalleryManager::retryOnNotMp4)
                .map(GalleryManager::isMediaPresent)
                .toSingle(false);
    }

    /**
     * The toast is shown before the throw so the user sees why the picker comes back; the
     * exception is what retryOnNotMp4 reacts to.
     */
    private MaybeSource<UploadVideo> checkMp4AndLoad(UploadTarget target, Uri uri) throws Exception {
        if (!videoValidator.isMp4(uri)) {
            toaster.showErrorToast(R.string.upload_failed_choose_mp4);
            throw new NotMp4Exception("Can't trim not mp4 video");
        }
        return createGalleryModel(target, uri);
    }

    private SingleSource<Media> loadMediaForTrim(UploadTarget target, UploadVideo video) throws Exception {
        return target.loadMedia(video, galleryHelper)
                .doOnSuccess(media -> validateMedia(video, target, media));
    }

    /**
     * Runs in doOnSuccess, so the processing job is scheduled before the result is mapped to true.
     * If scheduling throws, the Single fails instead.
     */
    private void validateMedia(UploadVideo video, UploadTarget target, Media media) throws Exception {
        if (media == null) {
            throw new NullPointerException("Media is null!");
        }
        scheduleProcessingJob(video, target, media);
    }

    /**
     * Resubscribes only on NotMp4Exception, so the user gets the picker again after the toast; any
     * other error is passed on.
     */
    private static org.reactivestreams.Publisher<Throwable> retryOnNotMp4(Flowable<Throwable> errors) throws Exception {
        return errors.flatMap(throwable -> throwable instanceof NotMp4Exception ? Flowable.just(throwable) : Flowable.<Throwable>error(throwable));
    }

    /**
     * Only reached for an emitted Media, so in practice it yields true; the false case comes from
     * toSingle(false) on an empty stream.
     */
    private static Boolean isMediaPresent(Media media) throws Exception {
        return media != null;
    }

    /**
     * Same as openGallery but with no picker and no mp4 check up front. A retry resubscribes
     * createGalleryModel, which reads the same URI again and reopens the gallery screen.
     */
    public Single<Boolean> openGalleryWithUri(UploadTarget target, Uri uri) {
        // Open selected in other app -> Trim video ->
        // -> Add tags -> Create upload jobs -> Complete media creation -> Return result
        return createGalleryModel(target, uri)
                .flatMap(uploadVideo -> Single.wrap(loadMediaForUri(target, uploadVideo)).toMaybe())
                .retryWhen(GalleryManager::retryOnNotMp4Uri)
                .map(GalleryManager::hasMedia)
                .toSingle(false);
    }

    private SingleSource<Media> loadMediaForUri(UploadTarget target, UploadVideo video) throws Exception {
        return target.loadMedia(video, galleryHelper)
                .doOnSuccess(media -> validateMediaForUri(video, target, media));
    }

    private void validateMediaForUri(UploadVideo video, UploadTarget target, Media media) throws Exception {
        if (media == null) {
            throw new NullPointerException("Media is null!");
        }
        scheduleProcessingJob(video, target, media);
    }

    /**
     * Same retry rule as retryOnNotMp4: NotMp4Exception is re-emitted to trigger a resubscription,
     * and every other error is rethrown to end the chain.
     */
    private static org.reactivestreams.Publisher<Throwable> retryOnNotMp4Uri(Flowable<Throwable> errors) throws Exception {
        return errors.flatMap(throwable -> throwable instanceof NotMp4Exception ? Flowable.just(throwable) : Flowable.<Throwable>error(throwable));
    }

    private static Boolean hasMedia(Media media) throws Exception {
        return media != null;
    }

    /**
     * Metadata errors thrown here become an error of the fromCallable Single in
     * createGalleryModel.
     */
    private UploadVideo extractUploadVideo(Uri uri) throws Exception {
        UploadVideo uploadVideo = videoMetadataExtractor.extract(uri);
        return uploadVideo;
    }

    /**
     * Reads metadata, opens the gallery screen, then maps its result: code 2 becomes
     * NotMp4Exception, RESULT_OK yields the edited video, and any other code completes empty.
     */
    private Maybe<UploadVideo> createGalleryModel(UploadTarget target, Uri clipDataUri) {
        // The doOnError sits right after fromCallable, so it logs only metadata extraction
        // failures, not activity or result errors.
        return Single.fromCallable(() -> extractUploadVideo(clipDataUri))
                .doOnError(throwable -> Timber.d(throwable, "GalleryManager::openGalleryWithModel: createGalleryModel"))
                .flatMap(galleryVideo -> launchGalleryActivity(galleryVideo, target))
                .flatMap(result -> result.getResultCode() == 2 ? Single.error(new NotMp4Exception()) : Single.just(result))
                .filter(result -> result.getResultCode() == Activity.RESULT_OK)
                .map(result -> GalleryUpdatedActivity.uploadVideoFromIntent(result.getData()));
    }

    /**
     * The picker is limited to video/mp4 in external storage; a cancelled pick (any code but RESULT_OK)
     * completes empty instead of failing.
     */
    private Maybe<Uri> pickVideoUri() {

        // ACTION_PICK on the external video collection with type video/mp4 asks the picker for mp4
        // videos only.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");

        return activityResults.startForResult(intent)
                .filter(result -> result.getResultCode() == Activity.RESULT_OK)
                .map(result -> {
                    Intent resultIntent = result.getData();
                    // An OK result without a data URI is treated as an error rather than a cancel,
                    // so it fails the chain instead of completing empty.
                    if (resultIntent == null || resultIntent.getData() == null) {
                        throw new NullPointerException("Empty result intent");
                    }

                    return resultIntent.getData();
                });
    }

    private Single<ActivityNavigator.ActivityResult> launchGalleryActivity(UploadVideo uploadVideo,
                                                                           UploadTarget uploadTarget) {

        // The intent carries the video and target to GalleryUpdatedActivity; the edited video
        // comes back in the result data.
        Intent intent = GalleryUpdatedActivity.createIntent(activityResults.getActivity(), uploadVideo, uploadTarget);
        return activityResults.startForResult(intent);
    }

    /**
     * The media id goes into ProcessingMediaStore before the job is built and dispatched. The Job
     * is built from the job class, a tag, a trigger and a payload from
     * GalleryProcessingJob.create, which uses gson with the target, video and media.
     */
    private void scheduleProcessingJob(UploadVideo uploadVideo, UploadTarget target, Media media) {
        processingMediaStore.add(media.getId());
        Job.Builder jobBuilder = jobDispatcher.a()
                .a(GalleryProcessingJob.class)
                .a("GalleryProcessingJob" + Integer.toString(new Random().nextInt(10000)))
                .a(Trigger.a)
                .a(GalleryProcessingJob.create(gson, target, uploadVideo, media));
        // This extra builder call with the value 2 is made only for targets whose requiresUpload
        // returns true.
        if (target.requiresUpload()) {
            jobBuilder = jobBuilder.a(new int[]{2});
        }
        jobDispatcher.b(jobBuilder.j());
        Timber.d("GalleryManager::startGalleryProcessingJob: GalleryProcessingJob scheduled");
    }
}
