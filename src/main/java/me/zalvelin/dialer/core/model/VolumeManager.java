/*
 * Mutes the ringer through telecom and tells subscribers to mute or unmute through ringerSubject.
 * muteDepth links the two: each system mute is counted, and on Android N and later a matching
 * muteAppsRinger(true) uses up one count instead of emitting MUTE. The class also requests
 * ring-stream audio focus and reads the do-not-disturb setting.
 */
package me.zalvelin.dialer.core.model;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;

import io.reactivex.subjects.Subject;

import me.zalvelin.dialer.core.di.AppComponent;

import timber.log.Timber;

public class VolumeManager {
    public enum RingerState {
        MUTE, UNMUTE
    }

    private final Subject<RingerState> ringerSubject = io.reactivex.subjects.PublishSubject.create();
    private int muteDepth = 0;

    TelecomManager telecomManager;
    AudioManager audioManager;
    Context context;

    public VolumeManager() {
        AppComponent.getInstance().getDialerComponent().injectModelHelper(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void muteSystemRinger() {
        Timber.d("VolumeManager::muteSystemRinger: muteSystemRinger %d", muteDepth);
        ++muteDepth;
        telecomManager.silenceRinger();
    }

    /**
     * Trace on N or later: muteSystemRinger once leaves the depth at 1, muteAppsRinger(true) drops
     * it to 0 without emitting, and a second muteAppsRinger(true) emits MUTE. A false argument, or
     * an older release, always emits.
     */
    public void muteAppsRinger(boolean muteSystemRinger) {
        Timber.d("VolumeManager::muteAppsRinger: fromSystem %s, muteSystemRinger %d",
                muteSystemRinger,
                muteDepth);

        if (!muteSystemRinger || (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
            ringerSubject.onNext(RingerState.MUTE);
        } else if (muteDepth > 0) {
            --muteDepth;
        } else {
            ringerSubject.onNext(RingerState.MUTE);
        }
    }

    public void requestAudioFocus() {
        if (audioManager == null) {
            Timber.e("Can't get audio manager!");
            return;
        }

        // No focus listener is passed, so later focus changes are not reported back, and a refused
        // request is only logged.
        int focusResult = audioManager.requestAudioFocus(null,
                AudioManager.STREAM_RING,
                AudioManager.AUDIOFOCUS_GAIN);

        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Timber.w("Tried to get an audio focus but it was not granted");
        }
    }

    public void unmuteRinger() {
        ringerSubject.onNext(RingerState.UNMUTE);
    }

    public Subject<RingerState> getRingerSubject() {
        return ringerSubject;
    }

    /**
     * Reads the global zen_mode setting and answers false if the setting is absent.
     */
    public boolean isDndEnabled() {
        try {
            int dndMode = Settings.Global.getInt(context.getContentResolver(), "zen_mode");
            // 0 means do-not-disturb is off
            return dndMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            Timber.w("Tried to get DND mode with no luck");
        }

        return false;
    }
}
