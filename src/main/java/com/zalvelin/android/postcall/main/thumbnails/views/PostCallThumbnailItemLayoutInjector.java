/*
 * Dagger members injector for the thumbnail tile. It holds providers for the media repository and
 * the count formatter. injectMembers takes one instance from each provider and writes it into the
 * tile's package-private fields, and the static methods set each field on its own.
 */
package com.zalvelin.android.postcall.main.thumbnails.views;

import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCallThumbnailItemLayoutInjector implements MembersInjector<PostCallThumbnailItemLayout> {
  private final Provider<MediaRepository> thumbnailUrlProviderProvider;
  private final Provider<CallTimer> viewCountFormatterProvider;

  public PostCallThumbnailItemLayoutInjector(Provider<MediaRepository> thumbnailUrlProviderProvider,
      Provider<CallTimer> viewCountFormatterProvider) {
    this.thumbnailUrlProviderProvider = thumbnailUrlProviderProvider;
    this.viewCountFormatterProvider = viewCountFormatterProvider;
  }

  @Override
  public void injectMembers(PostCallThumbnailItemLayout instance) {
    // get() is called on each injection, so the bindings' scoping decides whether tiles share
    // instances.
    injectThumbnailUrlProvider(instance, thumbnailUrlProviderProvider.get());
    injectViewCountFormatter(instance, viewCountFormatterProvider.get());
  }

  public static void injectThumbnailUrlProvider(PostCallThumbnailItemLayout instance,
      MediaRepository thumbnailUrlProvider) {
    instance.thumbnailUrlProvider = thumbnailUrlProvider;
  }

  public static void injectViewCountFormatter(PostCallThumbnailItemLayout instance,
      CallTimer viewCountFormatter) {
    instance.viewCountFormatter = viewCountFormatter;
  }
}
