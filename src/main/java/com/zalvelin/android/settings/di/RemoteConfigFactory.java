/*
 * Builds the UiUtils used in the settings graph by resolving an AndroidHelper and a ToastUtils and
 * passing them to SettingsModule.provideRemoteConfig, which pairs them with the module's Activity.
 * Nothing is cached, so each get() yields a new UiUtils. A null result from the module throws a
 * NullPointerException.
 */
package com.zalvelin.android.settings.di;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public final class RemoteConfigFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  /**
   * arg0 is the AndroidHelper and arg1 the ToastUtils, in the order provideRemoteConfig takes
   * them.
   */
  private final javax.inject.Provider<AndroidHelper> arg0Provider;

  private final javax.inject.Provider<ToastUtils> arg1Provider;

  public RemoteConfigFactory(SettingsModule module, javax.inject.Provider<AndroidHelper> arg0Provider,
      javax.inject.Provider<ToastUtils> arg1Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public Object get() {
    return getRemoteConfig();
  }

  public UiUtils getRemoteConfig() {
    return provideInstance(module, arg0Provider, arg1Provider);
  }

  public static RemoteConfigFactory create(SettingsModule module,
      javax.inject.Provider<AndroidHelper> arg0Provider, javax.inject.Provider<ToastUtils> arg1Provider) {
    return new RemoteConfigFactory(module, arg0Provider, arg1Provider);
  }

  public static UiUtils proxyProvideRemoteConfig(SettingsModule instance,
      AndroidHelper permissionChecker, ToastUtils toastUtils) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRemoteConfig(permissionChecker, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UiUtils provideInstance(SettingsModule instance,
      javax.inject.Provider<AndroidHelper> arg0Provider, javax.inject.Provider<ToastUtils> arg1Provider) {
    // Both providers are resolved before the module is called.
    return proxyProvideRemoteConfig(instance, arg0Provider.get(), arg1Provider.get());
  }
}
