/*
 * Gives ChannelListPresenter a concrete subclass that adds nothing of its own: its only member is
 * a constructor that forwards twenty-two collaborators to the parent unchanged. ChannelListModule
 * constructs it and its factory hands it out typed as ChannelListController2, so all runtime
 * behaviour comes from ChannelListPresenter.
 */
package com.zalvelin.android.home.channellist;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListPresenter;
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
 * Has no fields or overrides, so any change to list behaviour belongs in ChannelListPresenter;
 * this class only fixes the constructor signature that the module calls.
 */
public class ChannelListController2 extends ChannelListPresenter {

    /**
     * Parameter order mirrors ChannelListModule.createChannelListController. The details presenter
     * comes as a Provider, so the parent can obtain one later rather than having one built
     * together with the list presenter.
     */
    public ChannelListController2(ChannelListContract.View2 channelView_, ChannelDataRepository repository_,
                                  ToastUtils toastUtil_, SearchContract.SearchPresenter searchPresenter_, Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter_,
                                  UiUtils deviceUtils_, UriRouter util_, CustomRingtoneMigrator ringerController_, ConnectionMonitor connectionMonitor_,
                                  MediaRepository cache_, CacheUtils videoCacheUtils_, PermissionsHelper coreHelper_, FabNavigator fabNavigator_,
                                  UsernameRepository authRepository_, AnalyticsHub callAnalyticsProvider_, AuthSessionStore authService_, ActivityNavigator coreHelperActivity_,
                                  AppRouter utilHelper_, ChannelMediaCache listUpdatedCache_, GalleryManager galleryManager_, SchedulerProvider appUtilSchedulerProvider_, AppPreferencesModel preferencesModel_) {
        // Forwards all twenty-two arguments in the order received, so the parent constructor's
        // parameter list dictates the order of this constructor and of the module method.
        super(channelView_, repository_, toastUtil_, searchPresenter_, channelDetailsPresenter_, deviceUtils_, util_, ringerController_,
                connectionMonitor_, cache_, videoCacheUtils_, coreHelper_, fabNavigator_, authRepository_, callAnalyticsProvider_, authService_,
                coreHelperActivity_, utilHelper_, listUpdatedCache_, galleryManager_, appUtilSchedulerProvider_, preferencesModel_);
    }
}
