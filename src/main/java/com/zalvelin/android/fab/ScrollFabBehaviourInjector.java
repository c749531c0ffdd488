/*
 * Dagger member injector for ScrollFabBehaviour: each injectMembers call pulls a presenter from
 * the provider and writes it straight into the behaviour's package-private field, which is why
 * this class shares its package.
 */
package com.zalvelin.android.fab;

public final class ScrollFabBehaviourInjector implements dagger.MembersInjector<ScrollFabBehaviour> {
  private final javax.inject.Provider<FabContract.FabPresenter> presenterProvider;

  public ScrollFabBehaviourInjector(
      javax.inject.Provider<FabContract.FabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ScrollFabBehaviour> create(
      javax.inject.Provider<FabContract.FabPresenter> presenterProvider) {
    return new ScrollFabBehaviourInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScrollFabBehaviour instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without a provider when a presenter is already at hand.
   */
  public static void injectPresenter(ScrollFabBehaviour instance, FabContract.FabPresenter presenter) {
    instance.presenter = presenter;
  }
}
