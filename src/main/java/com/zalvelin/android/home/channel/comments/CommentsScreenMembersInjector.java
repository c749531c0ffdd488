/*
 * Fills the controller's two injected fields, screenMetrics and commentsStore, from their
 * providers. injectMembers asks each provider for a value on every call. The static methods set
 * one field directly and can be used without an injector instance.
 */
package com.zalvelin.android.home.channel.comments;

import com.zalvelin.core.util.TimeAgoFormatter;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsScreenMembersInjector implements MembersInjector<CommentsScreenController> {
  private final Provider<UiUtils> screenMetricsProvider;
  private final Provider<TimeAgoFormatter> commentsStoreProvider;

  public CommentsScreenMembersInjector(Provider<UiUtils> screenMetricsProvider,
      Provider<TimeAgoFormatter> commentsStoreProvider) {
    this.screenMetricsProvider = screenMetricsProvider;
    this.commentsStoreProvider = commentsStoreProvider;
  }

  @Override
  public void injectMembers(CommentsScreenController instance) {
    // The provider decides whether each call returns the same instance or a new one.
    injectScreenMetrics(instance, screenMetricsProvider.get());
    injectCommentsStore(instance, commentsStoreProvider.get());
  }

  public static void injectScreenMetrics(CommentsScreenController instance,
      UiUtils screenMetrics) {
    instance.screenMetrics = screenMetrics;
  }

  public static void injectCommentsStore(CommentsScreenController instance,
      TimeAgoFormatter commentsStore) {
    instance.commentsStore = commentsStore;
  }
}
