/*
 * Dagger factory that yields a FabContract.FabView. get() pulls a Context from the provider and
 * passes it, with the FabModule, to createFabMenuItems, which wraps the module's stored view and
 * menu. Nothing is cached, so each get() builds a new view object.
 */
package com.zalvelin.android.fab.providers;

import android.content.Context;

import com.zalvelin.android.fab.FabContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FabMenuItemsFactory implements Factory<FabContract.FabView> {
  private final FabModule module;

  private final Provider<Context> contextProvider;

  public FabMenuItemsFactory(FabModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FabContract.FabView get() {
    // Delegates to the static path, so instance and static callers share one null check.
    return menuItemsFromProvider(module, contextProvider);
  }

  public static FabMenuItemsFactory create(FabModule module, Provider<Context> contextProvider) {
    return new FabMenuItemsFactory(module, contextProvider);
  }

  /**
   * Gets a new instance of {@link FabContract.FabView} by invoking {@link FabModule#createFabMenuItems(Context)}.
   */
  public static FabContract.FabView menuItemsFromProvider(FabModule instance, Provider<Context> contextProvider) {
    return provideMenuItems(instance, contextProvider.get());
  }

  public static FabContract.FabView provideMenuItems(FabModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.createFabMenuItems(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
