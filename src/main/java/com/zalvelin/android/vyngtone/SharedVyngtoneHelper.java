/*
 * Runs the shared-ringtone features for contacts: it handles push messages, pulls newly shared
 * channels from the server onto local contacts, and sends media to a contact's personal channel on
 * the server. Fetched data goes from loadNewSharedRingtones through extractSharedChannels and
 * filterValidSharedRingtoneChannels, then one item at a time to applySharedChannelToContact. That
 * method acknowledges each video, reloads the channel and then shows a notification. Starting an
 * upload sets the contact's sync flag and stores a start time in local storage; the later sync
 * push clears the flag and uses that time for an elapsed-time event. notificationTexts is state
 * shared between the fetch and the per-channel apply step.
 */
package com.zalvelin.android.vyngtone;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.firebase.RemoteMessageListener;
import com.zalvelin.android.home.channel.model.ChannelApiResponse;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.home.gallery_updated.model.AddMediaDto;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.SharedVyngtoneEntity;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.android.notifications.NotificationChannelType;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.NotificationMessage.MessageData;
import com.zalvelin.android.notifications.NotificationMessage.NotificationMessageBuilder;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.vyngtone.model.SharedVyngtoneApi;
import com.zalvelin.android.vyngtone.model.dto.GetNewSharedRingtonesResponseDto;
import com.zalvelin.android.vyngtone.model.dto.MediaItem;
import com.zalvelin.android.vyngtone.model.dto.SharedChannelsItem;
import com.zalvelin.android.vyngtone.model.dto.SharedNotification;
import com.zalvelin.android.vyngtone.model.dto.SharedRingtoneSyncResponseDto;
import com.zalvelin.android.vyngtone.model.dto.SharedRingtoneSyncedDto;
import com.zalvelin.android.vyngtone.model.dto.SyncStatusDto;
import com.zalvelin.android.vyngtone.model.dto.SyncStatusResponseDto;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Receives push messages as a RemoteMessageListener and also serves callers that assign or upload
 * media for a contact; most network work is started here with unretained Rx subscriptions.
 */
public class SharedVyngtoneHelper implements RemoteMessageListener {

