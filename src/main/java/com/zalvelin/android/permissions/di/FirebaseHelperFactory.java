/*
 * Builds an AutostartPermissionHelper from a Context, AndroidHelper, ActivityNavigator, Activity,
 * AutoStartHelper, LocalStorage and UiUtils, each read from its provider on every get(). The
 * values go to PermissionsModule.provideFirebaseHelper, and a null result raises
 * NullPointerException with a fixed message. The module constructs the same class from the same
 * seven arguments as on CoreHelperFactory's path, but this factory exposes it under its concrete
 * type, which PermissionsHandlerFactory consumes. The two paths build separate objects.
 */
package com.zalvelin.android.permissions.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.firebase.AutostartPermissionHelper;
import com.zalvelin.core.permissions.autostart.AutoStartHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseHelperFactory implements Factory<AutostartPermissionHelper> {
  /**
   * Module whose package-private provideFirebaseHelper does the construction, reachable because
   * this class shares its package.
   */
  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  private final Provider<ActivityNavigator> activityHelperProvider;

  /**
   * Supplies the Activity, read on each get() along with the Context.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the AutoStartHelper, the type ContextHelperFactory yields.
   */
  private final Provider<AutoStartHelper> contentHelperProvider;

  private final Provider<LocalStorage> preferencesProvider;

  private final Provider<UiUtils> mainProvider;

  public FirebaseHelperFactory(
      PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ActivityNavigator> activityHelperProvider,
      Provider<Activity> activityProvider,
      Provider<AutoStartHelper> contentHelperProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<UiUtils> mainProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.androidHelperProvider = androidHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.activityProvider = activityProvider;
    this.contentHelperProvider = contentHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainProvider = mainProvider;
  }

  @Override
  public AutostartPermissionHelper get() {
    // Seven provider reads happen here in declaration order before the module is called; an
    // exception from any of them leaves no helper built.
    return provideNonNull(
        module,
        contextProvider.get(),
        androidHelperProvider.get(),
        activityHelperProvider.get(),
        activityProvider.get(),
        contentHelperProvider.get(),
        preferencesProvider.get(),
        mainProvider.get());
  }

  /**
   * Static form of get() for code that holds the providers without a factory instance.
   */
  public static AutostartPermissionHelper provideInstance(
    PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ActivityNavigator> activityHelperProvider,
      Provider<Activity> activityProvider,
      Provider<AutoStartHelper> contentHelperProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<UiUtils> mainProvider) {
    return provideNonNull(
        module,
        contextProvider.get(),
        androidHelperProvider.get(),
        activityHelperProvider.get(),
        activityProvider.get(),
        contentHelperProvider.get(),
        preferencesProvider.get(),
        mainProvider.get());
  }

  /**
   * Only wraps the providers; nothing is read until get().
   */
  public static FirebaseHelperFactory create(
    PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ActivityNavigator> activityHelperProvider,
      Provider<Activity> activityProvider,
      Provider<AutoStartHelper> contentHelperProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<UiUtils> mainProvider) {
    return new FirebaseHelperFactory(
        module,
        contextProvider,
        androidHelperProvider,
        activityHelperProvider,
        activityProvider,
        contentHelperProvider,
        preferencesProvider,
        mainProvider);
  }

  /** Proxies {@link PermissionsModule#provideFirebaseHelper(Context, AndroidHelper, ActivityNavigator, Activity, AutoStartHelper, LocalStorage, UiUtils)}. */
  public static AutostartPermissionHelper provideNonNull(
    PermissionsModule instance,
      Context context,
      AndroidHelper androidHelper,
      ActivityNavigator activityHelper,
      Activity activity,
      AutoStartHelper autoStartHelper,
      LocalStorage localStorage,
      UiUtils uiUtils) {
    // Only the module's result is null-checked; the arguments reach the constructor as the
    // providers returned them.
    return Preconditions.checkNotNull(
        instance.provideFirebaseHelper(context, androidHelper, activityHelper, activity, autoStartHelper, localStorage, uiUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
