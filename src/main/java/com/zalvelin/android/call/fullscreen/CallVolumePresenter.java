/*
 * Base presenter that manages the ring volume while the call screen is up. start() fetches the
 * AudioManager, shows a muted icon unless the ringer is in normal mode, and shows or hides the
 * sound button from a feature flag. onVolumeUpClicked alternates between raising the ring stream
 * to its maximum and muting the view's video. stop() puts back the ring volume and ringer mode
 * captured along the way. Subclasses supply the remaining CallScreenPresenter callbacks.
 */
package com.zalvelin.android.call.fullscreen;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenPresenter;
import com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenView;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;

import timber.log.Timber;

abstract class CallVolumePresenter implements CallScreenPresenter {

    private AudioManager audioManager;

    private CallScreenView callScreen;
    private Context context;
    private FeatureFlags settings;

    private boolean isMuted = false;
    /**
     * Set after the first accepted click, so that click always turns sound on and later clicks
     * alternate.
     */
    private boolean volumeUpPressed = false;
    /**
     * -1 means nothing was captured; stop() restores only captured values.
     */
    private int savedRingerMode = -1;
    private int savedStreamVolume = -1;

    @Override
    public CallScreenView getView() {
        return getCallScreen();
    }

    public CallVolumePresenter(CallScreenView callScreenView, Context context, FeatureFlags settings) {
        this.callScreen = callScreenView;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void start() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null) {
            Timber.e(this.getLogTag() + "::start: AudioManager is null");
        } else {
            // Saves the mode whenever isRingerVibrating holds, which below Android M includes
            // normal mode. This lets stop() undo setRingerToMax switching the ringer to normal.
            if (isRingerVibrating(audioManager)) {
                savedRingerMode = audioManager.getRingerMode();
            }
            // Vibrate or silent makes the icon start out muted.
            isMuted = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
            logRingerState(audioManager);
        }

        // Also runs without an AudioManager, in which case isMuted stays false.
        callScreen.setVolumeMuted(isMuted);
        getCallScreen().setSoundButtonVisibility(settings.getBoolean("is_sound_icon_during_call_enabled"));
    }

    @Override
    public void stop() {
        if (audioManager != null) {
            // The volume is restored before the ringer mode. A failure there is only logged and
            // does not prevent restoring the mode.
            if (savedStreamVolume >= 0) {
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, savedStreamVolume, 0);
                } catch (Exception e) {
                    Timber.d(e, this.getLogTag() + "::stop: error!");
                }
            }
            if (savedRingerMode != -1) {
                audioManager.setRingerMode(savedRingerMode);
            }
        }
    }

    public CallScreenView getCallScreen() {
        return callScreen;
    }

    @Override
    public void onVolumeUpClicked() {
        // With no AudioManager, or a silent ringer on Android M and later, the presenter cannot
        // make the phone audible. It shows a hint instead and leaves its state untouched.
        if (audioManager == null || !isRingerAudible(audioManager)) {
            // should ask user to increment volume manually on its device
            getCallScreen().showAdjustRingerHint();
            return;
        }
        // Example: muted at start, the first click turns sound on, the second (not muted, already
        // pressed) mutes, and the third turns sound on again.
        if (!isMuted && volumeUpPressed) {
            Timber.d(this.getLogTag() + "::onVolumeUpClicked: turn volume off...");
            isMuted = true;
            callScreen.mute();
        } else {
            Timber.d(this.getLogTag() + "::onVolumeUpClicked: turn volume on...");
            isMuted = false;
            setRingerToMax();
            callScreen.setVolume(0.8f);
        }
        volumeUpPressed = true;
        callScreen.setVolumeMuted(isMuted);

        if (audioManager != null) {
            logRingerState(audioManager);
        }
    }

    private boolean isRingerVibrating(AudioManager audioManager) {
        // On M and later only vibrate mode counts; below M any non-silent mode counts, including
        // normal.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                        (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT));
    }

    private boolean isRingerAudible(AudioManager audioManager) {
        // Always true below M.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    private void setRingerToMax() {
        if (audioManager == null) return;

        if (isRingerVibrating(audioManager)) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        // Captures the original volume only once, so later clicks do not overwrite it with the
        // already raised value.
        if (savedStreamVolume < 0) {
            savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        }
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        } catch (Exception e) {
            Timber.d(e, this.getLogTag() + "::setSystemRingerVolumeToMax: error!");
        }
    }

    private void logRingerState(AudioManager audioManager) {
        int ringerMode = audioManager.getRingerMode();
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        Timber.d(this.getLogTag() + "::start: ringerMode: %d streamVolume: %d", ringerMode, streamVolume);
    }

    private String getLogTag() {
        return getClass().getSimpleName();
    }
}
