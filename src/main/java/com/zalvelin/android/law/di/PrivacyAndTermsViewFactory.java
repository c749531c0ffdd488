/*
 * Adapts the module's createView to the Factory interface. get, provideInstance and provideView
 * all end in provideViewNonNull, which asks the module for a view and rejects null.
 */
package com.zalvelin.android.law.di;

import com.zalvelin.android.law.PrivacyAndTermsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyAndTermsViewFactory implements Factory<PrivacyAndTermsContract.View2> {
  private final PrivacyAndTermsModule module;

  public PrivacyAndTermsViewFactory(PrivacyAndTermsModule module) {
    this.module = module;
  }

  @Override
  public PrivacyAndTermsContract.View2 get() {
    return provideInstance();
  }

  public PrivacyAndTermsContract.View2 provideInstance() {
    return provideView(module);
  }

  public static PrivacyAndTermsContract.View2 provideView(PrivacyAndTermsModule module) {
    return provideViewNonNull(module);
  }

  public static PrivacyAndTermsViewFactory create(PrivacyAndTermsModule module) {
    return new PrivacyAndTermsViewFactory(module);
  }

  public static PrivacyAndTermsContract.View2 provideViewNonNull(
      PrivacyAndTermsModule instance) {
    // Each call creates a fresh controller through the module; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
