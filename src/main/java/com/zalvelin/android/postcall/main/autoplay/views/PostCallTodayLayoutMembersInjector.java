/*
 * Assigns PostCallTodayLayout's imageUrlBuilder for dependency injection. injectMembers is empty,
 * and the static injectImageUrlBuilder does the assignment directly through the package-private
 * field.
 */
package com.zalvelin.android.postcall.main.autoplay.views;

import com.zalvelin.android.util.MediaRepository;

import dagger.MembersInjector;

public final class PostCallTodayLayoutMembersInjector implements MembersInjector<PostCallTodayLayout> {
  @Override
  public void injectMembers(PostCallTodayLayout instance) {
    // The component calls the static inject methods below directly.
  }

  public static void injectImageUrlBuilder(PostCallTodayLayout instance,
      MediaRepository imageUrlBuilder) {
    instance.imageUrlBuilder = imageUrlBuilder;
  }
}
