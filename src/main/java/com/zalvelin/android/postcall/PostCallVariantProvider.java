/*
 * Chooses the post-call variant by upper-casing the remote "post_call_variants" string and
 * matching it to an enum name; an unmatched name is logged and yields DEFAULT. For example,
 * "autoplay_trending" maps to AUTOPLAY_TRENDING, the only variant that enables autoplay.
 */
package com.zalvelin.android.postcall;

import com.zalvelin.core.analytics.FeatureFlags;

import timber.log.Timber;

public class PostCallVariantProvider {

  private FeatureFlags featureFlags;

  public PostCallVariantProvider(FeatureFlags featureFlags) {
    this.featureFlags = featureFlags;
  }

  public boolean isAutoplayEnabled() {
    return getVariant() == PostCallVariant.AUTOPLAY_TRENDING;
  }

  public PostCallVariant getVariant() {
    try {

      String remoteConfigValue = featureFlags.getString("post_call_variants");
      return PostCallVariant.valueOf(remoteConfigValue.toUpperCase());
    } catch (IllegalArgumentException ex) {
      Timber.d(ex, "Unexpected post call variant name");
      return PostCallVariant.DEFAULT;
    }
  }
}
