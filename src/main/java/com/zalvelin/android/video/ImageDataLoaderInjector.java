package com.zalvelin.android.video;

import android.content.Context;

import com.zalvelin.android.video.ImageMediaPeriod.ImageDataLoader;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.BitmapSizeCalculator;
import com.zalvelin.core.util.ImageRotator;

import dagger.MembersInjector;

/**
 * Member injector for ImageDataLoader, which is injected from its constructor through the app
 * component.
 */
public final class ImageDataLoaderInjector implements MembersInjector<ImageDataLoader> {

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
