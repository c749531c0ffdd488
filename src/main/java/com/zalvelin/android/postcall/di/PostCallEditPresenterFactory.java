/*
 * Builds a PostCallEditPresenter from PostCallModule plus a controller and a TextHighlighter. The
 * instance form stores the module and two Providers, and get resolves both on every call before
 * handing them to the static provide. provideInstance does the same from a static context, and
 * create is the constructor in static form. provide passes the two values to
 * providePostCallEditPresenter and turns a null return into a NullPointerException.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.edit.PostCallEditController;
import com.zalvelin.android.postcall.edit.PostCallEditPresenter;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallEditPresenterFactory implements Factory<PostCallEditPresenter> {
  private final PostCallModule module;

  private final Provider<PostCallEditController> controllerProvider;

  private final Provider<TextHighlighter> textHighlighterProvider;

  public PostCallEditPresenterFactory(PostCallModule module,
      Provider<PostCallEditController> controllerProvider,
      Provider<TextHighlighter> textHighlighterProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.textHighlighterProvider = textHighlighterProvider;
  }

  @Override
  public PostCallEditPresenter get() {
    // Each call asks both Providers again, so the objects in the returned presenter depend on
    // whether those Providers hand out new or shared objects.
    return provide(module, controllerProvider.get(), textHighlighterProvider.get());
  }

  public static PostCallEditPresenter provideInstance(PostCallModule module,
      Provider<PostCallEditController> controllerProvider,
      Provider<TextHighlighter> textHighlighterProvider) {
    return provide(module, controllerProvider.get(), textHighlighterProvider.get());
  }

  public static PostCallEditPresenterFactory create(PostCallModule module,
      Provider<PostCallEditController> controllerProvider,
      Provider<TextHighlighter> textHighlighterProvider) {
    return new PostCallEditPresenterFactory(module, controllerProvider, textHighlighterProvider);
  }

  public static PostCallEditPresenter provide(PostCallModule instance,
      PostCallEditController controller, TextHighlighter textHighlighter) {
    return Preconditions.checkNotNull(instance.providePostCallEditPresenter(controller, textHighlighter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