    private ApiClient apiClient;
    private AuthSessionStore authManager;
    private AnalyticsHub analytics;
    private io.objectbox.Box<SharedVyngtoneEntity> sharedVyngtoneBox;
    private ContactManager contactsManager;
    private NotificationHelper notificationManager;
    private AppConfig versionChecker;
    private ChannelDataRepository channelRepository;
    private VyngtoneHelper syncer;
    private TextHighlighter stringResolver;
    /**
     * Replaced by each successful new-ringtones fetch and read while applying channels; while it
     * is null, string resources supply the notification texts.
     */
    private SharedNotification notificationTexts;
    private SchedulerProvider schedulerProvider;
    private FirebaseJobDispatcher jobScheduler;
    private MediaRepository channelContactLinker;
    private static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1);
    /**
     * Keeps one start timestamp per contact in the "storage_shared_vyngtones" group, keyed "sync_"
     * plus the formatted phone.
     */
    private LocalStorage preferences;

    public SharedVyngtoneHelper(ApiClient apiClient,
                                AuthSessionStore authManager,
                                AnalyticsHub analytics,
                                ContactManager contactsManager,
                                NotificationHelper notificationManager,
                                io.objectbox.Box<SharedVyngtoneEntity> sharedVyngtoneBox,
                                AppConfig versionChecker,
                                ChannelDataRepository channelRepository,
                                VyngtoneHelper syncer,
                                TextHighlighter stringResolver,
                                SchedulerProvider schedulerProvider,
                                MediaRepository channelContactLinker, FirebaseJobDispatcher jobScheduler, LocalStorage preferences) {

        this.apiClient = apiClient;
        this.authManager = authManager;
        this.analytics = analytics;
        this.contactsManager = contactsManager;
        this.notificationManager = notificationManager;
        this.sharedVyngtoneBox = sharedVyngtoneBox;
        this.versionChecker = versionChecker;
        this.channelRepository = channelRepository;
        this.syncer = syncer;
        this.stringResolver = stringResolver;
        this.schedulerProvider = schedulerProvider;
        this.channelContactLinker = channelContactLinker;
        this.jobScheduler = jobScheduler;
        this.preferences = preferences;
    }

    /**
     * Drops messages when the session is not verified or the data map is empty; a missing or
     * unknown notificationAction is ignored.
     */
    @Override
    public void onRemoteMessage(com.google.firebase.messaging.RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (!authManager.isVerified() || data.isEmpty()) {
            return;
        }

        String notificationAction = data.get("notificationAction");
        if (notificationAction == null) return;

        switch (notificationAction) {
            case "shared_ringtone_sync":
                handleRingtoneSyncPush(data);
                break;
            case "contact_request_shared":
                handleContactRequestPush(data);
                break;
            case "shared_video_view_confirmation":
                handleVideoViewConfirmation(data);
        }
    }

    /**
     * Logs whether the video the contact viewed is the newest cached media of that contact's
     * channel. All three push fields must be non-empty. Example: mediaId "m1" against a first
     * cached media with server uid "m1" logs shared_video_is_viewed, while an empty list or a
     * first uid of "m2" logs wrong_shared_video_is_viewed.
     */
    private void handleVideoViewConfirmation(Map<String, String> data) {
        String mediaId = data.get("mediaId");
        String contactUserId = data.get("contactUserId");
        String contactNumber = data.get("contact");

        if (!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(contactNumber) && !TextUtils.isEmpty(contactUserId)) {

            Contact contact = contactsManager.findContactByNumber(contactNumber, false);
            if (contact == null) {
                Timber.e("SharedVyngtoneHelper::handleVideoViewConfirmation: contact is null!");
                return;
            }

            Channel channel = contact.getChannel();
            if (channel == null) {
                Timber.e("SharedVyngtoneHelper::handleVideoViewConfirmation: contact has no channel!");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("contactUserId", contactUserId);
            bundle.putString("mediaId", mediaId);

            List<Media> recentMedia = channelContactLinker.getRecentCachedMediaByChannel(channel.getId());

            // Only the first entry of the cached list is compared, and an empty list counts as a
            // mismatch.
            if (!recentMedia.isEmpty() && mediaId.equals(recentMedia.get(0).getServerUid())) {
                analytics.logEvent("shared_video_is_viewed", bundle);
            } else {
                analytics.logEvent("wrong_shared_video_is_viewed", bundle);
            }
        } else {
            Timber.e("SharedVyngtoneHelper::handleVideoViewConfirmation: push parameters error!");
        }
    }

    /**
     * The sync push ends a sync: it clears the contact's started flag and logs the elapsed time. A
     * null contact is only logged by both callees.
     */
    private void handleRingtoneSyncPush(Map<String, String> data) {
        String contactPhone = data.get("sender");
        String ringtoneId = data.get("videoId");
        Contact contact = contactsManager.getContactByNumber(contactPhone);
        setSharedVyngtoneSyncState(contact, false);
        handleSyncStatusAnalytics(contact, false);
    }


    /**
     * The receipt event is logged before the lookup, so it is sent even when the sender is not a
     * local contact.
     */
    private void handleContactRequestPush(Map<String, String> data) {
        String sender = data.get("sender");
        String body = data.get("body");
        String title = data.get("title");
        analytics.logEvent("set_shared_ringtone_request_received");
        showSharedRingtoneRequestNotification(sender, body, title);
    }

    /**
     * The body template is formatted with one argument, the contact's first name part or phone.
     * Example: "%s shared a video" with a contact shown as "+100" gives "+100 shared a video". No
     * notification appears when the number is not among local contacts.
     */
    private void showSharedRingtoneRequestNotification(String phoneNumber, String bodyTemplate,
                                                       String title) {
        Contact contact = contactsManager.getContactByNumber(phoneNumber);
        if (contact == null) {
            Timber.i("SharedVyngtoneHelper:: Contact wasn't found in local contact list!");
            return;
        }
        MessageData messageData = new MessageData(String.format(Locale.getDefault(),
                bodyTemplate, contact.getFirstPartOfNameOrPhone()),
                title, "https://share.example", Uri.parse("contacts/" + phoneNumber));

        notificationManager.showNotification(new NotificationMessageBuilder(messageData)
                .setCategory(NotificationChannelType.FROM_FRIENDS).setPriority(1).build());
    }

    /**
     * When the session is not verified, this returns an empty Observable, so subscribers only see
     * completion. Otherwise it posts the contact's formatted phone and the ringtone id, with
     * retry, and maps the reply to its result flag.
     */
    public Observable<Boolean> notifyRingtoneSynced(Contact contact,
                                            String ringtoneId) {
        if (!authManager.isVerified()) {
            return Observable.empty();
        }

        return apiClient.withRetry(
                apiClient.createService(SharedVyngtoneApi.class)
                        .notifyRingtoneSynced(
                                new SharedRingtoneSyncedDto(
                                        contact.getFormattedPhone(),
                                        ringtoneId
                                )))
                .map(SharedRingtoneSyncResponseDto::getResult);
    }

    /**
     * An empty list gives Single.never(), which emits neither a value nor an error. For a
     * non-empty list, singleOrError fails if the retried stream emits no item or more than one.
     */
    public Single<SyncStatusResponseDto> getSyncStatus(List<String> numbersList) {
        if (numbersList.isEmpty()) {
            return Single.never();
        }
        return apiClient.withRetry(apiClient.createService(SharedVyngtoneApi.class)
                .getSyncStatus(new SyncStatusDto(numbersList))).singleOrError();
    }

    public boolean supportsSharedVyngtones(Contact contact) {
        return versionChecker.isSupportedVersion(contact.getAppVersionCode());
    }

    /**
     * Fire-and-forget: the subscription is not kept, so it cannot be cancelled. It fetches, keeps
     * valid channels, flattens them into single items and applies each one, and errors are only
     * logged. An unverified session returns before any request.
     */
    @SuppressLint("CheckResult")
    public void loadNewSharedRingtones() {
        if (!authManager.isVerified()) {
            Timber.i("Trying to load new shared ringtones without Auth");
            return;
        }
        apiClient.withRetry(apiClient.createService(SharedVyngtoneApi.class)
                .getNewSharedRingtones())
                .map(response -> extractSharedChannels(response))
                .flatMapIterable(vyngtones -> vyngtones)
                .subscribe(this::applySharedChannelToContact,
                        SharedVyngtoneHelper::onLoadNewSharedRingtonesError);
    }

    /**
     * Stores the notification texts as a side effect before filtering. A false result or null
     * channels gives an empty list, so nothing is applied and notificationTexts keeps its previous
     * value.
     */
    private List<SharedChannelsItem> extractSharedChannels(GetNewSharedRingtonesResponseDto response) throws Exception {
        if (response.getResult() && response.getChannels() != null) {
            notificationTexts = response.getNotification();
            return filterValidSharedRingtoneChannels(response.getChannels());
        } else {
            Timber.e("SharedVyngtoneHelper::loadNewSharedVyngtonesFromServer: empty result");
            return new ArrayList<>();
        }
    }

    private static void onLoadNewSharedRingtonesError(Throwable error) throws Exception {
        Timber.e("SharedVyngtoneHelper::loadNewShared__FromServer: error!");
    }


    /**
     * Each media with a non-empty video id is acknowledged to the server. If the repository does
     * not already hold it in this channel at that timestamp, the item is marked as new. After the
     * loop, the channel is reloaded at most once. Example: media [v1 already known, v2 new] gives
     * two acknowledgements and a single reload with notification.
     */
    @SuppressLint("CheckResult")
    private void applySharedChannelToContact(SharedChannelsItem channel) {
        if (channel.getMedia() == null || channel.getMedia().isEmpty()) {
            Timber.e("SharedVyngtoneHelper::applyNewShared__ToContacts: channel medias list is empty");
            return;
        }
        Contact contact = contactsManager.getContactByNumber(channel.getContact());

        if (contact == null) {
            Timber.e("SharedVyngtoneHelper::applyNewShared__ToContacts: contact number %s wasn't found", channel.getContact());
            return;
        }

        boolean newVideoReceived = false;

        for (MediaItem media : channel.getMedia()) {
            if (TextUtils.isEmpty(media.getVideoId())) {
                Timber.e("SharedVyngtoneHelper::applyNewSharedRingtonesToContacts: media is empty!");
                continue;
            }

            if (!channelRepository.checkIfMediaInChannel(media.getVideoId(), channel.getChannelId(),
                    media.getTimestamp())) {
                newVideoReceived = true;
            }

            // Only false server results pass the filter and are logged; true results are dropped.
            // Each acknowledgement is a separate subscription that is not kept.
            notifyRingtoneSynced(contact, media.getVideoId())
                    .filter(SharedVyngtoneHelper::isNotTrue)
                    .subscribe(SharedVyngtoneHelper::onSyncResult,
                            SharedVyngtoneHelper::onSyncError);
        }

        if (newVideoReceived) {
            // Texts sent by the server are preferred; the string resources are the fallback.
            if (notificationTexts != null) {
                reloadSharedChannelToContact(channel.getChannelId(), contact, notificationTexts.getBody(), notificationTexts.getTitle());
            } else {
                Timber.e("SharedVyngtoneHelper::applyNewShared__ToContacts: no notification texts!");
                reloadSharedChannelToContact(channel.getChannelId(), contact, stringResolver.getString(R.string.new_shared_vyngtone), stringResolver.getString(R.string.new_video));
            }
        }
    }

    /**
     * Unboxing means a null value would throw inside the stream and reach the error consumer.
     */
    private static boolean isNotTrue(Boolean b) throws Exception {
        return !b;
    }

    private static void onSyncResult(Boolean i) throws Exception {
        Timber.e("SharedVyngtoneHelper::applyNewShared__ToContacts: sync error1");
    }

    private static void onSyncError(Throwable e) throws Exception {
        Timber.d(e, "SharedVyngtoneHelper::applyNewShared__ToContacts: sync error2!");
    }


    @SuppressLint("CheckResult")
    private void reloadSharedChannelToContact(String channelId, Contact contact, String body, String title) {
        // Once the channel is applied, the user is told with the given texts.
        channelRepository.getChannelFromServer(channelId)
                .subscribe(channel -> {
                            applyChannelToContact(contact, channel);
                            showSharedRingtoneRequestNotification(contact.getFormattedPhone(), body, title);
                        },
                        SharedVyngtoneHelper::onChannelLoadError);
    }

    /**
     * Binds the channel to the contact's phone, replaces a null title with an empty one and marks
     * the channel as ringer. The stored copy is rewritten with these values before the channel is
     * assigned to the contact.
     */
    private void applyChannelToContact(Contact contact, Channel channel) throws Exception {
        channel.setContactNumber(contact.getFormattedPhone());
        if (channel.getTitle() == null) channel.setTitle("");
        channel.setPlayAsRinger(true);
        channelRepository.rewriteChannel(channel);
        syncer.assignChannelToContact(channel, contact);
    }

    private static void onChannelLoadError(Throwable e) throws Exception {
        Timber.d(e, "reloadSharedChannelToContact: Error while channel loading!");
    }

    /**
     * Keeps only items that have a contact, a channel id and at least one media. Example: of three
     * items where one has null media, two are returned and one is logged.
     */
    private List<SharedChannelsItem> filterValidSharedRingtoneChannels(List<SharedChannelsItem> channels) {
        List<SharedChannelsItem> validChannels = new ArrayList<>();

        if (channels.isEmpty()) {
            return validChannels;
        }

        for (SharedChannelsItem channel : channels) {
            if (TextUtils.isEmpty(channel.getContact()) ||
                    TextUtils.isEmpty(channel.getChannelId()) ||
                    (channel.getMedia() == null || channel.getMedia().isEmpty())) {
                Timber.e("SharedVyngtoneHelper::filterSharedRingtonesChannels: corrupted channel item: %s",
                        channel.toString());
                continue;
            }
            validChannels.add(channel);
        }
        return validChannels;
    }

    /**
     * Publishes the number of top contacts returned for the given argument as the "friends_num"
     * user property.
     */
    public void sendFriendsCountAnalytics() {
        List<Contact> topContacts = contactsManager.getTopContacts(2019092400);
        int friendsNumber = topContacts.size();
        analytics.setUserProperty("friends_num", String.valueOf(friendsNumber));
    }

    /**
     * The save runs on the network scheduler through an empty Completable, so the caller does not
     * wait on it. The flag may not be stored yet when this returns. A null contact is only logged.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void setSharedVyngtoneSyncState(Contact contact, boolean syncState) {

        if (contact != null) {
            Completable.complete().subscribeOn(schedulerProvider.getNetworkScheduler())
                    .subscribe(() -> updateContactSyncFlag(contact, syncState),
                            SharedVyngtoneHelper::logSyncStateError);
        } else {
            Timber.e("SharedVyngtoneHelper::setSharedVyngtoneSyncState: contact is null!");
        }

    }

    private void updateContactSyncFlag(Contact contact, boolean state) throws Exception {

        contact.setSharedVyngtoneSyncStarted(state);
        contactsManager.saveContact(contact);
    }

    private static void logSyncStateError(Throwable e) throws Exception {
        Timber.d(e, "SharedVyngtoneHelper::setSharedVyngtoneSyncState: ");
    }

    /**
     * Assigns media that already exists on the server by its uid, with no URL or cached path and
     * without replacing local media. The response is turned into the Single's true or false.
     */
    private void emitMediaForContact(Contact contact, Media media, SingleEmitter<Boolean> emitter) throws Exception {
        addMediaToSharedChannel(new AddMediaDto(contact.getFormattedPhone(),
                media.getServerUid(), null), contact, media, null, false)
                .subscribe(response -> emitSetMediaResult(emitter, response),
                        error -> emitSetMediaError(emitter, error));
    }

    /**
     * Nothing is sent until subscription, and each subscription sends a new request. The contact's
     * sync flag is also set at that point.
     */
    public Single<Boolean> assignPublicMediaToContact(Media media, Contact contact) {
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> emitMediaForContact(contact, media, emitter));
    }

    /**
     * A false result still succeeds, with false, instead of failing, so callers must check the
     * value.
     */
    private static void emitSetMediaResult(SingleEmitter<Boolean> emitter, ChannelApiResponse response) throws Exception {
        Timber.i(response.toString());
        if (response.isResult()) {
            emitter.onSuccess(Boolean.valueOf(true));
            Timber.d("UploadVideoDataRepository: Success assigning public media to contact");
        } else {
            emitter.onSuccess(Boolean.valueOf(false));
            Timber.e("UploadVideoDataRepository: Error while media creation on the server");
        }
    }

    /**
     * The isDisposed guard keeps an error from going to the emitter after the subscriber has gone.
     */
    private static void emitSetMediaError(SingleEmitter<Boolean> emitter, Throwable e) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
        Timber.d(e, "Error while trying to set media to personal channel");
    }

    /**
     * Blocks the calling thread until the upload stream gives its first value. It sends the media
     * URL, keeps the cached path and replaces the local media record. It throws for an unknown
     * contact, and blockingFirst rethrows any error from the stream.
     */
    @SuppressLint("CheckResult")
    public void setSharedRingtoneToContact(Media media, String contactNumber) throws Exception {
        Contact contact = contactsManager.findContactByNumber(contactNumber, false);
        if (contact == null) {
            Timber.e("Trying to set shared ringtone to null contact");
            throw new Exception("Trying to set shared ringtone to null contact");
        }
        ChannelApiResponse response = addMediaToSharedChannel(new AddMediaDto(contactNumber, null, media.getMedialUrl()),
                contact, media, media.getCachedMediaUrl(), true).blockingFirst();
        Timber.i(response.toString());
        if (!response.isResult()) {
            Timber.e("UploadVideoDataRepository: Error while media creation on the server");
            throw new Exception("Error while media creation on the server");
        }
        Timber.d("UploadVideoDataRepository: Success assigning new media to contact");
    }

    /**
     * When the contact's version is supported, the sync flag and start time are set right away in
     * this method, not at subscription. The request itself is deferred until something subscribes.
     */
    private Observable<ChannelApiResponse> addMediaToSharedChannel(AddMediaDto dto, Contact contact, Media media,
                                                                   String cachedPath, boolean replaceLocalMedia) {
        if (versionChecker.isSupportedVersion(contact.getAppVersionCode())) {
            setSharedVyngtoneSyncState(contact, true);
            handleSyncStatusAnalytics(contact, true);
        }
        return Observable.create(emitter -> requestSetPersonalMedia(dto, media, contact, cachedPath,
                replaceLocalMedia, emitter));
    }

    /**
     * setDisposable ties the inner API subscription to the downstream subscriber, so disposing
     * downstream also cancels the request.
     */
    private void requestSetPersonalMedia(AddMediaDto dto, Media media, Contact contact, String cachedPath,
                                         boolean replaceLocalMedia,
                                         ObservableEmitter<ChannelApiResponse> emitter) throws Exception {
        emitter.setDisposable(apiClient.withRetry(apiClient.createService(SharedVyngtoneApi.class).setPersonalMedia(dto))
                .subscribe(response -> onSetPersonalMediaResult(emitter, media, contact, cachedPath,
                        replaceLocalMedia, response),
                        error -> onSetPersonalMediaError(emitter, error)));
    }

    /**
     * A response that arrives after downstream disposal is ignored. On success, the channel title
     * comes from the given media's channel, or else from the default string resource.
     */
    private void onSetPersonalMediaResult(ObservableEmitter<ChannelApiResponse> emitter, Media media, Contact contact,
                                          String cachedPath, boolean replaceLocalMedia, ChannelApiResponse response)
            throws Exception {
        if (emitter.isDisposed()) {
            return;
        }
        if (response.isResult()) {
            String title = media != null && media.getChannel() != null ? media.getChannel().getTitle()
                    : stringResolver.getString(R.string.channel_title_custom_video);
            Channel channel = response.getChannel();
            channel.setTitle(title);
            // The media list is read from the server channel before that object may be swapped for
            // a stored copy.
            List<Media> mediaList = channel.getMediaList();
            channel.setPlayAsRinger(true);

            // Prefer an already stored channel, otherwise store the server one under the contact's channel id
            Channel storedChannel = channelRepository.getChannel(channel.getServerUid());
            // When a stored copy exists, it replaces the server object, so the title and ringer
            // flag set above apply only to a newly saved channel.
            if (storedChannel != null) {
                channel = storedChannel;
            } else {
                if (contact.getChannel() != null) {
                    // Takes the id of the contact's existing local channel, so the server channel
                    // is saved under that id.
                    channel.setId(contact.getChannel().getId());
                }
                channelRepository.saveChannelToDb(channel, false);
            }

            // Only a reply with exactly one media is stored locally; with zero or several media it
            // is only logged, and the response is still emitted.
            if (mediaList != null && mediaList.size() == 1) {
                Media sharedMedia = new Media(mediaList.get(0));
                if (sharedMedia.getThumbnails() == null || sharedMedia.getThumbnails().getSmall() == null
                        || sharedMedia.getThumbnails().getSmall().size() == 0) {
                    if (media != null) {
                        sharedMedia.setThumbnails(media.getThumbnails());
                    } else {
                        // Fall back to the cached file as thumbnail
                        Thumbnail thumbnail = new Thumbnail();
                        List<String> thumbnailUrls = new ArrayList<>();
                        thumbnailUrls.add("file://" + cachedPath);
                        thumbnail.setLarge(thumbnailUrls);
                        thumbnail.setSmall(thumbnailUrls);
                        sharedMedia.setThumbnails(thumbnail);
                    }
                }
                sharedMedia.setChannel(channel);
                if (!TextUtils.isEmpty(cachedPath)) {
                    sharedMedia.setCachedMediaUrl("file://" + cachedPath);
                }
                // Reusing the local media's id lets saveMedia store the shared media under the
                // existing local record.
                if (media != null && replaceLocalMedia) {
                    sharedMedia.setId(media.getId());
                }
                channelContactLinker.saveMedia(sharedMedia);

                // The channel is read again by server uid after the media is saved, so the stored
                // state is what gets assigned to the contact.
                Channel updatedChannel = channelRepository.getChannel(channel.getServerUid());
                syncer.assignChannelToContact(updatedChannel, contact);

                Bundle bundle = new Bundle();
                bundle.putString("p_num_hash", contact.getPhoneNumberHash());
                analytics.logEvent("shared_video_is_set", bundle);
                jobScheduler.a("CONTACT_JOINED_SERVICE_TAG" + contact.getFormattedPhone());
            } else {
                Timber.e("addMediaToSharedChannel channel returned from server doesn't contain 1 media");
            }

            // Exactly one value and then completion, which is what blockingFirst and the Single
            // wrapper consume.
            emitter.onNext(response);
            emitter.onComplete();
        } else {
            Timber.e("createFriendChannel: Server load error");
            // A false result ends the stream with an error rather than a value.
            emitter.onError(new Throwable("createFriendChannel: Error while server request"));
        }
    }

    private static void onSetPersonalMediaError(ObservableEmitter<ChannelApiResponse> emitter, Throwable e) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    /**
     * A start stores the current time under "sync_" plus the phone. An end reads that time; if one
     * was stored, it logs the elapsed time and removes the key, so a repeated push logs nothing.
     * Example: start at 10,000 ms and end at 25,000 ms give time_spent 15,000. An end with no
     * stored start logs nothing.
     */
    private void handleSyncStatusAnalytics(Contact contact,
                                           boolean started) {
        if (contact == null) {
            Timber.e("SharedVyngtoneHelper::handleSyncStatusAnalytics: contact is null!");
            return;
        }
        String key = "sync_" + contact.getFormattedPhone();

        if (!started) {
            long startTimestamp = preferences.getLongOrDefault("storage_shared_vyngtones", key, -1L);
            if (startTimestamp > -1) {
                long diff = System.currentTimeMillis() - startTimestamp;
                preferences.remove("storage_shared_vyngtones", key);
                Bundle bundle = new Bundle();
                bundle.putString("p_num_hash", contact.getPhoneNumberHash());
                bundle.putLong("time_spent", diff);
                analytics.logEvent("shared_video_is_synced", bundle);
            }
        } else {
            preferences.putLong("storage_shared_vyngtones", key, System.currentTimeMillis());
        }
    }

    /**
     * Returns null, not a Single, when the contact is unknown. When the contact has no channel, it
     * creates a local personal channel marked as ringer with the default title. All work,
     * including assigning the channel, is done when this is called, and Single.just only wraps the
     * result.
     */
    public Single<Media> setContactRemoteVyngtone(UploadVideo item, String contactNumber) {
        Contact contact = contactsManager.getContactByNumber(contactNumber);
        if (contact == null) {
            Timber.e("VyngtoneHelper::setContactRemoteVyngtone: contact is null!");
            return null;
        }

        Channel channel = contact.getChannel();

        if (channel == null) {
            channel = channelRepository.createLocalChannelForContact(contact);
            channel.setPlayAsRinger(true);
            channel.setType("personal");
            channel.setTitle(stringResolver.getString(R.string.channel_title_custom_video));
        }
        Media newSharedVyngtone = channelContactLinker.fromGalleryItem(item, channel, true);
        syncer.assignChannelToContact(channel, contact);
        return Single.just(newSharedVyngtone);
    }

    /**
     * Needs both the app flag and a supported version, which makes it stricter than
     * supportsSharedVyngtones.
     */
    public boolean isSharedVyngtoneEligible(Contact contact) {
        return contact.getHasVyngApp() && versionChecker.isSupportedVersion(contact.getAppVersionCode());
    }

    public void sendContactSelectedAnalytics(Contact contact, String source) {
        if (contact == null) {
            Timber.e("SharedVyngtoneHelper::sendContactSelectedAnalytics: contact is null!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("p_num_hash", contact.getPhoneNumberHash());
        bundle.putString("source", source);

        // The event name depends only on version support, not on whether the contact has the app.
        if (supportsSharedVyngtones(contact)) {
            analytics.logEvent("shared_person_chose", bundle);
        } else {
            analytics.logEvent("not_shared_person_chose", bundle);
        }
    }

}
