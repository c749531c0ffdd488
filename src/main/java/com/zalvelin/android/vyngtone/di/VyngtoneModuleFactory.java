/*
 * Builds SharedVyngtoneHelper instances from fourteen providers and a VyngtoneHelperModule, in the
 * same shape as the VyngtoneHelper factory. get and newInstance hand the stored providers to
 * createFromProviders, which calls get on each and passes the values to
 * createSharedVyngtoneHelper. That method calls the module's provideVyngtoneService and throws if
 * it returns null. One provider yields a VyngtoneHelper, so every shared helper built here also
 * requests a VyngtoneHelper. No built instance is kept between calls.
 */
package com.zalvelin.android.vyngtone.di;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.TextHighlighter;

import io.objectbox.BoxStore;

public final class VyngtoneModuleFactory implements dagger.internal.Factory<SharedVyngtoneHelper> {

    /**
     * Providers are stored instead of their values, so nothing is resolved until get is called.
     */
    private final javax.inject.Provider<ApiClient> apiClientProvider;
    private final javax.inject.Provider<AuthSessionStore> authManagerProvider;
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
    private final javax.inject.Provider<ContactManager> contactsServiceProvider;
    private final javax.inject.Provider<NotificationHelper> notificationManagerProvider;
    private final javax.inject.Provider<BoxStore> storeProvider;
    private final javax.inject.Provider<AppConfig> appConfigProvider;
    private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
    /**
     * Supplies the VyngtoneHelper the shared helper is built on; it is asked once for each
     * SharedVyngtoneHelper built.
     */
    private final javax.inject.Provider<VyngtoneHelper> vyngtoneHelperProvider;
    private final javax.inject.Provider<TextHighlighter> textHighlighterProvider;
    private final javax.inject.Provider<SchedulerProvider> appPreferencesProvider;
    private final javax.inject.Provider<MediaRepository> mediaCacheProvider;
    /**
     * The module comes after most providers in field order but first in every parameter list;
     * field order has no effect on behaviour.
     */
    private final VyngtoneHelperModule module;
    private final javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider;
    /**
     * Its LocalStorage value reaches provideVyngtoneService as the storage argument.
     */
    private final javax.inject.Provider<LocalStorage> externalFilesRepositoryProvider;

    /**
     * Stores the module and the fourteen providers without calling any of them; the parameters
     * follow the same order as in create and createFromProviders.
     */
    public VyngtoneModuleFactory(VyngtoneHelperModule module, javax.inject.Provider<ApiClient> apiClientProvider,
                                 javax.inject.Provider<AuthSessionStore> authManagerProvider, javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                 javax.inject.Provider<ContactManager> contactsServiceProvider, javax.inject.Provider<NotificationHelper> notificationManagerProvider,
                                 javax.inject.Provider<BoxStore> storeProvider, javax.inject.Provider<AppConfig> appConfigProvider,
                                 javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider, javax.inject.Provider<VyngtoneHelper> vyngtoneHelperProvider,
                                 javax.inject.Provider<TextHighlighter> textHighlighterProvider, javax.inject.Provider<SchedulerProvider> appPreferencesProvider,
                                 javax.inject.Provider<MediaRepository> mediaCacheProvider, javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider, javax.inject.Provider<LocalStorage> externalFilesRepositoryProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.authManagerProvider = authManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.storeProvider = storeProvider;
        this.appConfigProvider = appConfigProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.vyngtoneHelperProvider = vyngtoneHelperProvider;
        this.textHighlighterProvider = textHighlighterProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.mediaCacheProvider = mediaCacheProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
        this.externalFilesRepositoryProvider = externalFilesRepositoryProvider;
    }

    /**
     * Factory contract; each call builds a new SharedVyngtoneHelper through newInstance.
     */
    @Override
    public SharedVyngtoneHelper get() {
        return newInstance();
    }

    public SharedVyngtoneHelper newInstance() {
        // The provider order must match createFromProviders; all fourteen have distinct types, so
        // a swapped pair is a compile error.
        return createFromProviders(module, apiClientProvider,
                authManagerProvider, analyticsProvider,
                contactsServiceProvider, notificationManagerProvider,
                storeProvider, appConfigProvider,
                channelRepositoryProvider, vyngtoneHelperProvider,
                textHighlighterProvider, appPreferencesProvider, mediaCacheProvider,
                jobDispatcherProvider, externalFilesRepositoryProvider);
    }

