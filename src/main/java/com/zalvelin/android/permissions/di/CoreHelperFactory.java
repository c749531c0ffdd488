/*
 * Builds a PermissionsHelper by drawing one value from each of seven providers, in constructor
 * order, and passing them to PermissionsModule.provideCoreHelper. The instance method get(), the
 * static provideInstance and provideNonNull all end in the same null check, which throws
 * NullPointerException with a fixed message if the module returns null. The module builds an
 * AutostartPermissionHelper here and returns it as PermissionsHelper, the type DialerHelperFactory
 * consumes. No instance is kept, so every get() yields a new object.
 */
package com.zalvelin.android.permissions.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.permissions.autostart.AutoStartHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreHelperFactory implements Factory<PermissionsHelper> {
  /**
   * Module whose package-private provideCoreHelper does the construction; the factory only gathers
   * arguments for it.
   */
  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  private final Provider<ActivityNavigator> activityHelperProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the AutoStartHelper argument, the type ContextHelperFactory yields.
   */
  private final Provider<AutoStartHelper> contentHelperProvider;

  private final Provider<LocalStorage> preferencesProvider;

  private final Provider<UiUtils> mainProvider;

  public CoreHelperFactory(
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
  public PermissionsHelper get() {
    // Providers are read left to right on every call, so one that throws stops the later ones from
    // being asked and no helper is built.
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
   * Static twin of get() for callers that hold the providers but no factory instance; it reads
   * them in the same order.
   */
  public static PermissionsHelper provideInstance(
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
   * Only stores the providers; none is read until get() runs, so creating the factory creates no
   * dependencies.
   */
  public static CoreHelperFactory create(
    PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ActivityNavigator> activityHelperProvider,
      Provider<Activity> activityProvider,
      Provider<AutoStartHelper> contentHelperProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<UiUtils> mainProvider) {
    return new CoreHelperFactory(
        module,
        contextProvider,
        androidHelperProvider,
        activityHelperProvider,
        activityProvider,
        contentHelperProvider,
        preferencesProvider,
        mainProvider);
  }

  /** Proxies {@link PermissionsModule#provideCoreHelper(Context, AndroidHelper, ActivityNavigator, Activity, AutoStartHelper, LocalStorage, UiUtils)}. */
  public static PermissionsHelper provideNonNull(
    PermissionsModule instance,
      Context context,
      AndroidHelper androidHelper,
      ActivityNavigator activityHelper,
      Activity activity,
      AutoStartHelper autoStartHelper,
      LocalStorage localStorage,
      UiUtils uiUtils) {
    // Checks the module's result rather than the arguments: a null input passes through to the
    // AutostartPermissionHelper constructor unchecked.
    return Preconditions.checkNotNull(
        instance.provideCoreHelper(context, androidHelper, activityHelper, activity, autoStartHelper, localStorage, uiUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
