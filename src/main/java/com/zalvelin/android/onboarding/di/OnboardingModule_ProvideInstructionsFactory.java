/*
 * Supplies the onboarding instructions presenter: get() reads the text highlighter from its
 * provider on every call and passes it to the module's provideInstructions, which builds a new
 * presenter each time.
 */
package com.zalvelin.android.onboarding.di;

import com.zalvelin.android.onboarding.instructions.OnboardingInstructionsPresenter;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingModule_ProvideInstructionsFactory implements Factory<OnboardingInstructionsPresenter> {
  private final OnboardingModule module;

  private final Provider<TextHighlighter> textHighlighterProvider;

  public OnboardingModule_ProvideInstructionsFactory(
      OnboardingModule module, Provider<TextHighlighter> textHighlighterProvider) {
    this.module = module;
    this.textHighlighterProvider = textHighlighterProvider;
  }

  @Override
  public OnboardingInstructionsPresenter get() {
    // Delegates to the static path, so get() and direct callers build the presenter the same way.
    return provideInstance(module, textHighlighterProvider);
  }

  public static OnboardingInstructionsPresenter provideInstance(
      OnboardingModule module, Provider<TextHighlighter> textHighlighterProvider) {
    // The highlighter is resolved per call, so the provider's own scoping decides whether calls
    // share one.
    return proxyProvideInstructions(module, textHighlighterProvider.get());
  }

  public static OnboardingModule_ProvideInstructionsFactory create(
      OnboardingModule module, Provider<TextHighlighter> textHighlighterProvider) {
    return new OnboardingModule_ProvideInstructionsFactory(module, textHighlighterProvider);
  }

  public static OnboardingInstructionsPresenter proxyProvideInstructions(
      OnboardingModule instance, TextHighlighter textHighlighter) {
    // A null from provideInstructions becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideInstructions(textHighlighter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
