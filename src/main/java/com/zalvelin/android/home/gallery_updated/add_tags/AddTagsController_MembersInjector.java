/*
 * Fills AddTagsController's three injected fields. The constructor keeps one Provider per field,
 * and injectMembers calls get on each one and assigns the result through the matching static
 * setter. The setters can also be called on their own. They write the controller's fields
 * directly, so those fields cannot be private.
 */
package com.zalvelin.android.home.gallery_updated.add_tags;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTagsController_MembersInjector
    implements MembersInjector<AddTagsController> {
  private final Provider<UiUtils> tagsStorageProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<CustomTabsLauncher> urlNavigatorProvider;

  public AddTagsController_MembersInjector(Provider<UiUtils> tagsStorageProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<CustomTabsLauncher> urlNavigatorProvider) {
    this.tagsStorageProvider = tagsStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.urlNavigatorProvider = urlNavigatorProvider;
  }

  @Override
  public void injectMembers(AddTagsController instance) {
    injectTagsStorage(instance, tagsStorageProvider.get());

    injectAnalytics(instance, analyticsProvider.get());

    injectUrlNavigator(instance, urlNavigatorProvider.get());
  }

  public static void injectTagsStorage(AddTagsController instance, UiUtils tagsStorage) {
    instance.tagsStorage = tagsStorage;
  }

  public static void injectAnalytics(AddTagsController instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectUrlNavigator(AddTagsController instance, CustomTabsLauncher urlNavigator) {
    instance.urlNavigator = urlNavigator;
  }
}
