package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalvelin.android.di.modules.GlideRequestManager;
import com.zalvelin.android.di.modules.VyngAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in the form Glide's annotation processor gives it for VyngAppGlideModule (no
 * processor runs in this build). Glide finds it by name, applies the app's module and builds
 * GlideRequestManager instances, which GlideManagers relies on.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * One instance of the app's module, made with this class. Every override below forwards to it,
   * so Glide options and components come only from VyngAppGlideModule.
   */
  private final VyngAppGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new VyngAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves no module class out of the ones Glide would otherwise apply.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Glide uses this factory for each RequestManager it builds, so every one is a
    // GlideRequestManager.
    return new GeneratedRequestManagerFactory();
  }
}

/**
 * Builds the app's GlideRequestManager in place of Glide's plain RequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // The arguments are passed on unchanged, in the order RequestManager takes them.
    return new GlideRequestManager(glide, lifecycle, treeNode, context);
  }
}
