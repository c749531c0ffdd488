/*
 * Dagger factory for CreatePublicChannelPresenter. It holds the module and four providers, and on
 * each get() it pulls one value from every provider and passes them to the module's
 * providePresenter. provideInstance does the same for callers that hold providers but no factory,
 * and create is the static way to build the factory. Every path ends in the same check, which
 * turns a null presenter from the module into a NullPointerException.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel.di;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelController;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatePublicChannelPresenterFactory
    implements Factory<CreatePublicChannelPresenter> {
  private final CreatePublicChannelModule module;
  /**
   * Supplies the controller argument. Each presenter built by this factory receives whatever this
   * provider returns at that moment.
   */
  private final Provider<CreatePublicChannelController> controllerProvider;
  /**
   * Supplies the UsernameRepository that becomes the presenter's authRepository argument.
   */
  private final Provider<UsernameRepository> authProvider;
  private final Provider<ChannelDataRepository> repositoryProvider;
  /**
   * Supplies the SchedulerProvider argument. The field is named utilProvider, but its type is the
   * scheduler provider.
   */
  private final Provider<SchedulerProvider> utilProvider;

  public CreatePublicChannelPresenterFactory(
      CreatePublicChannelModule module,
      Provider<CreatePublicChannelController> controllerProvider,
      Provider<UsernameRepository> authProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> utilProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.authProvider = authProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CreatePublicChannelPresenter get() {
    // Every get() calls each provider once. Whether two presenters share a controller or
    // repository therefore depends on how those providers are scoped, not on this factory.
    return providePresenter(
        module, controllerProvider.get(), authProvider.get(), repositoryProvider.get(), utilProvider.get());
  }

  /**
   * Static twin of get(). It resolves the providers in the same order and applies the same null
   * check.
   */
  public static CreatePublicChannelPresenter provideInstance(
      CreatePublicChannelModule module,
      Provider<CreatePublicChannelController> controllerProvider,
      Provider<UsernameRepository> authProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> utilProvider) {
    return providePresenter(
        module, controllerProvider.get(), authProvider.get(), repositoryProvider.get(), utilProvider.get());
  }

  public static CreatePublicChannelPresenterFactory create(
      CreatePublicChannelModule module,
      Provider<CreatePublicChannelController> controllerProvider,
      Provider<UsernameRepository> authProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> utilProvider) {
    return new CreatePublicChannelPresenterFactory(
        module, controllerProvider, authProvider, repositoryProvider, utilProvider);
  }

  public static CreatePublicChannelPresenter providePresenter(
      CreatePublicChannelModule instance,
      CreatePublicChannelController controller,
      UsernameRepository authRepository,
      ChannelDataRepository repository,
      SchedulerProvider schedulerProvider) {
    // The message matches the one the controller factory uses. A null result from the module
    // surfaces here as a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providePresenter(controller, authRepository, repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
