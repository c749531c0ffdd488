/*
 * Declares a Dagger module whose single @Provides method tells the injection graph how to build a
 * TikTokSearchChannelController. Dagger resolves each parameter from bindings declared elsewhere
 * in the graph. The method then calls the presenter's constructor with those values in the same
 * order. It carries no scope annotation, so each call returns a new object.
 * TikTokSearchControllerFactory_Factory calls this method and rejects a null result.
 */
package com.zalvelin.android.home.tiktoksearch.di;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController;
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

import dagger.Module;
import dagger.Provides;

/**
 * Has no fields or constructor arguments, so one instance can serve every call with no shared
 * state.
 */
@Module
public class TikTokSearchControllerFactory {

    @Provides
    TikTokSearchChannelController
    createController(
            ChannelListContract.View2 view,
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

        // Must stay non-null: TikTokSearchControllerFactory_Factory wraps this call in
        // Preconditions.checkNotNull and throws on a null return.
        return new TikTokSearchChannelController(
                view,
                channelDataRepository,
                toastUtils,
                sessionModel,
                channelDetailsPresenterProvider,
                uiUtils,
                uriRouter,
                ringer,
                connectionMonitor,
                mediaRepository,
                videoCache,
                permissionsHelper,
                fabNavigator,
                authClient,
                coreClient,
                authClient2,
                hubNavigator,
                util,
                listUpdated,
                gallery,
                coreClient2,
                appPreferencesModel);
    }
}
