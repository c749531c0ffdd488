/*
 * Builds a PostCallSrScreen through PostCallModule.provideSrScreen, which needs a
 * PostCallSharedRingtoneController. The controller comes from a provider that is resolved on each
 * get(), so a fresh call to that provider is made for every screen built here.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController;
import com.zalvelin.android.postcall.sr.PostCallSrScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallSharedRingtoneInteractorFactory implements Factory<PostCallSrScreen> {
  private final PostCallModule module;

  /**
   * Supplies the controller, typically from PostCallSharedRingtoneControllerFactory or a scoped
   * wrapper of it, depending on how the component wires this factory.
   */
  private final Provider<PostCallSharedRingtoneController> controllerProvider;

  public PostCallSharedRingtoneInteractorFactory(PostCallModule module,
      Provider<PostCallSharedRingtoneController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public PostCallSrScreen get() {
    // Passes the provider, not a controller, so resolution happens per call.
    return providePostCallSharedRingtoneInteractor(module, controllerProvider);
  }

  public static PostCallSharedRingtoneInteractorFactory create(PostCallModule module,
      Provider<PostCallSharedRingtoneController> controllerProvider) {
    return new PostCallSharedRingtoneInteractorFactory(module, controllerProvider);
  }

  public static PostCallSrScreen providePostCallSharedRingtoneInteractor(PostCallModule module,
      Provider<PostCallSharedRingtoneController> controllerProvider) {
    // The controller is resolved before the module is called; if the provider throws,
    // provideSrScreen never runs.
    return providePostCallSharedRingtoneInteractor(module, controllerProvider.get());
  }

  public static PostCallSrScreen providePostCallSharedRingtoneInteractor(PostCallModule instance, PostCallSharedRingtoneController controller) {
    // A null screen from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSrScreen(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
