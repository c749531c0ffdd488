/*
 * Runs a camera screen. It asks for camera and microphone permission, starts the CameraRecorder
 * preview, and records a video with either microphone audio or a chosen music track. It then muxes
 * the two into one output file and publishes the result through observeState. Recording flows from
 * startRecording through the recorder's listener into onVideoRecorded, muxSelectedFiles and
 * showResult. The four File fields are shared across these steps until discardRecording or destroy
 * removes them. A track picked in the selector is only stored; applyPendingResult applies it on
 * the next permission grant, which attach triggers.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import timber.log.Timber;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;

import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackPresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.Track;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.LogFileHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class CameraPresenter extends BasePresenter<CameraController> {

    /**
     * Value passed to observeState subscribers; video is false only when emitAudioResult built it,
     * and the Uri always points at outputFile.
     */
    public static class RecordingResult {
        private Uri uri;
        private boolean video;

        public RecordingResult(Uri uri, boolean video) {
            this.uri = uri;
            this.video = video;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isVideo() {
            return video;
        }
    }

    private Muxer muxer;
    private SchedulerProvider appUtils;
    private LogFileHelper storageDirectories;
    private Provider<SelectTrackPresenter> trackSelectorProvider;
    private PermissionsHelper permissionRequester;
    private CameraRecorder cameraRecorder;
    /**
     * Track file picked by the user; while set, recording skips the microphone file and muxing
     * uses this track as the audio source.
     */
    private File songFile = null;
    private File videoFile = null;
    private File audioFile = null;
    private File outputFile = null;
    /**
     * Flipped on every switch tap, so the switch stream alternates true and false and
     * distinctUntilChanged can drop an even number of taps.
     */
    private boolean isSwitchingCamera = false;
    /**
     * Pending selection from the track selector, consumed and reset to null by applyPendingResult.
     */
    private Track selectedTrack = null;
    private String trackTitle = null;
    /**
     * Remembered so that applyPendingResult can redraw an existing result with the same trim
     * visibility after a reattach.
     */
    private boolean isVideoResult = false;
    private Subject<RecordingResult> stateSubject;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Subject<Boolean> cameraSwitchSubject;

    public CameraPresenter(CameraController view,
                           Muxer muxer,
                           SchedulerProvider appUtils,
                           LogFileHelper storageDirectories,
                           Provider<SelectTrackPresenter> trackSelectorProvider,
                           PermissionsHelper permissionsHelper,
                           CameraRecorder cameraRecorder) {
        super(view);
        // PublishSubject, so subscribers only receive results emitted after they subscribe.
        stateSubject = io.reactivex.subjects.PublishSubject.create();
        cameraSwitchSubject = io.reactivex.subjects.PublishSubject.create();
        this.muxer = muxer;
        this.appUtils = appUtils;
        this.storageDirectories = storageDirectories;
        this.trackSelectorProvider = trackSelectorProvider;
        this.permissionRequester = permissionsHelper;
        this.cameraRecorder = cameraRecorder;
    }

    public Observable<RecordingResult> observeState() {
        return stateSubject;
    }

    @Override
    @SuppressLint("RxSubscribeOnError")
    protected void attach() {
        super.attach();

        // Preview attach and listener setup come before requestPermissions, because a grant goes
        // straight on to cameraRecorder.startCamera.
        getView().attachPreview(cameraRecorder);
        cameraRecorder.setRecordingListener(new CameraRecorder.RecordingListener() {
            @Override
            public void onRecordingStarted() {
                CameraPresenter.this.onRecordingStarted();
            }

            @Override
            public void onRecordingStopped(long durationMillis) {
                CameraPresenter.this.onVideoRecorded(durationMillis);
            }
        });

        requestPermissions();

        getView().initPlayerFactories();

        // Taps within 300 ms collapse to the last value. For example, true then false inside one
        // window emits false, and if false was the last value passed, distinctUntilChanged drops
        // it, so no switch happens.
        addDisposable(cameraSwitchSubject
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(this::onSwitchCamera));

        getView().setControlsEnabled(true);
    }

    /**
     * Controls stay disabled for 300 ms around a switch. A RuntimeException from switchCamera,
     * such as a lock timeout in openCamera, is logged rather than crashing the subscriber.
     */
    private void onSwitchCamera(Boolean aBoolean) throws Exception {
        getView().setControlsEnabled(false);
        addDisposable(Completable.complete()
                .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::enableCameraSwitch));
        try {
            cameraRecorder.switchCamera();
        } catch (RuntimeException e) {
            timber.log.Timber.d(e, "CameraPresenter::onCameraSwitchClicked:");
        }
    }

    private void enableCameraSwitch() throws Exception {
        getView().setControlsEnabled(true);
    }

    @Override
    protected void detach() {
        super.detach();

        // Only the camera is stopped; recorded files and outputFile survive, so a later attach can
        // show the result again through applyPendingResult.
        if (cameraRecorder.isCameraStarted()) {
            cameraRecorder.stopCamera();
        }
        getView().setLoading(false);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Subscriptions are disposed before deletion; deleteFileAsync does not add to disposables,
        // so the deletes still run.
        disposables.dispose();
        if (songFile != null) {
            deleteFileAsync(songFile);
        }
        if (videoFile != null) {
            deleteFileAsync(videoFile);
        }
        if (audioFile != null) {
            deleteFileAsync(audioFile);
        }
        if (songFile != null) {
            deleteFileAsync(songFile);
        }
    }

    public void showPreview() {
        showPreviewUi();
    }

    @SuppressLint("RxSubscribeOnError")
    public void startRecording() {
        // File paths are built on the scheduler from getNetworkScheduler, then recording starts on
        // the main thread once the fields are set.
        addDisposable(Completable.fromRunnable(this::prepareOutputFiles)
                .subscribeOn(appUtils.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startCameraRecording));
    }

    private void prepareOutputFiles() {
        videoFile = createVideoFile();
        // Microphone audio is recorded to a separate file only when no track is selected; a
        // selected track replaces it at mux time.
        if (songFile == null) {
            audioFile = createAudioFile();
        }

    }

    private void startCameraRecording() throws Exception {
        cameraRecorder.startRecordingVideo(videoFile, audioFile);
    }

    public void stopRecording() {
        // If the recorder never got to recording, the ready controls come back; stopRecordingVideo
        // then returns without reporting.
        if (!cameraRecorder.isRecording()) {
            showReadyUi();
        }
        cameraRecorder.stopRecordingVideo();
    }

    private void onRecordingStarted() {
        // The view's playback follows the camera only when a song accompanies the recording.
        if (songFile != null) {
            getView().setCameraPlaying(true);
        }
    }

    private void onVideoRecorded(long recordingDurationMillis) {
        timber.log.Timber.d("CameraPresenter::videoWasRecorded: %s", videoFile.getAbsolutePath());
        if (audioFile != null) {
            timber.log.Timber.d("CameraPresenter::audioWasRecorded: %s", audioFile.getAbsolutePath());
        }
        if (songFile != null) {
            getView().setCameraPlaying(false);
        }
        // Called through the recorder listener, so videoFile must already be set by
        // prepareOutputFiles.
        muxSelectedFiles();
    }

    public void emitAudioResult() {
        // Controls are disabled because the screen is handing off its result; outputFile must have
        // been set by a successful mux.
        getView().setControlsEnabled(false);
        stateSubject.onNext(new RecordingResult(Uri.fromFile(outputFile), false));
    }

    public void emitVideoResult() {
        getView().setControlsEnabled(false);
        stateSubject.onNext(new RecordingResult(Uri.fromFile(outputFile), true));
    }

    /**
     * Deletes every temporary and output file and nulls the fields, so the next recording muxes
     * into a freshly named file and no track stays attached.
     */
    @SuppressLint({"CheckResult", "RxSubscribeOnError", "RxLeakedSubscription"})
    public void discardRecording() {
        if (videoFile != null) {
            deleteFileAsync(videoFile);
            videoFile = null;
        }
        if (audioFile != null) {
            deleteFileAsync(audioFile);
            audioFile = null;
        }
        if (outputFile != null) {
            deleteFileAsync(outputFile);
            outputFile = null;
        }
        if (songFile != null) {
            deleteFileAsync(songFile);
            songFile = null;
        }
        showReadyUi();
        trackTitle = null;
        getView().setMusicTitle(trackTitle);
    }

    @SuppressLint("RxSubscribeOnError")
    public void subscribeToTrackSelection() {
        getView().setControlsEnabled(false);
        // A new SelectTrackPresenter comes from the provider on each call; its choice is only
        // stored in onTrackSelected, and the disabled controls come back on when attach runs
        // again.
        SelectTrackPresenter trackSelector = trackSelectorProvider.get();
        disposables.add(trackSelector.getRecordedTracks().subscribe(this::onTrackSelected));
        getView().openTrackSelector(trackSelector.getView());
    }

    private void onTrackSelected(Track track) throws Exception {
        // Stored rather than applied, because applying it needs the preview player, which
        // applyPendingResult drives after permissions are granted.
        this.selectedTrack = track;
    }

    private void showSongPreview(Track track) {
        // The previous track file is deleted before it is replaced, so only one track file is kept
        // per screen.
        if (songFile != null) {
            deleteFileAsync(songFile);
        }
        songFile = track.getFile();
        getView().playVideo(Uri.fromFile(songFile));
        getView().setVideoDuration(Uri.fromFile(songFile));
    }

    private void muxSelectedFiles() {
        // Reuses outputFile when a result already exists, so remuxing after a track change writes
        // to the same path. File creation and muxing run on the network scheduler; success stores
        // the file and shows it on the main thread, with loading shown in between.
        final Single<File> fileSingle = outputFile != null ? Single.just(outputFile) : Single.fromCallable(this::createVideoFile);
        addDisposable(fileSingle
                .subscribeOn(appUtils.getNetworkScheduler())
                .flatMap(this::muxToOutput)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::setOutputFile)
                .doOnSubscribe(this::onMuxingStarted)
                .doFinally(this::onMuxingFinished)
                .subscribe(this::showMuxedResult, this::onMuxingError));
    }

    private SingleSource<File> muxToOutput(File outputFile) throws Exception {
        // A selected song takes priority over the microphone file; with neither, the
        // IllegalArgumentException reaches onMuxingError, which shows the ready controls.
        if (songFile == null && audioFile == null) {
            throw new IllegalArgumentException("Neither of song nor audio track exists");
        }
        return (songFile != null) ? muxFiles(songFile, videoFile, outputFile) : muxFiles(audioFile, videoFile, outputFile);
    }

    private void setOutputFile(File muxedFile) throws Exception {
        outputFile = muxedFile;
    }

    private void onMuxingStarted(Disposable disposable) throws Exception {
        getView().setLoading(true);
    }

    private void onMuxingFinished() throws Exception {
        getView().setLoading(false);
    }

    private void showMuxedResult(File muxedFile) throws Exception {
        // Every muxed result counts as video, so trim is visible in showResult.
        isVideoResult = true;
        showResult(muxedFile, isVideoResult);
    }

    private void onMuxingError(Throwable throwable) throws Exception {
        // A failed mux returns to the ready state, so the user can record again; outputFile keeps
        // its earlier value.
        showReadyUi();
        timber.log.Timber.d(throwable, "CameraPresenter::muxFiles: ");
    }

    public void toggleCameraSwitch() {
        // Each tap pushes the new value into the debounced stream set up in attach.
        isSwitchingCamera = !isSwitchingCamera;
        cameraSwitchSubject.onNext(isSwitchingCamera);
    }

    public void requestPermissions() {
        // All controls are hidden while the request is pending. A grant runs applyPendingResult
        // and then starts the camera; a denial or error shows the permission-required state.
        showIdleState(false);
        disposables.add(permissionRequester.requestPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionsResult, this::onPermissionError));
    }

    private void onPermissionsResult(Boolean granted) throws Exception {
        // applyPendingResult runs before startCamera, so the UI state is settled before preview
        // frames start.
        if (granted) {
            applyPendingResult();
            cameraRecorder.startCamera();
        }
        else {
            showIdleState(true);
        }
    }

    private void onPermissionError(Throwable throwable) throws Exception {
        timber.log.Timber.d(throwable, "CameraPresenter::start: ");
        showIdleState(true);
    }

    private void applyPendingResult() {
        // Three cases. A pending track replaces the song and is consumed, remuxing if a video was
        // already recorded. Otherwise an existing outputFile is shown again. Otherwise the ready
        // controls are shown.
        if (selectedTrack != null) {
            showSongPreview(selectedTrack);
            // For example, artists "A" and title "B" give "A - B"; the title stays until
            // discardRecording clears it.
            trackTitle = selectedTrack.getArtists() + " - " + selectedTrack.getTitle();
            selectedTrack = null;
            // A recorded video means a result exists, so it is muxed again with the new track
            // instead of going back to the ready state.
            if (videoFile != null) {
                muxSelectedFiles();
            }
            else {
                showReadyUi();
            }
        }
        else if (outputFile != null){
            showResult(outputFile, isVideoResult);
        }
        else {
            showReadyUi();
        }
        getView().setMusicTitle(trackTitle);
    }

    private File createVideoFile() {
        File path = storageDirectories.getFilesDirectory();
        // Names the file after the current milliseconds, so a value of 123 gives ".../123.mp4".
        // With a null directory the path is relative. The audio file made in the same millisecond
        // differs only by its .m4a extension.
        return new File((path == null ? "" : path.getAbsolutePath() + "/") + System.currentTimeMillis() + ".mp4");
    }

    private File createAudioFile() {
        File path = storageDirectories.getFilesDirectory();
        return new File((path == null ? "" : path.getAbsolutePath() + "/") + System.currentTimeMillis() + ".m4a");
    }

    @SuppressLint("CheckResult")
    private Single<File> muxFiles(File trackFile, File videoFile, File outputFile) {
        timber.log.Timber.d("CameraPresenter::muxFiles: started muxing");
        // The log line runs when the Single is built; the mux itself runs only when subscribed, on
        // the thread flatMap delivers on. Note the argument reorder: mux takes video first, then
        // track.
        return Single.fromCallable(() -> mux(videoFile, trackFile, outputFile))
                .doOnSuccess(CameraPresenter::logMuxSuccess);
    }

    private File mux(File videoFile, File trackFile, File outputFile) throws Exception {
        return muxer.mux(videoFile, trackFile, outputFile);
    }

    private static void logMuxSuccess(File muxedFile) throws Exception {
        timber.log.Timber.d("CameraPresenter::muxFiles: successfully to %s", muxedFile.getAbsoluteFile());
    }

    @SuppressLint({"RxSubscribeOnError", "RxLeakedSubscription"})
    private void deleteFileAsync(File file) {
        // Fire-and-forget on the network scheduler; the boolean result of File.delete is ignored.
        Completable.fromRunnable(() -> deleteFile(file))
                .subscribeOn(appUtils.getNetworkScheduler())
                .subscribe();
    }

    private static void deleteFile(File file) {
        file.delete();
    }

    private void showIdleState(boolean required) {
        // State before permissions are known, or after a denial: every control and the preview are
        // hidden, and the preview player is released. Only the permission message depends on
        // required.
        if (required) {
            getView().showPermissionRequired(true);
        }
        else {
            getView().showPermissionRequired(false);
        }
        getView().setSwitchVisible(false);
        getView().setShotButtonVisible(false);
        getView().setMusicVisible(false);
        getView().setNextVisible(false);
        getView().setBackVisible(false);
        getView().setTrimVisible(false);
        getView().setPreviewVisible(false);
        getView().pausePreview();
        getView().releasePreviewPlayer();
    }

    private void showPreviewUi() {
        getView().showPermissionRequired(false);
        getView().setSwitchVisible(false);
        // Only the shot button is shown.
        getView().setShotButtonVisible(true);
        getView().setMusicVisible(false);
        getView().setNextVisible(false);
        getView().setBackVisible(false);
        getView().setTrimVisible(false);
        getView().setPreviewVisible(false);
        getView().pausePreview();
        getView().releasePreviewPlayer();
    }

    private void showResult(File resultFile, boolean video) {
        getView().showPermissionRequired(false);
        getView().setSwitchVisible(false);
        getView().setShotButtonVisible(false);
        getView().setMusicVisible(true);
        getView().setNextVisible(true);
        getView().setBackVisible(true);
        // Result state: music, next, back and the preview are shown, and trim only for video
        // results; the result file plays in the preview.
        getView().setTrimVisible(video);
        getView().setPreviewVisible(true);
        getView().showPreviewVideo(Uri.fromFile(resultFile));
    }

    private void showReadyUi() {
        getView().showPermissionRequired(false);
        // Ready-to-record state: switch, shot and music controls are shown, and any preview player
        // is paused and released.
        getView().setSwitchVisible(true);
        getView().setShotButtonVisible(true);
        getView().setMusicVisible(true);
        getView().setNextVisible(false);
        getView().setBackVisible(false);
        getView().setTrimVisible(false);
        getView().setPreviewVisible(false);
        getView().pausePreview();
        getView().releasePreviewPlayer();
    }
}
