/*
 * Provides a presenter for the search screen that is a ChannelListPresenter in all but type: it
 * adds no fields or methods, and its constructor hands every dependency straight to the base
 * class. All list loading, view updates, navigation and caching therefore come from
 * ChannelListPresenter. This class serves as a distinct type that the injection module can
 * construct and hand out. Instances are built by TikTokSearchControllerFactory.createController,
 * which receives the same 22 dependencies from the injection graph and passes them here in the
 * same order.
 */
package com.zalvelin.android.home.tiktoksearch;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListPresenter;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.zalvelin.android.util.routing.UriRouter;

import javax.inject.Provider;

/**
 * Overrides nothing, so a behaviour change for this screen needs an override of a base method
 * here, or a change to ChannelListPresenter that also reaches any other user of that class.
 */
public class TikTokSearchChannelController extends ChannelListPresenter {
    /**
     * Takes the details presenter as a Provider rather than an instance, so the base class can ask
     * for one when it needs it instead of receiving a single object at construction.
     */
    public TikTokSearchChannelController(ChannelListContract.View2 view,
                                         ChannelDataRepository channelDataRepository,
                                         ToastUtils toastUtils,
                                         SearchContract.SearchPresenter sessionModel,
                                         Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenterProvider,
                                         UiUtils uiUtils,
                                         UriRouter uriRouter,
                                         CustomRingtoneMigrator ringer,
                                         ConnectionMonitor connectionMonitor,
                                         MediaRepository mediaRepository,
                                         CacheUtils videoCache,
                                         PermissionsHelper permissionsHelper,
                                         FabNavigator fabNavigator,
                                         UsernameRepository authClient,
                                         AnalyticsHub coreClient,
                                         AuthSessionStore authClient2,
                                         ActivityNavigator hubNavigator,
                                         AppRouter util,
                                         ChannelMediaCache listUpdated,
                                         GalleryManager gallery,
                                         SchedulerProvider coreClient2,
                                         AppPreferencesModel appPreferencesModel) {
        // Forwards every argument unchanged, in the order this constructor receives them. A
        // dependency added to the base constructor must also be added here, in
        // TikTokSearchControllerFactory and in TikTokSearchControllerFactory_Factory.
        super(view, channelDataRepository, toastUtils, sessionModel, channelDetailsPresenterProvider, uiUtils, uriRouter, ringer,
                connectionMonitor, mediaRepository, videoCache, permissionsHelper, fabNavigator, authClient,
                coreClient, authClient2, hubNavigator, util, listUpdated, gallery, coreClient2, appPreferencesModel);
    }
}
