package com.zalvelin.android.fab;

/**
 * Sets the presenter field directly; ScrollFabBehaviour calls this on its first nested scroll.
 */
public final class ScrollFabBehaviourInjector implements dagger.MembersInjector<ScrollFabBehaviour> {
  public static void injectPresenter(ScrollFabBehaviour instance, FabContract.FabPresenter presenter) {
    instance.presenter = presenter;
  }
}
