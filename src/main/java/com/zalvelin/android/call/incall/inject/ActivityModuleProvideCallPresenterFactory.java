/*
 * Builds an IcePresenter on demand from seven collaborators handed to
 * ActivityModule.provideCallPresenter. A caller gets a factory through create, then get or
 * getCallPresenter pulls one value from each Provider and passes them through proxyCallPresenter,
 * which rejects a null presenter. Nothing is cached here, so every get asks each Provider again
 * and constructs a new presenter.
 */
package com.zalvelin.android.call.incall.inject;

import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.incall.IcePresenter;
import com.zalvelin.android.call.incall.IceView;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.util.PhoneNumberFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Implements the raw Dagger Factory, so get returns Object and callers that need the concrete type
 * use getCallPresenter instead.
 */
public final class ActivityModuleProvideCallPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<IceView> launcherProvider;
    private final Provider<CallDataProvider> callProvider;
    private final Provider<ContactManager> contactsProvider;
    /**
     * coreProvider supplies the PhoneNumberFormatter; create and getCallPresenterFromProviders
     * call the same argument formatterProvider.
     */
    private final Provider<PhoneNumberFormatter> coreProvider;
    private final Provider<AppPreferencesModel> appPreferencesModelProvider;
    private final Provider<AppConfig> resourceProvider;
    private final Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcherProvider;

    @Override
    public Object get() {
        return this.getCallPresenter();
    }

    /**
     * Stores references only; no Provider is queried until a presenter is requested, so the
     * collaborators may still be unresolved at this point.
     */
    public ActivityModuleProvideCallPresenterFactory(ActivityModule activityModule, Provider<IceView> launcherProvider,  Provider<CallDataProvider> callProvider,
                                                     Provider<ContactManager> contactsProvider,  Provider<PhoneNumberFormatter> coreProvider,
                                                     Provider<AppPreferencesModel> appPreferencesModelProvider,
                                                     Provider<AppConfig> resourceProvider, Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcherProvider) {
        this.module = activityModule;
        this.launcherProvider = launcherProvider;
        this.callProvider = callProvider;
        this.contactsProvider = contactsProvider;
        this.coreProvider = coreProvider;
        this.appPreferencesModelProvider = appPreferencesModelProvider;
        this.resourceProvider = resourceProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
    }

    public IcePresenter getCallPresenter() {
        return getCallPresenterFromProviders(this.module, this.launcherProvider, this.callProvider, this.contactsProvider,
                this.coreProvider, this.appPreferencesModelProvider,this.resourceProvider, this.jobDispatcherProvider);
    }

    /**
     * Resolves the Providers left to right (view, call data, contacts, formatter, preferences,
     * config, job dispatcher) before building; if any get throws, no presenter is made and the
     * later Providers are not queried.
     */
    public static IcePresenter getCallPresenterFromProviders(ActivityModule module, Provider<IceView> viewProvider,
                                                            Provider<CallDataProvider> callProvider, Provider<ContactManager> contactsProvider, Provider<PhoneNumberFormatter> formatterProvider,
                                                            Provider<AppPreferencesModel> appPreferencesModelProvider,  Provider<AppConfig> appConfigProvider,  Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcherProvider) {
        return proxyCallPresenter(module, viewProvider.get(), callProvider.get(), contactsProvider.get(), formatterProvider.get(), appPreferencesModelProvider.get(), appConfigProvider.get(), jobDispatcherProvider.get());
    }

    /**
     * Equivalent to calling the public constructor with the same arguments in the same order.
     */
    public static ActivityModuleProvideCallPresenterFactory create(ActivityModule module, Provider<IceView> viewProvider,
                                                                   Provider<CallDataProvider> callProvider, Provider<ContactManager> contactsProvider,
                                                                   Provider<PhoneNumberFormatter> formatterProvider, Provider<AppPreferencesModel> appPreferencesModelProvider, Provider<AppConfig> appConfigProvider, Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcherProvider) {
        return new ActivityModuleProvideCallPresenterFactory(module, viewProvider, callProvider, contactsProvider, formatterProvider, appPreferencesModelProvider, appConfigProvider, jobDispatcherProvider);
    }

    /**
     * Builds from values already resolved, bypassing Providers. A null from provideCallPresenter
     * makes checkNotNull throw NullPointerException with the given message, although the module as
     * written returns a new object each time.
     */
    public static IcePresenter proxyCallPresenter(ActivityModule module, IceView view,
                                                  CallDataProvider callDataProvider,
                                                  ContactManager contactManager,
                                                  PhoneNumberFormatter phoneNumberFormatter,
                                                  AppPreferencesModel appPreferencesModel,
                                                  AppConfig appConfig,
                                                  com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher) {
        return Preconditions.checkNotNull(module.provideCallPresenter(view, callDataProvider, contactManager, phoneNumberFormatter, appPreferencesModel, appConfig, jobDispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
