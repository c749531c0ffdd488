/*
 * Reacts to a pushed message about a contact joining. When the shared ringtones flag is on, the
 * session is verified and the action is contact_joined, it finds the local contact for the pushed
 * phone number. It marks that contact as having the app, gives it a fixed version code and passes
 * it to ContactManager.refreshContact. An analytics event and a delayed ContactJoinedJobService
 * job carrying the contact's name and formatted phone follow only when the join is new. Other
 * actions, an empty number or the user's own number end without changes.
 */
package com.zalvelin.android.contacts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.firebase.RemoteMessageListener;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ContactPushListener implements RemoteMessageListener {

    private Context context;
    private AuthSessionStore authSessionStore;
    private ContactManager contactManager;
    private NotificationHelper notificationHelper;
    private FeatureFlags featureFlags;
    private TextHighlighter textHighlighter;
    private AppConfig appConfig;
    private FirebaseJobDispatcher jobDispatcher;
    private AnalyticsHub analytics;

    public ContactPushListener(Context context, AuthSessionStore authSessionStore,
                               ContactManager contactManager,
                               NotificationHelper notificationHelper,
                               FeatureFlags featureFlags,
                               TextHighlighter textHighlighter,
                               AppConfig appConfig,
                               FirebaseJobDispatcher jobDispatcher,
                               AnalyticsHub analyticsHub){
        this.context=context;
        this.authSessionStore=authSessionStore;
        this.contactManager=contactManager;
        this.notificationHelper = notificationHelper;
        this.featureFlags = featureFlags;
        this.textHighlighter = textHighlighter;
        this.appConfig = appConfig;
        this.jobDispatcher = jobDispatcher;
        this.analytics = analyticsHub;
    }

    @Override
    public void onRemoteMessage(RemoteMessage remoteMessage){
        Map<String,String> data = remoteMessage.b();
        // The flag is checked before anything else, so with it off no message of any action
        // touches contacts or schedules work.
        if (!featureFlags.isEnabled("is_shared_ringtones_enabled")) return;
        if (authSessionStore.isVerified() && !data.isEmpty()
                && "contact_joined".equals(data.get("notificationAction"))) {
            Timber.d("ContactPushListener::onFirebaseMessage: Contact joined CALLTUNE");
            //Extract parameters
            String contact_phone = data.get("phoneNumber");
            String my_phone = authSessionStore.getPhoneNumber();

            // Comparing with the session's own number stops a push about the user's own account
            // from marking a contact or scheduling a notification.
            if (TextUtils.isEmpty(contact_phone) || contact_phone.equals(my_phone)) {
                Timber.e("ContactPushListener::onFirebaseMessage: empty phone or my own number");
                return;
            }

            // A number with no matching contact ends the handling silently, and nothing is created
            // for unknown numbers.
            Contact contact = contactManager.findContactByNumber(contact_phone, false);
            if (contact != null) {
                boolean had_vyng_app = contact.getHasVyngApp();
                boolean was_vyng_eligible = appConfig.isSupportedVersion(contact.getAppVersionCode());
                contact.setHasVyngApp(true);
                // Contact now has the app; store a fixed version code for it
                contact.setAppVersionCode(2019102500);
                // The contact is saved before the early return below, so its flag and version code
                // are updated even when no event or job follows.
                contactManager.refreshContact(contact);

                // Stops here unless the join is new. With had_vyng_app false, the event and job
                // always follow. With it true, they follow only if was_vyng_eligible is false and
                // the fixed code now stored passes isSupportedVersion.
                if (had_vyng_app && (was_vyng_eligible || !appConfig.isSupportedVersion(contact.getAppVersionCode()))) {
                    return;
                }

                analytics.logEvent("new_vyng_contact");

                //Schedule job
                int notifWindowStart = (int) TimeUnit.MINUTES.toSeconds(15); // 15 min after
                // Both bounds are in seconds: 15 minutes is 900 and 2 hours is 7200, cast to int
                // and passed to Trigger.a.
                int notifWindowEnd = (int) TimeUnit.HOURS.toSeconds(2);//2 hours after job was scheduled

                Bundle bundle = new Bundle();
                bundle.putString("CONTACT_NAME",contact.getDisplayName());
                bundle.putString("CONTACT_PHONE",contact.getFormattedPhone());
                // The tag ends with the contact's formatted phone, so each contact gets its own
                // tag. The bundle carries the name under CONTACT_NAME and the formatted phone
                // under CONTACT_PHONE.
                jobDispatcher.b(jobDispatcher.a()
                        .a(ContactJoinedJobService.class)
                        .a("CONTACT_JOINED_SERVICE_TAG" + contact.getFormattedPhone())
                        .a(Trigger.a(notifWindowStart, notifWindowEnd))
                        .a(bundle)
                        .a(2)
                        .a(true)
                        .j());
            }
        }
    }
}