    /**
     * Resolves every provider, left to right as written, then builds the helper. Because
     * vyngtoneHelperProvider.get runs inside this list, the VyngtoneHelper exists before the
     * shared helper does. If any get throws, the providers after it are not asked and the module
     * is not called.
     */
    public static SharedVyngtoneHelper createFromProviders(VyngtoneHelperModule module, javax.inject.Provider<ApiClient> apiClientProvider,
                                                           javax.inject.Provider<AuthSessionStore> authManagerProvider, javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                                           javax.inject.Provider<ContactManager> contactsServiceProvider, javax.inject.Provider<NotificationHelper> notificationManagerProvider,
                                                           javax.inject.Provider<BoxStore> storeProvider, javax.inject.Provider<AppConfig> appConfigProvider,
                                                           javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider, javax.inject.Provider<VyngtoneHelper> vyngtoneHelperProvider,
                                                           javax.inject.Provider<TextHighlighter> textHighlighterProvider, javax.inject.Provider<SchedulerProvider> appPreferencesProvider,
                                                           javax.inject.Provider<MediaRepository> mediaCacheProvider,
                                                           javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider, javax.inject.Provider<LocalStorage> externalFilesRepositoryProvider) {
        return createSharedVyngtoneHelper(
                module, apiClientProvider.get(),
                authManagerProvider.get(), analyticsProvider.get(),
                contactsServiceProvider.get(), notificationManagerProvider.get(),
                storeProvider.get(), appConfigProvider.get(),
                channelRepositoryProvider.get(), vyngtoneHelperProvider.get(),
                textHighlighterProvider.get(), appPreferencesProvider.get(), mediaCacheProvider.get(),
                jobDispatcherProvider.get(), externalFilesRepositoryProvider.get()
        );
    }

    /**
     * Builds the factory only; the providers are stored for later and none is resolved here.
     */
    public static VyngtoneModuleFactory create(VyngtoneHelperModule module,
                                               javax.inject.Provider<ApiClient> apiClientProvider,
                                               javax.inject.Provider<AuthSessionStore> authManagerProvider,
                                               javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                               javax.inject.Provider<ContactManager> contactsServiceProvider,
                                               javax.inject.Provider<NotificationHelper> notificationManagerProvider,
                                               javax.inject.Provider<BoxStore> storeProvider,
                                               javax.inject.Provider<AppConfig> appConfigProvider,
                                               javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider,
                                               javax.inject.Provider<VyngtoneHelper> vyngtoneHelperProvider,
                                               javax.inject.Provider<TextHighlighter> textHighlighterProvider,
                                               javax.inject.Provider<SchedulerProvider> appPreferencesProvider,
                                               javax.inject.Provider<MediaRepository> mediaCacheProvider,
                                               javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider,
                                               javax.inject.Provider<LocalStorage> externalFilesRepositoryProvider) {
        return new VyngtoneModuleFactory(module, apiClientProvider, authManagerProvider,
                analyticsProvider, contactsServiceProvider, notificationManagerProvider,
                storeProvider, appConfigProvider, channelRepositoryProvider,
                vyngtoneHelperProvider, textHighlighterProvider, appPreferencesProvider, mediaCacheProvider, jobDispatcherProvider, externalFilesRepositoryProvider);
    }

    /**
     * Last step: the module constructs the object, and checkNotNull throws NullPointerException
     * with the given message on a null result. The argument list mirrors provideVyngtoneService
     * exactly, with externalFilesRepository passed as its storage.
     */
    public static SharedVyngtoneHelper createSharedVyngtoneHelper(VyngtoneHelperModule module,
                                                                  ApiClient apiClient,
                                                                  AuthSessionStore authManager,
                                                                  AnalyticsHub analytics,
                                                                  ContactManager contactsService,
                                                                  NotificationHelper notificationManager,
                                                                  BoxStore store,
                                                                  AppConfig appConfig,
                                                                  ChannelDataRepository channelRepository,
                                                                  VyngtoneHelper vyngtoneHelper,
                                                                  TextHighlighter textHighlighter,
                                                                  SchedulerProvider appPreferences,
                                                                  MediaRepository mediaCache,
                                                                  FirebaseJobDispatcher jobDispatcher, LocalStorage externalFilesRepository) {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideVyngtoneService(apiClient,
                        authManager, analytics, contactsService, notificationManager,
                        store, appConfig, channelRepository, vyngtoneHelper, textHighlighter,
                        appPreferences, mediaCache, jobDispatcher, externalFilesRepository
                ),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
