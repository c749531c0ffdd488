/*
 * Holds the construction recipes for the contacts feature: each method takes dependencies that are
 * already resolved and returns a newly built object, with no caching or null checks of its own.
 * The repository and resolver built here are inputs to provideContactsManager, and the
 * ContactManager it builds is in turn an input to provideContactsSync. Package-private access is
 * enough because every caller shown here is in the same package.
 */
package com.zalvelin.android.contacts.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactPushListener;
import com.zalvelin.android.contacts.ContactRepository;
import com.zalvelin.android.contacts.ContactResolver;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.TextHighlighter;

import io.objectbox.BoxStore;

public class ContactsModule {

    /**
     * The repository and resolver arguments are the types that provideContactsDao and
     * provideContactsStore build, reaching here through their factories.
     */
    ContactManager provideContactsManager(ContactRepository contactRepository,
                                          ContactResolver contactResolver,
                                          AndroidHelper androidHelper,
                                          RingerManager ringerManager,
                                          PhoneNumberFormatter phoneNumberFormatter,
                                          SchedulerProvider schedulerProvider
    ) {
        return new ContactManager(contactRepository, contactResolver, androidHelper,
                ringerManager, phoneNumberFormatter, schedulerProvider
        );
    }

    ContactRepository provideContactsDao(BoxStore boxStore) {
        return new ContactRepository(boxStore);
    }

    ContactResolver provideContactsStore(Context context, PhoneNumberFormatter phoneNumberFormatter) {
        return new ContactResolver(context, phoneNumberFormatter);
    }

    /**
     * The nine arguments are passed on unchanged and in order; ContactsSyncFactory supplies them,
     * including a ContactManager.
     */
    ContactPushListener provideContactsSync(Context context, AuthSessionStore authSessionStore, ContactManager contactManager, NotificationHelper notificationHelper, FeatureFlags featureFlags, TextHighlighter textHighlighter,
                                            AppConfig appConfig, FirebaseJobDispatcher jobDispatcher, AnalyticsHub analyticsHub) {
        return new ContactPushListener(context, authSessionStore, contactManager, notificationHelper, featureFlags, textHighlighter, appConfig, jobDispatcher, analyticsHub);
    }

    /**
     * A new ContactSyncManager is created on every call, and this class keeps no reference to an
     * earlier one.
     */
    ContactSyncManager provideContactsJob(FirebaseJobDispatcher jobDispatcher, LocalStorage lightSource) {
        return new ContactSyncManager(jobDispatcher, lightSource);
    }
}
