/*
 * Dagger Factory that builds the screen's presenter from SetVideoModule and seven Providers. get()
 * passes the stored providers to providePresenter, which resolves each one with get() at that
 * moment. It hands the results to provideNonNullPresenter, which calls the module and turns a null
 * result into a NullPointerException. Because the providers are resolved on each call, every get()
 * asks them again instead of caching one presenter here.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;
import com.zalvelin.android.home.channel.setvideo.contacts.ContactSearchRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SetVideoContract.SetVideoPresenter> {
  private final SetVideoModule module;

  /**
   * There is one Provider per presenter constructor argument, in the order of that constructor:
   * view, contacts adapter, section adapter, strings, repository, fab, schedulers.
   */
  private final Provider<SetVideoContract.SetVideoView> viewProvider;

  private final Provider<SetVideoCursorAdapter> contactsAdapterProvider;

  private final Provider<SetVideoAdapter> sectionAdapterProvider;

  private final Provider<UiUtils> stringProvider;

  private final Provider<ContactSearchRepository> repositoryProvider;

  private final Provider<FabNavigator> fabProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PresenterFactory(
      SetVideoModule module,
      Provider<SetVideoContract.SetVideoView> viewProvider,
      Provider<SetVideoCursorAdapter> contactsAdapterProvider,
      Provider<SetVideoAdapter> sectionAdapterProvider,
      Provider<UiUtils> stringProvider,
      Provider<ContactSearchRepository> repositoryProvider,
      Provider<FabNavigator> fabProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.contactsAdapterProvider = contactsAdapterProvider;
    this.sectionAdapterProvider = sectionAdapterProvider;
    this.stringProvider = stringProvider;
    this.repositoryProvider = repositoryProvider;
    this.fabProvider = fabProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Delegates entirely to the static path, so both entry points build presenters the same way.
   */
  @Override
  public SetVideoContract.SetVideoPresenter get() {
    return
        providePresenter(
            module,
            viewProvider,
            contactsAdapterProvider,
            sectionAdapterProvider,
            stringProvider,
            repositoryProvider,
            fabProvider,
            schedulerProvider);
  }

  /**
   * Providers are resolved in parameter order; if any of them throws, no presenter is created.
   */
  public static SetVideoContract.SetVideoPresenter providePresenter(
      SetVideoModule module,
      Provider<SetVideoContract.SetVideoView> view,
      Provider<SetVideoCursorAdapter> contactsAdapter,
      Provider<SetVideoAdapter> sectionAdapter,
      Provider<UiUtils> stringProvider,
      Provider<ContactSearchRepository> contactsRepository,
      Provider<FabNavigator> fabController,
      Provider<SchedulerProvider> schedulerProvider) {
    return provideNonNullPresenter(
        module,
        view.get(),
        contactsAdapter.get(),
        sectionAdapter.get(),
        stringProvider.get(),
        contactsRepository.get(),
        fabController.get(),
        schedulerProvider.get());
  }

  /**
   * Does the same as the constructor, letting callers build the factory through a static method.
   */
  public static PresenterFactory create(
      SetVideoModule module,
      Provider<SetVideoContract.SetVideoView> viewProvider,
      Provider<SetVideoCursorAdapter> contactsAdapterProvider,
      Provider<SetVideoAdapter> sectionAdapterProvider,
      Provider<UiUtils> stringProvider,
      Provider<ContactSearchRepository> repositoryProvider,
      Provider<FabNavigator> fabProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PresenterFactory(
        module,
        viewProvider,
        contactsAdapterProvider,
        sectionAdapterProvider,
            stringProvider,
        repositoryProvider,
        fabProvider,
        schedulerProvider);
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null, so callers
   * always receive a non-null presenter.
   */
  public static SetVideoContract.SetVideoPresenter provideNonNullPresenter(
      SetVideoModule instance,
      SetVideoContract.SetVideoView view,
      SetVideoCursorAdapter contactsAdapter,
      SetVideoAdapter sectionAdapter,
      UiUtils stringProvider,
      ContactSearchRepository contactsRepository,
      FabNavigator fabController,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance
            .providePresenter(
                view, contactsAdapter, sectionAdapter, stringProvider, contactsRepository, fabController, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
