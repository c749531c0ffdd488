/*
 * Builds the audio-only ringtone call presenter for Dagger. Each get() resolves a View2 and then
 * an Activity from its two providers and hands them to CallModule2.createAudioOnlyPresenter. That
 * method constructs a new DefaultRingtoneCallPresenter on every call, and a null result becomes a
 * NullPointerException.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import com.zalvelin.android.call.audioOnly.RingtoneCallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioOnlyPresenterFactory implements Factory<RingtoneCallContract.Presenter> {
  private final CallModule2 module;

  /**
   * Supplies the View2 that becomes the presenter's view argument, not a presenter.
   */
  private final Provider<RingtoneCallContract.View2> presenterProvider;

  private final Provider<Activity> activityProvider;

  public AudioOnlyPresenterFactory(CallModule2 module,
      Provider<RingtoneCallContract.View2> presenterProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public RingtoneCallContract.Presenter get() {
    // Delegates to the static path, so instance and static use build the presenter the same way.
    return provideInstance(module, presenterProvider, activityProvider);
  }

  public static RingtoneCallContract.Presenter provideInstance(CallModule2 module,
      Provider<RingtoneCallContract.View2> presenterProvider,
      Provider<Activity> activityProvider) {
    return providePresenter(module, presenterProvider.get(), activityProvider.get());
  }

  public static AudioOnlyPresenterFactory create(CallModule2 module,
      Provider<RingtoneCallContract.View2> presenterProvider,
      Provider<Activity> activityProvider) {
    return new AudioOnlyPresenterFactory(module, presenterProvider, activityProvider);
  }

  /**
   * Turns a null result into a NullPointerException carrying the message below. CallModule2 is not
   * final, so this check still applies if a subclass overrides createAudioOnlyPresenter.
   */
  public static RingtoneCallContract.Presenter providePresenter(CallModule2 instance,
      RingtoneCallContract.View2 view, Activity activity) {
    return Preconditions.checkNotNull(instance.createAudioOnlyPresenter(view, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
