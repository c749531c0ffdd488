/*
 * Extends Glide's AppGlideModule with no overrides, so Glide's default configuration applies.
 */
package com.zalvelin.android.di.modules;

import com.bumptech.glide.module.AppGlideModule;

public final class VyngAppGlideModule extends AppGlideModule {
}
