/*
 * Supplies the audio-only ringtone call view. Each get() pulls an Activity, an AndroidHelper and a
 * RingerManager from its providers, in that order, and passes them to
 * CallModule2.createAudioOnlyView. That method builds a new DefaultRingtoneCallView each time, and
 * a null result is turned into a NullPointerException.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import com.zalvelin.android.call.audioOnly.RingtoneCallContract;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.core.util.AndroidHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioOnlyViewFactory implements Factory<RingtoneCallContract.View2> {
  private final CallModule2 module;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the AndroidHelper, which reaches createAudioOnlyView as its context argument.
   */
  private final Provider<AndroidHelper> contextProvider;

  /**
   * Supplies the RingerManager handed to the view as its ringer.
   */
  private final Provider<RingerManager> ringerProvider;

  public AudioOnlyViewFactory(CallModule2 module, Provider<Activity> activityProvider,
      Provider<AndroidHelper> contextProvider, Provider<RingerManager> ringerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.ringerProvider = ringerProvider;
  }

  @Override
  public RingtoneCallContract.View2 get() {
    return provideInstance(module, activityProvider, contextProvider, ringerProvider);
  }

  /**
   * Static, so it can be called without a factory instance. All three provider gets run before the
   * module is called, so a provider that throws stops construction before any view exists.
   */
  public static RingtoneCallContract.View2 provideInstance(CallModule2 module,
      Provider<Activity> activityProvider, Provider<AndroidHelper> contextProvider,
      Provider<RingerManager> ringerProvider) {
    return provideView(module, activityProvider.get(), contextProvider.get(), ringerProvider.get());
  }

  public static AudioOnlyViewFactory create(CallModule2 module,
      Provider<Activity> activityProvider, Provider<AndroidHelper> contextProvider,
      Provider<RingerManager> ringerProvider) {
    return new AudioOnlyViewFactory(module, activityProvider, contextProvider, ringerProvider);
  }

  public static RingtoneCallContract.View2 provideView(CallModule2 instance, Activity activity,
      AndroidHelper context, RingerManager ringer) {
    return Preconditions.checkNotNull(instance.createAudioOnlyView(activity, context, ringer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
