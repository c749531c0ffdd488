package com.zalvelin.android.home.gallery_updated.camera;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/**
 * Encodes the camera frames drawn on its surface into an mp4 and, when an audio file is given,
 * records the microphone into that file alongside; the two are muxed afterwards.
 */
class VideoEncoder {

    private MediaRecorder videoRecorder;
    private MediaRecorder audioRecorder;

    /**
     * MediaRecorder needs its setters in this order: source, then output format, then the encoder
     * settings, then prepare.
     */
    Surface prepare(int width, int height, int orientation, File videoFile, File audioFile) throws IOException {
        videoRecorder = new MediaRecorder();
        videoRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        videoRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        videoRecorder.setOutputFile(videoFile.getAbsolutePath());
        // 10_000_000 bits per second is 10 Mbit/s, about 75 MB for a minute of video.
        videoRecorder.setVideoEncodingBitRate(10_000_000);
        videoRecorder.setVideoFrameRate(30);
        videoRecorder.setVideoSize(width, height);
        videoRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Only marks the file's rotation; the frames are not rotated.
        videoRecorder.setOrientationHint(orientation);
        videoRecorder.prepare();

        // With no audio file only video is recorded and nothing needs muxing.
        if (audioFile != null) {
            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            audioRecorder.setOutputFile(audioFile.getAbsolutePath());
            audioRecorder.prepare();
        }
        // The surface is valid only after prepare(); the camera draws into it.
        return videoRecorder.getSurface();
    }

    void start() {
        // Video starts before audio, so the audio can begin a moment later than the video.
        if (videoRecorder != null) videoRecorder.start();
        if (audioRecorder != null) audioRecorder.start();
    }

    /**
     * Safe to call more than once; a recorder stopped before any frame arrived is only released.
     */
    void stop() {
        // Each field is reset to null, so a second call finds nothing to release.
        videoRecorder = release(videoRecorder);
        audioRecorder = release(audioRecorder);
    }

    private static MediaRecorder release(MediaRecorder recorder) {
        if (recorder != null) {
            try {
                // MediaRecorder.stop() throws when nothing was recorded; that is logged and the
                // recorder is still released.
                recorder.stop();
            } catch (RuntimeException e) {
                timber.log.Timber.d(e, "VideoEncoder::stop: nothing recorded");
            }
            recorder.release();
        }
        // Always null, for the caller to assign back into its field.
        return null;
    }
}
