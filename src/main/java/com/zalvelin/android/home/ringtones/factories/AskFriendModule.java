/*
 * Supplies the ask-friend screen's objects. One method builds a presenter around a new controller,
 * and the other builds the message handler from fifteen collaborators passed in by the caller.
 * Both methods construct a new object on every call and keep no state, so any sharing of instances
 * has to come from whoever calls them. The factories in this package call them and reject a null
 * result.
 */
package com.zalvelin.android.home.ringtones.factories;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendContract;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendController;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

/**
 * Plain class with no fields and package-private methods, so a single instance can be held by
 * several factories without them affecting each other.
 */
public class AskFriendModule {

    /**
     * Returns an AskFriendPresenterImpl wrapped around a fresh AskFriendController, so each
     * presenter gets its own controller and none is shared between calls;
     * AskFriendViewFactory.provideViewChecked is the caller here.
     */
    AskFriendContract.AskFriendPresenter provideView() {
        return new AskFriendPresenterImpl(new AskFriendController());
    }

    /**
     * Provide ringtone ask friend message handler.
     *
     * @return the ask friend message handler
     */
    AskFriendMessageHandler providePresenter(Context context,
                                             ChannelDataRepository repository,
                                             ContactManager contactsHelper,
                                             AnalyticsHub callSettingHelper,
                                             AndroidHelper androidHelper,
                                             NotificationHelper notificationHelper,
                                             ToastUtils toastUtils,
                                             AuthSessionStore authSessionStore,
                                             CacheUtils cacheUtils,
                                             FeatureFlags featureFlags,
                                             SharedVyngtoneHelper sharedVyngtoneHelper,
                                             VyngtoneHelper vyngtoneHelper,
                                             TextHighlighter textHighlighter,
                                             SchedulerProvider schedulerProvider,
                                             FirebaseJobDispatcher jobDispatcher) {
        // Arguments go to the constructor in the order they are declared here, and
        // AskFriendPresenterFactory.providePresenterChecked passes them in the same order. Note
        // that the parameter named callSettingHelper carries the AnalyticsHub instance.
        return new AskFriendMessageHandler(context,
                repository,
                contactsHelper,
                callSettingHelper,
                androidHelper,
                notificationHelper,
                toastUtils,
                authSessionStore,
                cacheUtils,
                featureFlags,
                sharedVyngtoneHelper,
                vyngtoneHelper,
                textHighlighter,
                schedulerProvider,
                jobDispatcher);
    }
}
