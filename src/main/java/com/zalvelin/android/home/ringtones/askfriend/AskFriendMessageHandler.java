/*
 * Handles incoming push messages about a friend's ringtone subscription. A message is ignored
 * unless the user is verified, the data map is non-empty, and its notificationAction equals
 * subscription_update. For a match, it logs an analytics event, finds the sending contact by
 * phone, and asks the repository for the channel. On the IO scheduler it then marks the channel as
 * a ringer for that contact, stores it, and assigns it. When the assignment succeeds, it shows a
 * notification and reports the sync if the channel's first media matches the message's videoId.
 * Failures along the way are only logged.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.firebase.RemoteMessageListener;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationChannelType;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.NotificationMessage;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class AskFriendMessageHandler implements RemoteMessageListener {

    /**
     * Every collaborator is passed in once through the constructor; the class has no setters, so
     * none is replaced later.
     */
    private Context context;
    private ChannelDataRepository channelRepository;
    private ContactManager contactLookup;
    private AnalyticsHub analytics;
    private AndroidHelper clipboard;
    private NotificationHelper notificationManager;
    private ToastUtils toaster;
    private AuthSessionStore authManager;
    private CacheUtils videoCache;
    private FeatureFlags featureFlags;
    private SharedVyngtoneHelper ringtoneSetter;
    private VyngtoneHelper ringtoneSyncer;
    /**
     * Used only for getString, to supply the default channel title.
     */
    private TextHighlighter contactRingtoneSetter;
    private SchedulerProvider rxSchedulers;
    private com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher;

    public AskFriendMessageHandler(Context context,
            ChannelDataRepository channelRepository,
            ContactManager contactLookup,
            AnalyticsHub analytics,
            AndroidHelper clipboard,
            NotificationHelper notificationManager,
            ToastUtils toaster,
            AuthSessionStore authManager,
            CacheUtils videoCache,
            FeatureFlags featureFlags,
            SharedVyngtoneHelper ringtoneSetter,
            VyngtoneHelper ringtoneSyncer,
            TextHighlighter contactRingtoneSetter,
            SchedulerProvider rxSchedulers,
            com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher) {
        this.context = context;
        this.channelRepository = channelRepository;
        this.contactLookup = contactLookup;
        this.analytics = analytics;
        this.clipboard = clipboard;
        this.notificationManager = notificationManager;
        this.toaster = toaster;
        this.authManager = authManager;
        this.videoCache = videoCache;
        this.featureFlags = featureFlags;
        this.ringtoneSetter = ringtoneSetter;
        this.ringtoneSyncer = ringtoneSyncer;
        this.contactRingtoneSetter = contactRingtoneSetter;
        this.rxSchedulers = rxSchedulers;
        this.jobDispatcher = jobDispatcher;
    }

    @Override
    public void onRemoteMessage(RemoteMessage remoteMessage) {
        // The payload is read as a string map; any key below may be absent, in which case get
        // returns null.
        final Map<String, String> data = remoteMessage.b();
        // Checks run in order, so an unverified user or an empty payload returns before the action
        // key is read. Calling equals on the literal turns a missing action into a plain mismatch.
        if (!authManager.isVerified() || data.isEmpty() || !"subscription_update"
                .equals(data.get("notificationAction"))) {
            return;
        }

        String publisherPhone = data.get("publisherPhone");
        String channelId = data.get("channelId");
        String notifyBody = data.get("body");
        String notifyTitle = data.get("title");
        String videoId = data.get("videoId");

        Timber.i("AskFriendHelper::onFirebaseMessage: body: %s", data.get("body"));
        Timber.i("AskFriendHelper::onFirebaseMessage: title: %s", data.get("title"));

        // Logged before any lookup, so the event counts every matching message, even when the
        // contact or channel later cannot be found.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", channelId);
        analytics.logEvent("subscription_update_received", bundle);

        handleSubscriptionUpdate(channelId, publisherPhone, notifyBody, notifyTitle, videoId);
    }

    /**
     * The returned disposable is not kept, so this class cannot cancel the work once it has
     * started.
     */
    @SuppressLint("CheckResult")
    private void handleSubscriptionUpdate(String channelId, String publisherPhone, String notifyBody,
            String notifyTitle, String videoId) {
        // A missing or empty phone, or an unknown contact, ends the handling with only an error
        // log.
        if (TextUtils.isEmpty(publisherPhone)) {
            Timber.e("onFirebaseMessage: Empty publisherPhone!");
        } else {
            Contact contact = contactLookup.getContactByNumber(publisherPhone);
            if (contact == null) {
                Timber.e("onFirebaseMessage: contact with number %s wasn't found", publisherPhone);
            } else {
                // The tag is the fixed prefix followed directly by the contact's formatted phone,
                // so the same contact always yields the same tag.
                jobDispatcher.a("CONTACT_JOINED_SERVICE_TAG" + contact.getFormattedPhone());
                // doOnSuccess comes after observeOn, so setVideoToContact, including the
                // repository writes and building the notification, runs on the IO scheduler.
                channelRepository.getChannelFromServer(channelId, true)
                        .observeOn(rxSchedulers.getIoScheduler())
                        .doOnSuccess(channel -> setVideoToContact(publisherPhone, contact, notifyBody,
                                notifyTitle, videoId, channel))
                        .subscribe(AskFriendMessageHandler::onChannelLoaded, AskFriendMessageHandler::logChannelLoadError);
            }
        }
    }

    private void setVideoToContact(String publisherPhone, Contact contact, String notifyBody, String notifyTitle,
            String videoId, Channel channel) throws Exception {
        // The channel is tagged with the publisher's phone and marked to play as ringer before it
        // is written back. A title from the server is kept; only a null title is replaced by the
        // default string.
        channel.setContactNumber(publisherPhone);
        if (channel.getTitle() == null) {
            channel.setTitle(contactRingtoneSetter.getString(R.string.shared_ringtone_channel_title));
        }
        channel.setPlayAsRinger(true);
        channelRepository.rewriteChannel(channel);

        // Only a successful assignment leads to the notification and the sync; on false nothing
        // more happens and nothing is logged.
        if (ringtoneSyncer.assignChannelToContact(channel, contact)) {
            showAskFriendNotification(contact, notifyBody, notifyTitle);
            // At most one media is fetched. A sync is reported only when that media exists,
            // videoId is non-empty, and their server ids are equal. For example, videoId v2
            // against a first media of v1 logs the mismatch error instead.
            List<Media> mediasForChannel = channelRepository.getMediasForChannel(channel, 1);
            if (!mediasForChannel.isEmpty() && !TextUtils.isEmpty(videoId) && videoId
                    .equals(mediasForChannel.get(0).getServerUid())) {
                // A NullPointerException raised while building or subscribing is caught and logged
                // at debug level, so it does not reach logChannelLoadError.
                try {
                    // A false response is logged as an error, while stream errors are passed to
                    // Timber.i and logged at info level.
                    ringtoneSetter.notifyRingtoneSynced(contact, videoId)
                            .subscribe(AskFriendMessageHandler::checkSyncResponse, Timber::i);
                } catch (NullPointerException ne) {
                    Timber.d(ne, "setVideoToContact sync error!");
                }
            } else {
                Timber.e("AskFriendHelper::setVideoToContact: recent media serverUid != videoId");
            }

        }
    }

    private static void checkSyncResponse(Boolean b) throws Exception {
        if (!b) {
            Timber.e("setVideoToContact: sync response error!");
        }
    }

    private static void onChannelLoaded(Channel c) throws Exception {

    }

    /**
     * Receives both failures to load the channel and any exception thrown inside
     * setVideoToContact, because errors raised in doOnSuccess flow to the same subscriber.
     */
    private static void logChannelLoadError(Throwable t) throws Exception {
        Timber.d(t, "setVideoToContact: Error while channel loading!");
    }

    /**
     * The body is used as a format string, with getFirstPartOfNameOrPhone as its single argument.
     * A body without a placeholder is shown unchanged, since extra format arguments are ignored.
     */
    private void showAskFriendNotification(Contact contact, String body, String title) {
        NotificationMessage.MessageData data;
        // Only the flag-off branch builds an intent; with the flag on, this stays null when it
        // reaches setContentIntent.
        Intent sendIntent = null;
        // With shared ringtones on, the data carries a link and a contacts URI, which a tap on the
        // notification opens; otherwise the tap opens an SMS to the friend.
        if (featureFlags.getBoolean("is_shared_ringtones_enabled")) {
            data = (new NotificationMessage.MessageData(String.format(Locale.getDefault(), body,
                    contact.getFirstPartOfNameOrPhone()),
                    title, "https://links.example", Uri.parse("contacts/" + contact.getFormattedPhone())));
        } else {
            data = new NotificationMessage.MessageData(String.format(Locale.getDefault(), body,
                    contact.getFirstPartOfNameOrPhone()), title);

            // In this branch the saved message is copied to the clipboard under a label and
            // confirmed with a toast, whether or not the notification is ever tapped.
            clipboard.copyToClipboard(context.getString(R.string.ask_friend_message_label),
                    context.getString(R.string.saved_for_ask_a_friend));
            // This runs on the IO thread, and a toast needs a looper thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> toaster.showSuccessToast(R.string.message_was_copied));

            // The smsto URI carries only the number; the text travels separately in the sms_body
            // extra.
            Uri smsUri = Uri.fromParts("smsto", contact.getFormattedPhone(), null);
            sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
            sendIntent.putExtra("sms_body", context.getString(R.string.saved_for_ask_a_friend));
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Each notification from this method goes to the FROM_FRIENDS category with high priority.
        notificationManager.showNotification(
                new NotificationMessage.NotificationMessageBuilder(data)
                        .setCategory(NotificationChannelType.FROM_FRIENDS)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(sendIntent)
                        .build()
        );
    }
}
