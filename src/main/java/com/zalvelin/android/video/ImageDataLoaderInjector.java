/*
 * Dagger members injector that fills the four @Inject fields of ImageMediaPeriod.ImageDataLoader.
 * injectMembers takes one value from each provider per call and passes it to the matching static
 * setter. The setters write the package-private fields directly, so this class has to stay in the
 * same package as ImageMediaPeriod.
 */
package com.zalvelin.android.video;

import android.content.Context;

import com.zalvelin.android.video.ImageMediaPeriod.ImageDataLoader;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.BitmapSizeCalculator;
import com.zalvelin.core.util.ImageRotator;

import dagger.MembersInjector;

public final class ImageDataLoaderInjector implements MembersInjector<ImageDataLoader> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AndroidHelper> uriResolverProvider;
  private final javax.inject.Provider<BitmapSizeCalculator> sampleSizeCalculatorProvider;
  private final javax.inject.Provider<ImageRotator> bitmapCacheProvider;

  public ImageDataLoaderInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AndroidHelper> uriResolverProvider, javax.inject.Provider<BitmapSizeCalculator> sampleSizeCalculatorProvider, javax.inject.Provider<ImageRotator> bitmapCacheProvider) {
    this.contextProvider = contextProvider;
    this.uriResolverProvider = uriResolverProvider;
    this.sampleSizeCalculatorProvider = sampleSizeCalculatorProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  @Override
  public void injectMembers(ImageDataLoader instance) {
    // Each provider is asked once per injected loader. Whether separate loaders share these
    // objects depends on the providers, not on this class.
    setContext(instance, contextProvider.get());
    setUriResolver(instance, uriResolverProvider.get());
    setSampleSizeCalculator(instance, sampleSizeCalculatorProvider.get());
    setBitmapCache(instance, bitmapCacheProvider.get());
  }


    /**
     * The static setters let a single field be set without going through the providers.
     */
    public static void setContext(ImageDataLoader instance, Context context) {
        instance.context = context;
    }

    public static void setUriResolver(ImageDataLoader instance, AndroidHelper uriResolver) {
        instance.uriResolver = uriResolver;
    }

    public static void setSampleSizeCalculator(ImageDataLoader instance, BitmapSizeCalculator sampleSizeCalculator) {
        instance.sampleSizeCalculator = sampleSizeCalculator;
    }

    public static void setBitmapCache(ImageDataLoader instance, ImageRotator bitmapCache) {
        instance.bitmapCache = bitmapCache;
    }
}
