/*
 * Dagger Factory that supplies a SetVideoCursorAdapter by delegating to
 * SetVideoModule.provideContactsAdapter. get() and the static helpers all end in a null check,
 * which throws NullPointerException with the given message if the module returns null.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsAdapterFactory implements Factory<SetVideoCursorAdapter> {
  private final SetVideoModule module;

  public ContactsAdapterFactory(SetVideoModule module) {
    this.module = module;
  }

  @Override
  public SetVideoCursorAdapter get() {
    return provideContactsAdapter(module);
  }

  /**
   * This static path lets callers obtain the adapter without creating a factory instance.
   */
  public static SetVideoCursorAdapter provideContactsAdapter(SetVideoModule instance) {
    return provideNonNullContactsAdapter(instance);
  }

  public static ContactsAdapterFactory create(SetVideoModule module) {
    return new ContactsAdapterFactory(module);
  }

  public static SetVideoCursorAdapter provideNonNullContactsAdapter(SetVideoModule instance) {
    return Preconditions.checkNotNull(instance.provideContactsAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
