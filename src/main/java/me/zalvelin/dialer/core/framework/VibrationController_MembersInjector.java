/*
 * Static setters that assign the vibration controller's context, audio manager and vibrator; they
 * write the fields directly, so those fields must stay non-private and in this package.
 */
package me.zalvelin.dialer.core.framework;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import dagger.MembersInjector;

public final class VibrationController_MembersInjector implements MembersInjector<VibrationController> {

  @Override
  public void injectMembers(VibrationController instance) {
    // Members are set through the static inject methods below.
  }

  public static void injectContext(VibrationController instance, Context context) {
    instance.context = context;
  }

  public static void injectAudioManager(VibrationController instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectVibrator(VibrationController instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }
}
