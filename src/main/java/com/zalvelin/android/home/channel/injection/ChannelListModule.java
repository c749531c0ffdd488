/*
 * Builds the channel list's collaborators: a controller, a ViewHolderFactory made from a Context
 * and UiUtils, an adapter wrapping that factory, and a presenter assembled from a controller plus
 * twenty-one other dependencies. The class has no fields, and each method constructs a new object
 * per call, so any sharing across calls has to come from whoever invokes these methods. The
 * methods are package-private, so only code in this package can call them.
 * ChannelListControllerFactory, ChannelListAdapterFactory and ChannelListPresenterFactory each
 * reach one of them.
 */
package com.zalvelin.android.home.channel.injection;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListController;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListPresenter;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory;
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
 * Holds no state, so a single instance can back several factories at once.
 */
public class ChannelListModule {

    /**
     * Returns a fresh ChannelListController on each call; ChannelListControllerFactory null-checks
     * this result.
     */
    ChannelListContract.View2 provideListController() {
        return new ChannelListController();
    }

    /**
     * Produces the ViewHolderFactory type that provideListAdapter takes; ChannelListAdapterFactory
     * obtains one through a Provider and passes it in.
     */
    ViewHolderFactory provideListAdapterFactory(Context context, UiUtils uiUtils) {
        return new ViewHolderFactory(context, uiUtils);
    }

    /**
     * The adapter is built around whichever ViewHolderFactory the caller supplies, so the caller
     * decides whether adapters share one factory.
     */
    ChannelListAdapter provideListAdapter(ViewHolderFactory factory) {
        return new ChannelListAdapter(factory);
    }

    /**
     * detailsPresenter arrives as a Provider and is passed on unresolved, so ChannelListPresenter
     * decides when, and how often, a details presenter is obtained. Every other argument is an
     * already-resolved instance. The parameter named lifecycle is a ToastUtils.
     */
    ChannelListContract.Presenter provideListPresenter(ChannelListContract.View2 listController,
                                                       ChannelDataRepository dataRepository,
                                                       ToastUtils lifecycle,
                                                       SearchContract.SearchPresenter searchPresenter,
                                                       Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter,
                                                       UiUtils uiUtils,
                                                       UriRouter uriRouter,
                                                       CustomRingtoneMigrator ringtoneMigrator,
                                                       ConnectionMonitor connectionMonitor,
                                                       MediaRepository mediaRepository,
                                                       CacheUtils cacheUtils,
                                                       PermissionsHelper permissions,
                                                       FabNavigator fabNavigator,
                                                       UsernameRepository usernameRepository,
                                                       AnalyticsHub analytics,
                                                       AuthSessionStore authSession,
                                                       ActivityNavigator navigator,
                                                       AppRouter appRouter,
                                                       ChannelMediaCache channelMediaCache,
                                                       GalleryManager galleryManager,
                                                       SchedulerProvider schedulers,
                                                       AppPreferencesModel preferences) {
        // Arguments go to the constructor in the order they are declared here.
        // ChannelListPresenterFactory's static providePresenter mirrors this list, so a change to
        // this signature needs the matching change there.
        return new ChannelListPresenter(listController,
                dataRepository,
                lifecycle,
                searchPresenter,
                detailsPresenter,
                uiUtils,
                uriRouter,
                ringtoneMigrator,
                connectionMonitor,
                mediaRepository,
                cacheUtils,
                permissions,
                fabNavigator,
                usernameRepository,
                analytics,
                authSession,
                navigator,
                appRouter,
                channelMediaCache,
                galleryManager,
                schedulers,
                preferences);
    }

}
