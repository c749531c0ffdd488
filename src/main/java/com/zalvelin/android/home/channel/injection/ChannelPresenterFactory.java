/*
 * Produces the channel details presenter through a chain of calls. The module and twenty-two
 * Providers are stored, get() calls the instance providePresenter, and a static overload resolves
 * twenty-one of the Providers. The last static overload then calls
 * ChannelDetailsModule.createChannelDetails and null-checks its result. The SetVideoPresenter
 * Provider is the one dependency forwarded unresolved. Nothing is cached, so each get() asks the
 * module again and receives whatever it returns for that call.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.details.DownloadTracker;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelPresenterFactory implements Factory<ChannelDetailsContract.ChannelDetailsPresenter> {
    /**
     * Touched only by the last static overload, through createChannelDetails.
     */
    private final ChannelDetailsModule module;

    /**
     * Supplies the View2 the presenter works with; its get() is the first Provider call in every
     * presenter construction.
     */
    private final Provider<ChannelDetailsContract.View2> detailsView;

    private final Provider<ChannelDataRepository> dataRepository;

    /**
     * Several fields have names that differ from the type they supply: util is a MediaRepository,
     * analytics a ConnectionMonitor, settings an AndroidHelper, billing a FeatureFlags,
     * detailsPresenter a DownloadTracker, callHandler an AppConfig, networkUtil a
     * SchedulerProvider, galleryItem a ProcessingMediaStore and usage an AnalyticsHub. The types,
     * not the names, decide which value reaches each createChannelDetails parameter.
     */
    private final Provider<MediaRepository> util;

    private final Provider<ConnectionMonitor> analytics;

    private final Provider<AndroidHelper> settings;

    private final Provider<FeatureFlags> billing;

    private final Provider<VyngtoneHelper> vyngTone;

    /**
     * Kept as a Provider all the way into createChannelDetails, so no SetVideoPresenter is
     * obtained while this presenter is being built.
     */
    private final Provider<SetVideoContract.SetVideoPresenter> setVideoPicker;

    private final Provider<AuthSessionStore> authSession;

    private final Provider<CacheUtils> videoCache;

    private final Provider<CustomRingtoneMigrator> ringer;

    private final Provider<FabNavigator> fab;

    private final Provider<UsernameRepository> auth;

    private final Provider<DownloadTracker> detailsPresenter;

    private final Provider<CommonChannelFetchStrategy> detailsAction;

    private final Provider<AppConfig> callHandler;

    private final Provider<ContactManager> contacts;

    private final Provider<AppPreferencesModel> preferences;

    private final Provider<SchedulerProvider> networkUtil;

    private final Provider<ProcessingMediaStore> galleryItem;

    private final Provider<AnalyticsHub> usage;

    private final Provider<SharedVyngtoneHelper> vyngToneSettings;

    /**
     * Only stores references; no Provider is queried until get() runs.
     */
    public ChannelPresenterFactory(ChannelDetailsModule module, Provider<ChannelDetailsContract.View2> detailsView, Provider<ChannelDataRepository> dataRepository, Provider<MediaRepository> util, Provider<ConnectionMonitor> analytics, Provider<AndroidHelper> settings, Provider<FeatureFlags> billing, Provider<VyngtoneHelper> vyngTone, Provider<SetVideoContract.SetVideoPresenter> setVideoPicker, Provider<AuthSessionStore> authSession, Provider<CacheUtils> videoCache, Provider<CustomRingtoneMigrator> ringer, Provider<FabNavigator> fab, Provider<UsernameRepository> auth, Provider<DownloadTracker> detailsPresenter, Provider<CommonChannelFetchStrategy> detailsAction, Provider<AppConfig> callHandler, Provider<ContactManager> contacts, Provider<AppPreferencesModel> preferences, Provider<SchedulerProvider> networkUtil, Provider<ProcessingMediaStore> galleryItem, Provider<AnalyticsHub> usage, Provider<SharedVyngtoneHelper> vyngToneSettings) {
        this.module = module;
        this.detailsView = detailsView;
        this.dataRepository = dataRepository;
        this.util = util;
        this.analytics = analytics;
        this.settings = settings;
        this.billing = billing;
        this.vyngTone = vyngTone;
        this.setVideoPicker = setVideoPicker;
        this.authSession = authSession;
        this.videoCache = videoCache;
        this.ringer = ringer;
        this.fab = fab;
        this.auth = auth;
        this.detailsPresenter = detailsPresenter;
        this.detailsAction = detailsAction;
        this.callHandler = callHandler;
        this.contacts = contacts;
        this.preferences = preferences;
        this.networkUtil = networkUtil;
        this.galleryItem = galleryItem;
        this.usage = usage;
        this.vyngToneSettings = vyngToneSettings;
    }

    /**
     * Each call returns whatever the module builds for that call; no instance is held here between
     * calls.
     */
    @Override
    public ChannelDetailsContract.ChannelDetailsPresenter get() {
        return providePresenter();
    }

    /**
     * Forwards the fields in constructor order so the static Provider overload receives them
     * position by position.
     */
    public ChannelDetailsContract.ChannelDetailsPresenter providePresenter() {
        return providePresenter(module, detailsView, dataRepository, util, analytics, settings, billing, vyngTone, setVideoPicker, authSession, videoCache, ringer, fab, auth, detailsPresenter, detailsAction, callHandler, contacts, preferences, networkUtil, galleryItem, usage, vyngToneSettings);
    }

    /**
     * Arguments are evaluated left to right. detailsView is resolved first, and setVideoPicker
     * sits eighth, so seven Providers are resolved before it is reached and fourteen after it. If
     * any get() throws, the later Providers are not called and createChannelDetails is never
     * reached.
     */
    public static ChannelDetailsContract.ChannelDetailsPresenter providePresenter(ChannelDetailsModule module, Provider<ChannelDetailsContract.View2> detailsView, Provider<ChannelDataRepository> dataRepository, Provider<MediaRepository> util, Provider<ConnectionMonitor> analytics, Provider<AndroidHelper> settings, Provider<FeatureFlags> billing, Provider<VyngtoneHelper> vyngTone, Provider<SetVideoContract.SetVideoPresenter> setVideoPicker, Provider<AuthSessionStore> authSession, Provider<CacheUtils> videoCache, Provider<CustomRingtoneMigrator> ringer, Provider<FabNavigator> fab, Provider<UsernameRepository> auth, Provider<DownloadTracker> detailsPresenter, Provider<CommonChannelFetchStrategy> detailsAction, Provider<AppConfig> callHandler, Provider<ContactManager> contacts, Provider<AppPreferencesModel> preferences, Provider<SchedulerProvider> networkUtil, Provider<ProcessingMediaStore> galleryItem, Provider<AnalyticsHub> usage, Provider<SharedVyngtoneHelper> vyngToneSettings) {
        // the set-video presenter stays a provider and is not resolved here
        return providePresenter(module, detailsView.get(), dataRepository.get(), util.get(), analytics.get(), settings.get(), billing.get(), vyngTone.get(), setVideoPicker, authSession.get(), videoCache.get(), ringer.get(), fab.get(), auth.get(), detailsPresenter.get(), detailsAction.get(), callHandler.get(), contacts.get(), preferences.get(), networkUtil.get(), galleryItem.get(), usage.get(), vyngToneSettings.get());
    }

    /**
     * Static alternative to the constructor with the identical parameter list; it resolves
     * nothing.
     */
    public static ChannelPresenterFactory create(ChannelDetailsModule module, Provider<ChannelDetailsContract.View2> detailsView, Provider<ChannelDataRepository> dataRepository, Provider<MediaRepository> util, Provider<ConnectionMonitor> analytics, Provider<AndroidHelper> settings, Provider<FeatureFlags> billing, Provider<VyngtoneHelper> vyngTone, Provider<SetVideoContract.SetVideoPresenter> setVideoPicker, Provider<AuthSessionStore> authSession, Provider<CacheUtils> videoCache, Provider<CustomRingtoneMigrator> ringer, Provider<FabNavigator> fab, Provider<UsernameRepository> auth, Provider<DownloadTracker> detailsPresenter, Provider<CommonChannelFetchStrategy> detailsAction, Provider<AppConfig> callHandler, Provider<ContactManager> contacts, Provider<AppPreferencesModel> preferences, Provider<SchedulerProvider> networkUtil, Provider<ProcessingMediaStore> galleryItem, Provider<AnalyticsHub> usage, Provider<SharedVyngtoneHelper> vyngToneSettings) {
        return new ChannelPresenterFactory(module, detailsView, dataRepository, util, analytics, settings, billing, vyngTone, setVideoPicker, authSession, videoCache, ringer, fab, auth, detailsPresenter, detailsAction, callHandler, contacts, preferences, networkUtil, galleryItem, usage, vyngToneSettings);
    }

    /**
     * Takes ready instances except setVideoPicker and forwards them in declared order to
     * createChannelDetails, with the module itself excluded from that call.
     */
    public static ChannelDetailsContract.ChannelDetailsPresenter providePresenter(ChannelDetailsModule module, ChannelDetailsContract.View2 detailsView, ChannelDataRepository dataRepository, MediaRepository util, ConnectionMonitor analytics, AndroidHelper settings, FeatureFlags billing, VyngtoneHelper vyngTone, Provider<SetVideoContract.SetVideoPresenter> setVideoPicker, AuthSessionStore authSession, CacheUtils videoCache, CustomRingtoneMigrator ringer, FabNavigator fab, UsernameRepository auth, DownloadTracker detailsPresenter, CommonChannelFetchStrategy detailsAction, AppConfig callHandler, ContactManager contacts, AppPreferencesModel preferences, SchedulerProvider networkUtil, ProcessingMediaStore galleryItem, AnalyticsHub usage, SharedVyngtoneHelper vyngToneSettings) {
        // checkNotNull returns a non-null presenter unchanged and throws NullPointerException with
        // this message if createChannelDetails returns null.
        return Preconditions.checkNotNull(module.createChannelDetails(detailsView, dataRepository, util, analytics, settings, billing, vyngTone, setVideoPicker, authSession, videoCache, ringer, fab, auth, detailsPresenter, detailsAction, callHandler, contacts, preferences, networkUtil, galleryItem, usage, vyngToneSettings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
