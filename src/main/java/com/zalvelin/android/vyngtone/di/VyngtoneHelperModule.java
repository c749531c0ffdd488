/*
 * Holds the two construction recipes for this package. One turns eleven collaborators into a
 * VyngtoneHelper; the other builds a SharedVyngtoneHelper, which takes a VyngtoneHelper among its
 * inputs. The two factory classes here call these package-private methods and wrap the results in
 * a null check, so each method must return a non-null object.
 */
package com.zalvelin.android.vyngtone.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.model.SharedVyngtoneEntity;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

import io.objectbox.BoxStore;

public class VyngtoneHelperModule {

    /**
     * Passes its arguments to the VyngtoneHelper constructor in the same order; contactsService
     * becomes the helper's contactAssigner, and appPreferences becomes the source of its IO
     * scheduler.
     */
    VyngtoneHelper provideVyngtoneHelper(ChannelDataRepository channelRepository,
                                         ConnectionMonitor connectivityChecker,
                                         ToastUtils messageNotifier,
                                         ContactManager contactsService,
                                         MediaRepository mediaCache,
                                         AnalyticsHub analyticsTracker,
                                         Context context,
                                         CacheUtils videoCache,
                                         ContactSyncManager contactsSyncManager,
                                         PublicChannelUploader uploadVideoUtils,
                                         SchedulerProvider appPreferences) {
        return new VyngtoneHelper(channelRepository, connectivityChecker, messageNotifier,
                contactsService, mediaCache, analyticsTracker, context, videoCache,
                contactsSyncManager, uploadVideoUtils, appPreferences);
    }

    /**
     * Builds the shared helper on top of a ready VyngtoneHelper. The BoxStore is not passed on
     * itself, only the result of its d call for SharedVyngtoneEntity; the other arguments keep
     * their order, with storage last.
     */
    SharedVyngtoneHelper provideVyngtoneService(ApiClient apiClient,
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
                                                FirebaseJobDispatcher jobDispatcher,
                                                LocalStorage storage) {
        return new SharedVyngtoneHelper(apiClient,
                authManager, analytics, contactsService, notificationManager,
                store.d(SharedVyngtoneEntity.class),
                appConfig, channelRepository, vyngtoneHelper, textHighlighter,
                appPreferences, mediaCache, jobDispatcher, storage);
    }
}
