/*
 * Steps GalleryUpdatedActivity through its upload stages. After each stage the UploadTarget is
 * asked for the next Step, and the screen for that stage's presenter is shown. start must run
 * first because it creates the disposable container and stores the target and video. Each child
 * presenter's result updates the shared video and calls loadStage with the stage just finished, so
 * the target decides what follows. When the target's Maybe is empty or fails, the activity
 * finishes with the current video.
 */
package com.zalvelin.android.home.gallery_updated;

import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsPresenter;
import com.zalvelin.android.home.gallery_updated.camera.CameraPresenter;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter;
import com.zalvelin.android.home.gallery_updated.target.UploadTarget;
import com.zalvelin.android.home.gallery_updated.trim.TrimPresenter;

import io.reactivex.Maybe;

public class GalleryUpdatedPresenter {

    private io.reactivex.disposables.CompositeDisposable disposables;
    private UploadTarget target;
    private UploadVideo video;

    private GalleryUpdatedActivity activity;
    private GalleryTargetHelper helper;

    private javax.inject.Provider<TrimPresenter> trimProvider;
    private javax.inject.Provider<AddTagsPresenter> addTagsProvider;
    private javax.inject.Provider<CreatePublicChannelPresenter> createChannelProvider;
    private javax.inject.Provider<CameraPresenter> cameraProvider;
    private VideoMetadataExtractor videoMetadataExtractor;

    public GalleryUpdatedPresenter(GalleryUpdatedActivity activity, GalleryTargetHelper helper,
                                   javax.inject.Provider<TrimPresenter> trimProvider,
                                   javax.inject.Provider<AddTagsPresenter> addTagsProvider,
                                   javax.inject.Provider<CreatePublicChannelPresenter> createChannelProvider,
                                   javax.inject.Provider<CameraPresenter> cameraProvider,
                                   VideoMetadataExtractor videoMetadataExtractor) {
        this.activity = activity;
        this.helper = helper;
        this.trimProvider = trimProvider;
        this.addTagsProvider = addTagsProvider;
        this.createChannelProvider = createChannelProvider;
        this.cameraProvider = cameraProvider;
        this.videoMetadataExtractor = videoMetadataExtractor;
    }

    /**
     * Creates the CompositeDisposable that dispose relies on; null passed to loadStage means no
     * stage has run yet.
     */
    public void start(UploadTarget target, UploadVideo video) {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        this.target = target;
        this.video = video;

        loadStage(null);
    }

    public void dispose() {
        disposables.dispose();
    }

    private void loadStage(GalleryUpdatedActivity.GalleryStage from) {
        // With no video yet, the target's runPipeline picks the first step. Otherwise processStep
        // gets the current video and the stage that just finished.
        Maybe<UploadTarget.Step> pipeline = video == null
                ? target.runPipeline(video)
                : target.processStep(helper, video, from);
        // Results are observed on the main thread because onStep changes the visible screen. An
        // empty Maybe becomes an error, so the end of the pipeline is handled by onPipelineError.
        disposables.add(pipeline
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .switchIfEmpty(Maybe.error(new Exception()))
                .subscribe(this::onStep,
                        this::onPipelineError));
    }

    private void onStep(UploadTarget.Step step) throws Exception {
        // The step's video replaces the current one before its stage is shown, so each child
        // presenter gets the latest video.
        this.video = step.getVideo();
        showStage(step.getStage());
    }

    private void onPipelineError(Throwable error) throws Exception {
        // Every error, including the end of the pipeline signalled by an empty Maybe, finishes the
        // activity with the current video.
        activity.finishWithResult(video);
    }

    private void showStage(GalleryUpdatedActivity.GalleryStage stage) {
        com.bluelinelabs.conductor.Controller router;
        // Each case takes a new presenter from its provider, configures it and subscribes to its
        // result, which calls loadStage with this stage. Any stage not listed throws
        // IllegalArgumentException.
        switch (stage) {
            case CAMERA:
                CameraPresenter cameraPresenter = cameraProvider.get();
                cameraPresenter.observeState().subscribe(result -> onCameraResult(stage, result));
                router = cameraPresenter.getView();
                break;
            case TRIM:
                TrimPresenter trimPresenter = trimProvider.get();
                trimPresenter.setVideo(video);
                trimPresenter.setPath(target.getTitle(helper));
                trimPresenter.setSetMode(target.isPrivate());
                trimPresenter.getResultObservable().subscribe(result -> onTrimResult(stage, result));
                router = trimPresenter.getView();
                break;
            case TAG:
                AddTagsPresenter addTagsPresenter = addTagsProvider.get();
                addTagsPresenter.setGalleryItem(video);
                addTagsPresenter.setSubtitle(target.getTitle(helper));
                addTagsPresenter.galleryItemStream().subscribe(result -> onTagsResult(stage, result));
                router = addTagsPresenter.getView();
                break;
            case USERNAME:
                CreatePublicChannelPresenter username = createChannelProvider.get();
                username.setUsername(target.getTitle(helper));
                username.getCompletionSubject().subscribe(result -> onUsernameResult(stage, result));
                router = username.getView();
                break;
            default:
                throw new IllegalArgumentException("Unknown screen");
        }

        activity.showRouter(router);
    }

    private void onCameraResult(GalleryUpdatedActivity.GalleryStage stage, CameraPresenter.RecordingResult result)
            throws Exception {
        // The target is marked trimmed when the recording is not a video; the video is then
        // rebuilt from the returned URI's metadata.
        target.setTrimmed(!result.isVideo());
        video = videoMetadataExtractor.extract(result.getUri());
        loadStage(stage);
    }

    private void onTrimResult(GalleryUpdatedActivity.GalleryStage stage, UploadVideo video) throws Exception {
        this.video = video;
        loadStage(stage);
    }

    private void onTagsResult(GalleryUpdatedActivity.GalleryStage stage, UploadVideo video) throws Exception {
        this.video = video;
        loadStage(stage);
    }

    private void onUsernameResult(GalleryUpdatedActivity.GalleryStage stage, String username) throws Exception {
        // The returned username is stored in the video's thumbnailPath field before the next stage
        // is loaded.
        video.setThumbnailPath(username);
        loadStage(stage);
    }
}
