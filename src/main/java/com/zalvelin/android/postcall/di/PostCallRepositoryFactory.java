/*
 * Builds a UiUtils through PostCallModule.provideUiUtils from an AndroidHelper and a ToastUtils.
 * get() resolves both providers and then asks the module, with no caching between calls.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallRepositoryFactory implements Factory<UiUtils> {
  private final PostCallModule module;

  private final Provider<AndroidHelper> androidHelperProvider;

  private final Provider<ToastUtils> toastsProvider;

  public PostCallRepositoryFactory(PostCallModule module,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ToastUtils> toastsProvider) {
    this.module = module;
    this.androidHelperProvider = androidHelperProvider;
    this.toastsProvider = toastsProvider;
  }

  @Override
  public UiUtils get() {
    // Passes the providers through so that each call resolves them fresh.
    return providePostCallRepository(module, androidHelperProvider, toastsProvider);
  }

  public static PostCallRepositoryFactory create(PostCallModule module,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ToastUtils> toastsProvider) {
    return new PostCallRepositoryFactory(module, androidHelperProvider, toastsProvider);
  }

  public static UiUtils providePostCallRepository(PostCallModule module,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ToastUtils> toastsProvider) {
    // The android helper is resolved before the toasts; if it throws, the toasts provider is never
    // called.
    return providePostCallRepository(module, androidHelperProvider.get(), toastsProvider.get());
  }

  public static UiUtils providePostCallRepository(PostCallModule instance,
      AndroidHelper androidHelper, ToastUtils toasts) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUiUtils(androidHelper, toasts), "Cannot return null from a non-@Nullable @Provides method");
  }
}
