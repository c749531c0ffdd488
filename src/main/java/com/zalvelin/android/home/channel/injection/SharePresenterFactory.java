/*
 * Supplies the share presenter. On each get it reads the controller, MediaRepository,
 * ShareManager, AuthSessionStore and SchedulerProvider from their providers and passes them to
 * ShareModule.createSharePresenter. The static provideFromProviders and provideSharePresenter run
 * the same steps without an instance, and create builds a factory from a module and the five
 * providers. Because the controller comes from its own provider, whether presenter and screen
 * share one controller depends on how that provider is bound.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.home.channel.share.ShareContract;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePresenterFactory implements Factory<ShareContract.Presenter> {
  private final ShareModule module;

  private final Provider<ShareContract.View2> shareControllerProvider;

  /**
   * firstUtilProvider, secondUtilProvider and thirdUtilProvider supply MediaRepository,
   * ShareManager and SchedulerProvider, in that order.
   */
  private final Provider<MediaRepository> firstUtilProvider;

  private final Provider<ShareManager> secondUtilProvider;

  private final Provider<AuthSessionStore> authProvider;

  private final Provider<SchedulerProvider> thirdUtilProvider;

  public SharePresenterFactory(
      ShareModule module,
      Provider<ShareContract.View2> shareControllerProvider,
      Provider<MediaRepository> firstUtilProvider,
      Provider<ShareManager> secondUtilProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<SchedulerProvider> thirdUtilProvider) {
    this.module = module;
    this.shareControllerProvider = shareControllerProvider;
    this.firstUtilProvider = firstUtilProvider;
    this.secondUtilProvider = secondUtilProvider;
    this.authProvider = authProvider;
    this.thirdUtilProvider = thirdUtilProvider;
  }

  @Override
  public ShareContract.Presenter get() {
    return provide();
  }

  public ShareContract.Presenter provide() {
    return provideFromProviders(
        module,
        shareControllerProvider,
        firstUtilProvider,
        secondUtilProvider,
        authProvider,
        thirdUtilProvider);
  }

  public static ShareContract.Presenter provideFromProviders(
      ShareModule module,
      Provider<ShareContract.View2> shareControllerProvider,
      Provider<MediaRepository> firstUtilProvider,
      Provider<ShareManager> secondUtilProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<SchedulerProvider> thirdUtilProvider) {
    // Each provider is asked for a value on every call, in the order the module method takes its
    // arguments.
    return provideSharePresenter(
        module,
        shareControllerProvider.get(),
        firstUtilProvider.get(),
        secondUtilProvider.get(),
        authProvider.get(),
        thirdUtilProvider.get());
  }

  public static SharePresenterFactory create(
      ShareModule module,
      Provider<ShareContract.View2> shareControllerProvider,
      Provider<MediaRepository> firstUtilProvider,
      Provider<ShareManager> secondUtilProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<SchedulerProvider> thirdUtilProvider) {
    // create only wraps the constructor and takes the same six arguments.
    return new SharePresenterFactory(
        module,
        shareControllerProvider,
        firstUtilProvider,
        secondUtilProvider,
        authProvider,
        thirdUtilProvider);
  }


  public static ShareContract.Presenter provideSharePresenter(ShareModule instance, ShareContract.View2 shareController, MediaRepository mediaRepository, ShareManager shareManager, AuthSessionStore authSessionStore, SchedulerProvider schedulerProvider) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createSharePresenter(shareController, mediaRepository, shareManager, authSessionStore, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
