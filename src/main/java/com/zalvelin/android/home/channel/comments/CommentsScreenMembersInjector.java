package com.zalvelin.android.home.channel.comments;

import com.zalvelin.core.util.TimeAgoFormatter;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

/**
 * Sets injected fields directly, so they must stay non-private and in the same package.
 */
public final class CommentsScreenMembersInjector implements MembersInjector<CommentsScreenController> {
  public static void injectScreenMetrics(CommentsScreenController instance,
      UiUtils screenMetrics) {
    instance.screenMetrics = screenMetrics;
  }

  public static void injectCommentsStore(CommentsScreenController instance,
      TimeAgoFormatter commentsStore) {
    instance.commentsStore = commentsStore;
  }
}
