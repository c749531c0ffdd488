/*
 * Supplies a TrackRepository to Dagger by calling AppModule.provideSelectTrackHelper() on each
 * get(), with no dependencies besides the module.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.TrackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackRepositoryFactory implements Factory<TrackRepository> {
  /**
   * Not null-checked on construction, so a null module surfaces only as a NullPointerException
   * when get() first calls into it.
   */
  private final AppModule module;

  public TrackRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrackRepository get() {
    return provideInstance(module);
  }

  public static TrackRepository provideInstance(AppModule module) {
    return provideTrackRepository(module);
  }

  public static TrackRepositoryFactory create(AppModule module) {
    return new TrackRepositoryFactory(module);
  }

  public static TrackRepository provideTrackRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSelectTrackHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
