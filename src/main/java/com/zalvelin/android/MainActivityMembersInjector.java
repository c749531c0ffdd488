/*
 * Fills the dependency fields of a MainActivity from seven javax.inject providers. The providers
 * are stored at construction, directly or through the static create factory. Each call to
 * injectMembers calls get() on every provider and passes the result to one of the static inject
 * methods. The static methods can also be called on their own to set a single field without
 * building an injector. Whether get() returns a new object or a shared one depends on the
 * provider, not on this class.
 */
package com.zalvelin.android;

import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

/**
 * Each method assigns one field directly, and some method names do not match the field they set,
 * for example injectAnalytics sets debugDrawerFactory.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  /**
   * Provider for the main-screen presenter. Like the other six, it is queried on every
   * injectMembers call, not when the injector is built.
   */
  private final javax.inject.Provider<MainContract.Presenter> presenterProvider;

  private final javax.inject.Provider<UiUtils> uiUtilsProvider;

  private final javax.inject.Provider<ActivityNavigator> activityNavigatorProvider;

  private final javax.inject.Provider<SearchContract.SearchPresenter> searchPresenterProvider;

  private final javax.inject.Provider<BottomNavContract.Presenter> bottomNavPresenterProvider;

  private final javax.inject.Provider<DebugPanelManager> debugPanelManagerProvider;

  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  /**
   * Stores the seven providers without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public MainActivityMembersInjector(
      javax.inject.Provider<MainContract.Presenter> presenterProvider,
      javax.inject.Provider<UiUtils> uiUtilsProvider,
      javax.inject.Provider<ActivityNavigator> activityNavigatorProvider,
      javax.inject.Provider<SearchContract.SearchPresenter> searchPresenterProvider,
      javax.inject.Provider<BottomNavContract.Presenter> bottomNavPresenterProvider,
      javax.inject.Provider<DebugPanelManager> debugPanelManagerProvider,
      javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.bottomNavPresenterProvider = bottomNavPresenterProvider;
    this.debugPanelManagerProvider = debugPanelManagerProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the injector typed
   * as the Dagger interface.
   */
  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<MainContract.Presenter> presenterProvider,
      javax.inject.Provider<UiUtils> uiUtilsProvider,
      javax.inject.Provider<ActivityNavigator> activityNavigatorProvider,
      javax.inject.Provider<SearchContract.SearchPresenter> searchPresenterProvider,
      javax.inject.Provider<BottomNavContract.Presenter> bottomNavPresenterProvider,
      javax.inject.Provider<DebugPanelManager> debugPanelManagerProvider,
      javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    return new MainActivityMembersInjector(presenterProvider, uiUtilsProvider, activityNavigatorProvider, searchPresenterProvider, bottomNavPresenterProvider, debugPanelManagerProvider, toastUtilsProvider);
  }

  /**
   * Writes all seven fields in one pass, in the order the providers were declared. Each get()
   * result is passed on as it is, so a provider that returns null leaves that field null, and a
   * second call overwrites every field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, uiUtilsProvider.get());
    injectDialogHelper(instance, activityNavigatorProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectBottomNavPresenter(instance, bottomNavPresenterProvider.get());
    injectAnalytics(instance, debugPanelManagerProvider.get());
    injectPermissionHelper(instance, toastUtilsProvider.get());
  }

  /**
   * Stores the presenter in mainPresenter and replaces any earlier value. The target field must be
   * visible from this package for the direct assignment to compile.
   */
  public static void injectPresenter(MainActivity instance, MainContract.Presenter presenter) {
    instance.mainPresenter = presenter;
  }

  /**
   * Sets the uiHelper field from the UiUtils value.
   */
  public static void injectNavigator(MainActivity instance, UiUtils uiUtils) {
    instance.uiHelper = uiUtils;
  }

  /**
   * Sets the activityResultHandler field from the ActivityNavigator value.
   */
  public static void injectDialogHelper(MainActivity instance, ActivityNavigator activityNavigator) {
    instance.activityResultHandler = activityNavigator;
  }

  /**
   * Stores the search presenter in the menuPresenter field.
   */
  public static void injectSearchPresenter(MainActivity instance, SearchContract.SearchPresenter searchPresenter) {
    instance.menuPresenter = searchPresenter;
  }

  /**
   * Stores the bottom-navigation presenter in the feedPresenter field.
   */
  public static void injectBottomNavPresenter(MainActivity instance, BottomNavContract.Presenter bottomNavPresenter) {
    instance.feedPresenter = bottomNavPresenter;
  }

  /**
   * Despite its name, this method sets debugDrawerFactory.
   */
  public static void injectAnalytics(MainActivity instance, DebugPanelManager debugPanelManager) {
    instance.debugDrawerFactory = debugPanelManager;
  }

  /**
   * Despite its name, this method sets navigationHelper.
   */
  public static void injectPermissionHelper(MainActivity instance, ToastUtils toastUtils) {
    instance.navigationHelper = toastUtils;
  }
}
