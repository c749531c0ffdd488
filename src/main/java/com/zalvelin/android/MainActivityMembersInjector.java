package com.zalvelin.android;

import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

/**
 * Each method assigns one field directly, and some method names do not match the field they set,
 * for example injectAnalytics sets debugPanelManager.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  public static void injectPresenter(MainActivity instance, MainContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(MainActivity instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  public static void injectDialogHelper(MainActivity instance, ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void injectSearchPresenter(MainActivity instance, SearchContract.SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  public static void injectBottomNavPresenter(MainActivity instance, BottomNavContract.Presenter bottomNavPresenter) {
    instance.bottomNavPresenter = bottomNavPresenter;
  }

  /**
   * Despite its name, this method sets debugPanelManager.
   */
  public static void injectAnalytics(MainActivity instance, DebugPanelManager debugPanelManager) {
    instance.debugPanelManager = debugPanelManager;
  }

  /**
   * Despite its name, this method sets toastUtils.
   */
  public static void injectPermissionHelper(MainActivity instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
