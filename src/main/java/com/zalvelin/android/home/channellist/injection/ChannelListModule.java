/*
 * Constructs the channel list presenter by passing twenty-two collaborators to
 * ChannelListController2. It keeps no state, so every call yields a new controller.
 * ChannelListModule_ProvideControllerFactory is its caller. It resolves every argument except the
 * details presenter from providers, passes that one along as a Provider, and turns a null return
 * into a NullPointerException.
 */
package com.zalvelin.android.home.channellist.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channellist.ChannelListController2;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

/**
 * No fields, so one instance can back the factory for any number of requests.
 */
public class ChannelListModule {
    /**
     * The declared return type is the concrete ChannelListController2, so the factory and its
     * consumers get that class rather than only ChannelListPresenter. The details presenter stays
     * a Provider here, so building the list presenter does not also build a details presenter.
     */
    ChannelListController2 createChannelListController(ChannelListContract.View2 channelView_, ChannelDataRepository repository_,
                                                       ToastUtils toastUtil_, SearchContract.SearchPresenter searchPresenter_, Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter_,
                                                       UiUtils deviceUtils_, UriRouter util_, CustomRingtoneMigrator ringerController_, ConnectionMonitor connectionMonitor_,
                                                       MediaRepository cache_, CacheUtils videoCacheUtils_, PermissionsHelper coreHelper_, FabNavigator fabNavigator_, UsernameRepository authRepository_,
                                                       AnalyticsHub callAnalyticsProvider_, AuthSessionStore authService_, ActivityNavigator coreHelperActivity_, AppRouter utilHelper_, ChannelMediaCache listUpdatedCache_,
                                                       GalleryManager galleryManager_, SchedulerProvider appUtilSchedulerProvider_, AppPreferencesModel preferencesModel_) {
        // Arguments go to the constructor in exactly the order received, so
        // createControllerFromModule in the factory must supply them in this same order.
        return new ChannelListController2(channelView_, repository_, toastUtil_, searchPresenter_, channelDetailsPresenter_, deviceUtils_, util_,
                ringerController_, connectionMonitor_, cache_, videoCacheUtils_, coreHelper_, fabNavigator_,
                authRepository_, callAnalyticsProvider_, authService_, coreHelperActivity_, utilHelper_, listUpdatedCache_, galleryManager_, appUtilSchedulerProvider_, preferencesModel_);
    }
}
