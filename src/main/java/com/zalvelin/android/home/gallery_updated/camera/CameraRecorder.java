/*
 * Wraps the camera2 API to show a preview on a TextureView and record video through a
 * VideoEncoder. The constructor picks the front and back camera ids. startCamera starts a handler
 * thread and opens the camera, either now or once the surface becomes available. Opening the
 * device runs a preview-only capture session. startRecordingVideo replaces that session with one
 * that also feeds the encoder, and stopRecordingVideo goes back to preview. A one-permit semaphore
 * orders opening and closing: openCamera takes it and the device callbacks release it. Recording
 * start and stop are reported through RecordingListener.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CameraRecorder implements TextureView.SurfaceTextureListener {
    private String cameraId;
    private String frontCameraId;
    private String backCameraId;
    private TextureView textureView;
    /**
     * One permit: taken by openCamera and released by the device callbacks or by an open failure,
     * so closeCamera blocks until a pending open finishes.
     */
    private Semaphore cameraOpenCloseLock = new Semaphore(1);
    /**
     * Replaced by a new encoder for every recording; closeCamera and stopRecordingVideo stop
     * whichever one is current.
     */
    private VideoEncoder videoEncoder = new VideoEncoder();
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraManager cameraManager;
    private CaptureRequest.Builder previewRequestBuilder;
    private Size videoSize;
    private Size previewSize;
    private Integer sensorOrientation;
    private CameraCaptureSession captureSession;
    private RecordingListener recordingListener;
    private long recordingStartTime;
    private boolean cameraStarted = false;
    private boolean recording = false;

    /**
     * Maps each Surface rotation constant to degrees; for every rotation, the inverse table
     * differs from the display table by 180.
     */
    private static final SparseIntArray DISPLAY_ORIENTATIONS = new SparseIntArray();
    private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
    static {
        DISPLAY_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        DISPLAY_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DISPLAY_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        DISPLAY_ORIENTATIONS.append(Surface.ROTATION_270, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    /**
     * Device callbacks arrive on the looper of the thread that called openCamera, because no
     * handler is passed there.
     */
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice cameraDevice) {
            timber.log.Timber.e("CameraManager::onOpened: ");
            CameraRecorder.this.cameraDevice = cameraDevice;
            // Preview starts before the permit is released, so a waiting closeCamera cannot close
            // the device before its first session is set up.
            startPreview();
            cameraOpenCloseLock.release();
            if (textureView != null) {
                configureTransform(textureView.getWidth(), textureView.getHeight());
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            timber.log.Timber.e("CameraManager::onDisconnected: ");
            // On disconnect or error the device is closed and cleared, so startPreview and
            // updatePreviewRequest return early afterwards.
            cameraOpenCloseLock.release();
            cameraDevice.close();
            CameraRecorder.this.cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            timber.log.Timber.e("CameraManager::onError: %d", i);
            cameraOpenCloseLock.release();
            cameraDevice.close();
            CameraRecorder.this.cameraDevice = null;
        }
    };

    public CameraRecorder(Context context) {
        cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // When several lenses face the same way, the last one listed wins; external cameras
            // are ignored.
            for (final String cameraId : cameraManager.getCameraIdList()) {
                final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                int lensDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensDirection == CameraCharacteristics.LENS_FACING_FRONT) {
                    frontCameraId = cameraId;
                }
                else if (lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                    backCameraId = cameraId;
                }
            }
            // The front camera is preferred. With neither lens found, or after a
            // CameraAccessException, cameraId stays null.
            cameraId = frontCameraId != null ? frontCameraId : backCameraId;
        } catch(CameraAccessException e) {
            timber.log.Timber.d(e, "CameraRecorder::CameraRecorder: ");
        }
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * The handler thread is restarted so a second start does not leak the old one. setTextureView
     * must have been called first.
     */
    public void startCamera() {
        timber.log.Timber.d("CameraManager::startCamera: ");
        stopBackgroundThread();
        startBackgroundThread();
        // If the surface is not ready yet, onSurfaceTextureAvailable opens the camera later with
        // the real view size.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        }
        else {
            textureView.setSurfaceTextureListener(this);
        }
        cameraStarted = true;
    }

    public void stopCamera() {
        // Repeated stops are no-ops, so the presenter's detach and other callers can call this
        // freely.
        if (!cameraStarted) {
            return;
        }
        timber.log.Timber.d("CameraManager::stopCamera: ");
        cameraStarted = false;
        closeCamera();
        stopBackgroundThread();
    }

    public void startRecordingVideo(File videoFile, File songFile) {
        timber.log.Timber.d("CameraManager::startRecordingVideo: ");
        // Needs an open device, a ready surface and a previewSize from openCamera; otherwise
        // nothing is recorded and no listener call happens.
        if (cameraDevice == null || !textureView.isAvailable() || previewSize == null){
            timber.log.Timber.e("CameraManager::startRecordingVideo: something is wrong");
            return;
        }
        recording = true;

        try {
            // The preview session is closed first, because the new session must also target the
            // encoder surface.
            closeCaptureSession();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;

            // We configure the size of default buffer to be the size of camera preview we want.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

            // Set up Surface for the camera preview
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            previewRequestBuilder.addTarget(previewSurface);

            // The encoder is configured with the video size and sensor orientation that openCamera
            // chose, and gives back the surface the camera renders into.
            videoEncoder = new VideoEncoder();
            Surface encoderSurface = videoEncoder.prepare(videoSize.getWidth(),
                    videoSize.getHeight(),
                    sensorOrientation,
                    videoFile,
                    songFile);
            surfaces.add(encoderSurface);
            previewRequestBuilder.addTarget(encoderSurface);

            // Start a capture session
            // Once the session starts, we can update the UI and start recording
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    timber.log.Timber.d("CameraManager::startRecordingVideo::onConfigured: ");
                    CameraRecorder.this.captureSession = cameraCaptureSession;
                    updatePreviewRequest();
                    // onConfigured runs on the background handler thread, so the encoder start and
                    // listener call are moved to the main thread.
                    Completable.fromRunnable(this::startTimedRecording)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }

                private void startTimedRecording() {
                    // Checked again on the main thread, because stopRecordingVideo or stopCamera
                    // may have run while the session was being configured.
                    if (!cameraStarted || !recording) {
                        return;
                    }
                    videoEncoder.start();
                    if (recordingListener != null) {
                        recordingListener.onRecordingStarted();
                    }
                    // Taken after the encoder starts, so the reported duration leaves out session
                    // setup.
                    recordingStartTime = System.currentTimeMillis();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    timber.log.Timber.e("CameraController::startRecordingVideo::onConfigureFailed: " +
                            "start recording failed");
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IOException e) {
            // On failure the recording flag is cleared and the preview-only session is rebuilt.
            timber.log.Timber.d(e, "CameraManager::startRecordingVideo: ");
            recording = false;
            startPreview();
        }
    }

    public void stopRecordingVideo() {
        timber.log.Timber.d("CameraManager::stopRecordingVideo: ");
        // Returns early when not recording, so the listener sees one stop per start and a second
        // stop does nothing.
        if (!recording) {
            return;
        }
        recording = false;
        videoEncoder.stop();

        startPreview();
        if (recordingListener != null) {
            // Duration is the wall-clock time since startTimedRecording, and the listener runs on
            // the caller's thread.
            recordingListener.onRecordingStopped(System.currentTimeMillis() - recordingStartTime);
        }
    }

    public void switchCamera() {
        timber.log.Timber.d("CameraManager::switchCamera: switch camera");
        // Switching needs both facings; a device with one camera keeps its current id.
        if (frontCameraId == null || backCameraId == null) {
            timber.log.Timber.e("CameraRecorder::switchCamera: there is no one camera");
            return;
        }
        if (cameraId.equals(frontCameraId)) {
            cameraId = backCameraId;
        }
        else {
            cameraId = frontCameraId;
        }
        // The old device is closed before reopening with the new id at the current view size.
        closeCamera();
        resumePreview();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        timber.log.Timber.d("CameraManager::onSurfaceTextureAvailable: ");
        try {
            // A RuntimeException from openCamera, such as a lock timeout or missing size map, is
            // only logged here, because this callback comes from the view.
            openCamera(width, height);
        } catch (RuntimeException e) {
            timber.log.Timber.d(e, "CameraManager::onSurfaceTextureAvailable: ");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Same open-now-or-wait logic as startCamera, but without touching the handler thread or the
     * started flag.
     */
    private void resumePreview() {
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        }
        else {
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Compares two {@code Size}s based on their areas.
     */
    static class SizeAreaComparator implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }

    }

    private static Size chooseClosestAspectSize(Size[] choices, float textureViewWidth,
                                                float textureViewHeight) {
        // Keeps options no taller than 1080 and compares each option's height/width with the
        // view's width/height. For a 1080x1920 view, 0.5625 matches a 1920x1080 option exactly,
        // while 1440x1080 gives 0.75. Returns null for an empty array.
        if (choices.length == 0) {
            return null;
        }
        Float closestAspect = null;
        float aspectRatio = textureViewWidth / textureViewHeight;

        List<Size> bigEnough = new ArrayList<>();
        for (Size option : choices) {
            if (option.getHeight() > 1080)
                continue;

            float aspect = (float) option.getHeight() / (float) option.getWidth();

            // The first option seeds the list, and one with an exactly equal aspect joins it. A
            // closer aspect clears the list and starts a new one.
            if (closestAspect == null || (float)closestAspect == aspect) {
                bigEnough.add(option);
                closestAspect = aspect;
            }
            else if (Math.abs(closestAspect - aspectRatio) > Math.abs(aspect - aspectRatio)) {
                bigEnough.clear();
                bigEnough.add(option);
                closestAspect = aspect;
            }
        }
        // Among sizes with the winning aspect, the widest is used.
        Collections.sort(bigEnough, new SizeWidthComparator());
        return bigEnough.get(bigEnough.size() - 1);
    }

    /**
     * Compares two {@code Size}s based on their widths.
     */
    static class SizeWidthComparator implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // Width is widened to long before subtracting, and signum turns the difference into
            // -1, 0 or 1.
            return Long.signum( (long) lhs.getWidth() - rhs.getWidth());
        }

    }

    private static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();

        // h takes the reference width and w its height, so the test below checks option height ==
        // option width * refHeight / refWidth.
        int h = aspectRatio.getWidth();
        int w = aspectRatio.getHeight();
        for (Size option : choices) {
            // Integer arithmetic: with reference 1920x1080, option 1280x720 gives 1280*1080/1920 =
            // 720 and matches. It must then also be at least as large as the requested width and
            // height.
            if (option.getHeight() == option.getWidth() * w / h) {
                if (option.getWidth() >= width && option.getHeight() >= height) {
                    bigEnough.add(option);
                }
            }
        }

        if (bigEnough.size() > 0) {
            // The smallest qualifying area is used, keeping the preview buffer no larger than
            // needed.
            return Collections.min(bigEnough, new CameraRecorder.SizeAreaComparator());
        } else {
            timber.log.Timber.e("CameraController::chooseOptimalPreviewSize: " +
                    "Couldn't find any suitable preview size");
            // With no match, the first listed size is used as it stands.
            return choices[0];
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera(int width, int height) {
        timber.log.Timber.d("CameraManager::openCamera: ");
        try {
            // Waits up to 2500 ms for any earlier open or close; a timeout throws without holding
            // the permit.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap streamConfiguration =
                    characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            if (streamConfiguration == null) {
                cameraOpenCloseLock.release();
                throw new RuntimeException("Cannot get available preview/video sizes");
            }
            Size[] video = streamConfiguration.getOutputSizes(MediaCodec.class);
            Size[] preview = streamConfiguration.getOutputSizes(SurfaceTexture.class);

            // The video size is chosen first, and the preview size must share its aspect ratio, so
            // preview and recording frame the same image.
            videoSize = chooseClosestAspectSize(video, width, height);
            previewSize = chooseOptimalSize(preview, width, height, videoSize);

            configureTransform(width, height);
            // A null handler delivers cameraStateCallback on this thread's looper. When a
            // NullPointerException or CameraAccessException is caught below, the permit taken at
            // the top is released there.
            cameraManager.openCamera(cameraId, cameraStateCallback, null);
        } catch (CameraAccessException e) {
            timber.log.Timber.e("CameraController::openCamera: Cannot access the camera.");
            cameraOpenCloseLock.release();
        } catch (NullPointerException e) {
            timber.log.Timber.d(e, "CameraController::openCamera: ");
            cameraOpenCloseLock.release();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.");
        }
    }

    private void closeCamera() {
        timber.log.Timber.d("CameraManager::closeCamera: ");
        try {
            // Blocks until a pending open has released the permit. The finally block returns the
            // permit even if an exception is thrown.
            cameraOpenCloseLock.acquire();
            closeCaptureSession();

            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }

            // Closing the camera also stops the current encoder, so a switch or stop during
            // recording ends that encoder.
            if (null != videoEncoder) {
                videoEncoder.stop();
            }

        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    private void closeCaptureSession() {
        // Clears the field so later calls and updatePreviewRequest never reuse a closed session.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
    }

    private void startPreview() {
        // Same guard as startRecordingVideo: with no device, surface or preview size, the preview
        // is simply skipped.
        if (cameraDevice == null || !textureView.isAvailable() || previewSize == null){
            return;
        }

        try {
            // Any recording session is closed here, so this also returns the camera to preview
            // after stopRecordingVideo.
            closeCaptureSession();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;

            // We configure the size of default buffer to be the size of camera preview we want.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

            // Set up Surface for the camera preview
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface previewSurface = new Surface(texture);
            previewRequestBuilder.addTarget(previewSurface);

            // Start a capture session
            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    timber.log.Timber.d("CameraManager::startRecordingVideo::onConfigured: ");
                    CameraRecorder.this.captureSession = cameraCaptureSession;
                    updatePreviewRequest();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    timber.log.Timber.e("CameraController::startRecordingVideo::onConfigureFailed: ");
                }
            }, backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void updatePreviewRequest() {
        // Rebuilds the current request with auto control mode and repeats it on the newest
        // session; frames keep flowing until that session is closed.
        if (null == cameraDevice) {
            return;
        }
        try {
            // Set control mode to CONTROL_MODE_AUTO, that will enable automatic focus mode, auto
            // exposure, auto white balance, scene mode auto, etc.
            applyControlMode(previewRequestBuilder);
            HandlerThread mCameraThread = new HandlerThread("CameraPreview");
            mCameraThread.start();
            mCameraThread.quitSafely();

            // Results are handled on the background handler, with no capture callback.
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void applyControlMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
    }

    private void configureTransform(int viewWidth, int viewHeight) {
        if (null == textureView || null == previewSize) {
            return;
        }
        // Fits the rotated buffer to the view by stretching one axis about the origin.
        int width = previewSize.getWidth();
        int height = previewSize.getHeight();
        Matrix matrix = new Matrix();

        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The camera buffer is rotated against the view, so its width and height are swapped
        RectF bufferRect = new RectF(0, 0, height, width);
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // For example, a 1920x1080 preview gives a 1080x1920 buffer with ratio 0.5625. A 1080x1800
        // view has ratio 0.6, so the else branch scales Y by 0.6/0.5625, about 1.067.
        float scaleX = viewRect.width() / viewRect.height();
        float scaleY = bufferRect.width() / bufferRect.height();
        if (scaleY > scaleX) {
            matrix.postScale(scaleY / scaleX, 1);
        }
        else {
            matrix.postScale(1, scaleX / scaleY);
        }
        textureView.setTransform(matrix);
    }

    private void startBackgroundThread() {
        // Session callbacks and repeating requests run on this thread through backgroundHandler.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }

        // quitSafely lets queued messages finish and join waits for the thread. The fields are
        // cleared only if the join was not interrupted.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            timber.log.Timber.d(e, "CameraManager::stopBackgroundThread: ");
        }
    }

    /**
     * onRecordingStarted is delivered on the main thread, while onRecordingStopped runs on
     * whichever thread calls stopRecordingVideo.
     */
    interface RecordingListener {
        void onRecordingStarted();

        void onRecordingStopped(long durationMillis);
    }
}
