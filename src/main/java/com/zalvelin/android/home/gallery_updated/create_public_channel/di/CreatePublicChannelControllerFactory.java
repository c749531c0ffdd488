/*
 * Supplies a CreatePublicChannelController to Dagger by delegating to the module's
 * provideController. The get, proxyProvideController and static provideController paths all end in
 * the same null check, so any caller that gets a controller back gets a non-null one.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel.di;

import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatePublicChannelControllerFactory implements Factory<CreatePublicChannelController> {
  private final CreatePublicChannelModule module;

  public CreatePublicChannelControllerFactory(CreatePublicChannelModule module) {
    this.module = module;
  }

  @Override
  public CreatePublicChannelController get() {
    return provideController(module);
  }

  public static CreatePublicChannelController proxyProvideController(CreatePublicChannelModule instance) {
    return provideController(instance);
  }

  public static CreatePublicChannelControllerFactory create(CreatePublicChannelModule module) {
    return new CreatePublicChannelControllerFactory(module);
  }

  public static CreatePublicChannelController provideController(CreatePublicChannelModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null; otherwise the module's object is returned unchanged.
    return Preconditions.checkNotNull(instance.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
