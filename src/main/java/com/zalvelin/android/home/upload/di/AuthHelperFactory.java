/*
 * Supplies a MediaUploader built from an AuthModel. get() resolves the AuthModel provider, passes
 * the value to UploadVideoModule.provideAuthHelper and null-checks what comes back.
 */
package com.zalvelin.android.home.upload.di;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.util.MediaUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthHelperFactory implements Factory<MediaUploader> {
  private final UploadVideoModule module;

  /**
   * This is the only dependency. It is read each time get() or createAuthHelper runs, not when the
   * factory is built.
   */
  private final Provider<AuthModel> authModelProvider;

  public AuthHelperFactory(UploadVideoModule module, Provider<AuthModel> authModelProvider) {
    this.module = module;
    this.authModelProvider = authModelProvider;
  }

  @Override
  public MediaUploader get() {
    return createAuthHelper(module, authModelProvider);
  }

  public static MediaUploader createAuthHelper(
      UploadVideoModule module, Provider<AuthModel> authModelProvider) {
    return provideAuthHelper(module, authModelProvider.get());
  }

  public static AuthHelperFactory create(
      UploadVideoModule module, Provider<AuthModel> authModelProvider) {
    return new AuthHelperFactory(module, authModelProvider);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null.
   */
  public static MediaUploader provideAuthHelper(UploadVideoModule module, AuthModel authModel) {
    return Preconditions.checkNotNull(
        module.provideAuthHelper(authModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
