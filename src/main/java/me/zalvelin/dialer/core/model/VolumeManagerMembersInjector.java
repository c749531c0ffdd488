/*
 * Fills VolumeManager's TelecomManager, AudioManager and Context from the dialer component of the
 * AppComponent singleton, which must exist when injectMembers runs. Each static setter assigns one
 * field. muteSystemRinger, requestAudioFocus and isDndEnabled read these fields.
 */
package me.zalvelin.dialer.core.model;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import dagger.MembersInjector;

import me.zalvelin.dialer.core.di.AppComponent;

public final class VolumeManagerMembersInjector implements MembersInjector<VolumeManager> {

    @Override
    public void injectMembers(VolumeManager instance) {
        injectTelecomManager(instance, AppComponent.getInstance().getDialerComponent().telecomManager());
        injectAudioManager(instance, AppComponent.getInstance().getDialerComponent().audioManager());
        injectContext(instance, AppComponent.getInstance().getDialerComponent().context());
    }

    public static void injectTelecomManager(VolumeManager instance, TelecomManager telecomManager) {
        instance.telecomManager = telecomManager;
    }

    public static void injectAudioManager(VolumeManager instance, AudioManager audioManager) {
        instance.audioManager = audioManager;
    }

    public static void injectContext(VolumeManager instance, Context context) {
        instance.context = context;
    }
}
