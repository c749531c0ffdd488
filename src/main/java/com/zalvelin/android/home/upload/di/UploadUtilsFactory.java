/*
 * Supplies a VideoTranscoder. get() resolves a LogFileHelper from the stored provider and hands it
 * to UploadVideoModule.provideUploadUtils, which constructs the transcoder around it; the result
 * is null-checked.
 */
package com.zalvelin.android.home.upload.di;

import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UploadUtilsFactory implements Factory<VideoTranscoder> {
  private final UploadVideoModule module;

  /**
   * This provider yields the LogFileHelper that becomes the transcoder's only constructor
   * argument.
   */
  private final Provider<LogFileHelper> appExecutorsProvider;

  public UploadUtilsFactory(UploadVideoModule module, Provider<LogFileHelper> appExecutorsProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public VideoTranscoder get() {
    return createUploadUtils(module, appExecutorsProvider);
  }

  public static VideoTranscoder createUploadUtils(
      UploadVideoModule module, Provider<LogFileHelper> appExecutorsProvider) {
    return provideUploadUtils(module, appExecutorsProvider.get());
  }

  public static UploadUtilsFactory create(
      UploadVideoModule module, Provider<LogFileHelper> appExecutorsProvider) {
    return new UploadUtilsFactory(module, appExecutorsProvider);
  }

  /**
   * Static path for callers that already hold a LogFileHelper. A null module result throws a
   * NullPointerException with the message below.
   */
  public static VideoTranscoder provideUploadUtils(UploadVideoModule module, LogFileHelper fileHelper) {
    return Preconditions.checkNotNull(
        module.provideUploadUtils(fileHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
