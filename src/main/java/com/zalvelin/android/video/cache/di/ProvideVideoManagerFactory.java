/*
 * Assembles CacheUtils from six dependencies, including two CacheProxy Providers held in separate
 * fields. Construction only stores the module and the Providers. get() resolves each Provider in
 * parameter order and passes the values to CacheModule.provideVideoManager, which reorders them
 * for the CacheUtils constructor. Both proxy Providers have the same static type, so their roles
 * exist only through their positions in the constructor, create() and provide() signatures.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.video.cache.CacheProxy;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.directory.CacheDirectory;
import com.zalvelin.core.util.AndroidHelper;

public final class ProvideVideoManagerFactory implements dagger.internal.Factory<CacheUtils> {
  private final CacheModule module;

  private final javax.inject.Provider<MediaCache> mediaCache;

  /**
   * Supplies the proxy that lands in the primary slot of CacheUtils. Because the types match, the
   * compiler cannot catch it being swapped with fallbackProxy below.
   */
  private final javax.inject.Provider<CacheProxy> primaryProxy;

  private final javax.inject.Provider<CacheProxy> fallbackProxy;

  private final javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher;

  private final javax.inject.Provider<AndroidHelper> androidHelper;

  /**
   * Resolved separately from the directories used inside the two proxies, so CacheUtils gets
   * whatever this Provider returns even if it differs from the proxies' folders.
   */
  private final javax.inject.Provider<CacheDirectory> cacheDirectory;

  public ProvideVideoManagerFactory(
      CacheModule module,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<CacheProxy> primaryProxy,
      javax.inject.Provider<CacheProxy> fallbackProxy,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    this.module = module;
    this.mediaCache = mediaCache;
    this.primaryProxy = primaryProxy;
    this.fallbackProxy = fallbackProxy;
    this.jobDispatcher = jobDispatcher;
    this.androidHelper = androidHelper;
    this.cacheDirectory = cacheDirectory;
  }

  @Override
  public CacheUtils get() {
    return provide(
        module,
        mediaCache,
        primaryProxy,
        fallbackProxy,
        jobDispatcher,
        androidHelper,
        cacheDirectory);
  }

  public static CacheUtils provide(
      CacheModule module,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<CacheProxy> primaryProxy,
      javax.inject.Provider<CacheProxy> fallbackProxy,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    // Six Provider.get() calls happen here per request, from mediaCache through cacheDirectory. A
    // failure in any one stops the chain before CacheUtils is constructed.
    return provideInstance(
        module,
        mediaCache.get(),
        primaryProxy.get(),
        fallbackProxy.get(),
        jobDispatcher.get(),
        androidHelper.get(),
        cacheDirectory.get());
  }

  /**
   * Keeps the same parameter order as the constructor. Reordering one without the other would
   * silently swap the two proxies.
   */
  public static ProvideVideoManagerFactory create(
      CacheModule module,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<CacheProxy> primaryProxy,
      javax.inject.Provider<CacheProxy> fallbackProxy,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return new ProvideVideoManagerFactory(
        module,
        mediaCache,
        primaryProxy,
        fallbackProxy,
        jobDispatcher,
        androidHelper,
        cacheDirectory);
  }

  public static CacheUtils provideInstance(
      CacheModule module,
      MediaCache mediaCache,
      CacheProxy primaryProxy,
      CacheProxy fallbackProxy,
      com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
      AndroidHelper androidHelper,
      CacheDirectory cacheDirectory) {
    // A null CacheUtils from the module raises a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideVideoManager(
            mediaCache,
            primaryProxy,
            fallbackProxy,
            jobDispatcher,
            androidHelper,
            cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
