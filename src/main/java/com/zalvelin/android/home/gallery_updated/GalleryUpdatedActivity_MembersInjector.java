/*
 * Dagger members injector that sets GalleryUpdatedActivity's presenter field from its provider,
 * taking a new value from the provider on each injectMembers call.
 */
package com.zalvelin.android.home.gallery_updated;

public final class GalleryUpdatedActivity_MembersInjector
    implements dagger.MembersInjector<GalleryUpdatedActivity> {
  private final javax.inject.Provider<GalleryUpdatedPresenter> presenterProvider;

  public GalleryUpdatedActivity_MembersInjector(javax.inject.Provider<GalleryUpdatedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GalleryUpdatedActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GalleryUpdatedActivity instance, GalleryUpdatedPresenter presenter) {
    instance.presenter = presenter;
  }
}
