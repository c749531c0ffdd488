/*
 * Builds a ContactPushListener from nine dependencies: an Android Context, an AuthSessionStore, a
 * ContactManager, a NotificationHelper, FeatureFlags, a TextHighlighter, an AppConfig, a
 * FirebaseJobDispatcher and an AnalyticsHub. Each get() calls every provider once, in that order,
 * and passes the results to ContactsModule.provideContactsSync through provideInstance and
 * proxyProvideContactsSync. Because the ContactManager comes from a provider, it is obtained
 * before the listener is built. The module's result is checked for null before it is returned.
 */
package com.zalvelin.android.contacts.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactPushListener;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsSyncFactory implements Factory {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthSessionStore> authProvider;

  /**
   * Supplies the ContactManager, which is the type that ContactsModule.provideContactsManager
   * builds.
   */
  private final Provider<ContactManager> managerProvider;

  private final Provider<NotificationHelper> notificationsProvider;

  /**
   * Supplies FeatureFlags, which the module receives as its fifth argument.
   */
  private final Provider<FeatureFlags> contactsConfigProvider;

  /**
   * Supplies the TextHighlighter, which the module receives as its sixth argument.
   */
  private final Provider<TextHighlighter> apiConfigProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * Supplies the AnalyticsHub, which is the last argument to the module.
   */
  private final Provider<AnalyticsHub> syncSettingsProvider;

  public ContactsSyncFactory(ContactsModule module, Provider<Context> contextProvider,
      Provider<AuthSessionStore> authProvider, Provider<ContactManager> managerProvider,
      Provider<NotificationHelper> notificationsProvider,
      Provider<FeatureFlags> contactsConfigProvider, Provider<TextHighlighter> apiConfigProvider,
      Provider<AppConfig> appConfigProvider, Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      Provider<AnalyticsHub> syncSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.managerProvider = managerProvider;
    this.notificationsProvider = notificationsProvider;
    this.contactsConfigProvider = contactsConfigProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.appConfigProvider = appConfigProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.syncSettingsProvider = syncSettingsProvider;
  }

  @Override
  public ContactPushListener get() {
    // Passes all ten fields through; the factory keeps no state beyond these references.
    return provideInstance(module, contextProvider, authProvider, managerProvider, notificationsProvider, contactsConfigProvider, apiConfigProvider, appConfigProvider, jobDispatcherProvider, syncSettingsProvider);
  }

  public static ContactPushListener provideInstance(ContactsModule module,
      Provider<Context> contextProvider, Provider<AuthSessionStore> authProvider,
      Provider<ContactManager> managerProvider, Provider<NotificationHelper> notificationsProvider,
      Provider<FeatureFlags> contactsConfigProvider, Provider<TextHighlighter> apiConfigProvider,
      Provider<AppConfig> appConfigProvider, Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      Provider<AnalyticsHub> syncSettingsProvider) {
    // All nine providers are called left to right before the module method runs; if any of them
    // throws, the later providers are not called and no listener is built.
    return proxyProvideContactsSync(module, contextProvider.get(), authProvider.get(), managerProvider.get(), notificationsProvider.get(), contactsConfigProvider.get(), apiConfigProvider.get(), appConfigProvider.get(), jobDispatcherProvider.get(), syncSettingsProvider.get());
  }

  public static ContactsSyncFactory createFactory(ContactsModule module,
      Provider<Context> contextProvider, Provider<AuthSessionStore> authProvider,
      Provider<ContactManager> managerProvider, Provider<NotificationHelper> notificationsProvider,
      Provider<FeatureFlags> contactsConfigProvider, Provider<TextHighlighter> apiConfigProvider,
      Provider<AppConfig> appConfigProvider, Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      Provider<AnalyticsHub> syncSettingsProvider) {
    // Only stores the module and the providers; nothing is resolved until get() is called.
    return new ContactsSyncFactory(module, contextProvider, authProvider, managerProvider, notificationsProvider, contactsConfigProvider, apiConfigProvider, appConfigProvider, jobDispatcherProvider, syncSettingsProvider);
  }

  public static ContactPushListener proxyProvideContactsSync(ContactsModule instance,
      Context context, AuthSessionStore auth, ContactManager manager,
      NotificationHelper notifications, FeatureFlags contactsConfig, TextHighlighter apiConfig,
      AppConfig appConfig, FirebaseJobDispatcher jobDispatcher, AnalyticsHub syncSettings) {
    // All nine parameter types differ, so reordering the arguments fails to compile; a null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactsSync(context, auth, manager, notifications, contactsConfig, apiConfig, appConfig, jobDispatcher, syncSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
