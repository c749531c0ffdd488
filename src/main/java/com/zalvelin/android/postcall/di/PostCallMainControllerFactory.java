/*
 * Supplies the PostCallMainController by resolving a PostCallVariantProvider and passing it to
 * PostCallModule.provideMainController, which picks the controller subclass from the variant. get
 * and provideInstance both resolve the Provider once per call and go through provide, which
 * rejects a null controller.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.PostCallVariantProvider;
import com.zalvelin.android.postcall.main.PostCallMainController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallMainControllerFactory implements Factory<PostCallMainController> {
  private final PostCallModule module;

  private final Provider<PostCallVariantProvider> variantProvider;

  public PostCallMainControllerFactory(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider) {
    this.module = module;
    this.variantProvider = variantProvider;
  }

  @Override
  public PostCallMainController get() {
    return provide(module, variantProvider.get());
  }

  public static PostCallMainController provideInstance(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider) {
    return provide(module, variantProvider.get());
  }

  public static PostCallMainControllerFactory create(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider) {
    return new PostCallMainControllerFactory(module, variantProvider);
  }

  public static PostCallMainController provide(PostCallModule instance,
      PostCallVariantProvider postCallVariantProvider) {
    // The concrete type depends on getVariant: for example PINK_BUTTON yields a
    // PostCallPinkButtonMainController, typed here only as the base class.
    return Preconditions.checkNotNull(instance.provideMainController(postCallVariantProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
