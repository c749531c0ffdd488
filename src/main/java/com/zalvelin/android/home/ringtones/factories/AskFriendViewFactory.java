/*
 * Dagger factory for the ask-friend presenter. Each get() passes through view() and provideView to
 * provideViewChecked, which calls AskFriendModule.provideView on the held module, so every call
 * yields a new AskFriendPresenterImpl.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.home.ringtones.askfriend.AskFriendContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskFriendViewFactory implements Factory<AskFriendContract.AskFriendPresenter> {
  private final AskFriendModule module;

  public AskFriendViewFactory(AskFriendModule module) {
    this.module = module;
  }

  @Override
  public AskFriendContract.AskFriendPresenter get() {
    return view();
  }

  public AskFriendContract.AskFriendPresenter view() {
    return provideView(module);
  }

  public static AskFriendContract.AskFriendPresenter provideView(AskFriendModule module) {
    return provideViewChecked(module);
  }

  public static AskFriendViewFactory create(AskFriendModule module) {
    return new AskFriendViewFactory(module);
  }

  public static AskFriendContract.AskFriendPresenter provideViewChecked(AskFriendModule module) {
    // A null from provideView becomes a NullPointerException carrying this message rather than a
    // null injection.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
