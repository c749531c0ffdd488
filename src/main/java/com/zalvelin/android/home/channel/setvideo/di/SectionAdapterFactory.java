/*
 * Dagger Factory supplying the section SetVideoAdapter. Both get() and the static
 * provideSectionAdapter go through provideNonNullSectionAdapter, which calls
 * SetVideoModule.provideSectionAdapter and throws NullPointerException if it returns null.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectionAdapterFactory implements Factory<SetVideoAdapter> {
  private final SetVideoModule module;

  public SectionAdapterFactory(SetVideoModule module) {
    this.module = module;
  }

  @Override
  public SetVideoAdapter get() {
    return provideSectionAdapter(module);
  }

  public static SetVideoAdapter provideSectionAdapter(SetVideoModule instance) {
    return provideNonNullSectionAdapter(instance);
  }

  /**
   * Same as calling the constructor.
   */
  public static SectionAdapterFactory create(SetVideoModule module) {
    return new SectionAdapterFactory(module);
  }

  public static SetVideoAdapter provideNonNullSectionAdapter(SetVideoModule instance) {
    return Preconditions.checkNotNull(instance.provideSectionAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
