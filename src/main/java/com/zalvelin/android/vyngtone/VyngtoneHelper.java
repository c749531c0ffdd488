/*
 * Applies a chosen video as a ringtone, either as the app's active channel or, per contact, as a
 * one-item channel bound to that contact, and caches the video for playback. setActiveChannel and
 * setMediaAsRingtone change the active channel directly. setContactLocalVyngtone fetches the
 * contact's channel with subscribeOn set to the IO scheduler, then runs
 * changeMediaInMyRingtoneChannel, which copies the media into that channel, calls
 * saveChannelAndAssignToContact and logs two analytics events. assignChannelToContact binds an
 * existing channel to a contact and schedules its caching. The helper keeps no state of its own
 * between calls beyond the injected collaborators.
 */
package com.zalvelin.android.vyngtone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.SingleSource;
import timber.log.Timber;

import java.util.Collections;

public class VyngtoneHelper {
    /**
     * Log tag passed to DebugLog for the cache-check messages.
     */
    private static final String TAG = "VyngtoneHelper";
    private ContactManager contactAssigner;
    private MediaRepository mediaCache;
    private AnalyticsHub analyticsTracker;
    private Context context;
    private CacheUtils videoCache;
    private ContactSyncManager contactsSyncManager;
    private final PublicChannelUploader uploadVideoUtils;
    /**
     * Supplies the IO scheduler that setContactLocalVyngtone subscribes on.
     */
    private final SchedulerProvider appPreferences;
    private ChannelDataRepository channelRepository;
    private ConnectionMonitor connectivityChecker;
    private ToastUtils messageNotifier;

    /**
     * Stores each collaborator as given and checks none for null, so a null one fails only when a
     * method first uses it.
     */
    public VyngtoneHelper(ChannelDataRepository channelRepository,
                          ConnectionMonitor connectivityChecker,
                          ToastUtils messageNotifier,
                          ContactManager contactAssigner,
                          MediaRepository mediaCache,
                          AnalyticsHub analyticsTracker,
                          Context context,
                          CacheUtils videoCache,
                          ContactSyncManager contactsSyncManager,
                          PublicChannelUploader uploadVideoUtils,
                          SchedulerProvider appPreferences) {
        this.channelRepository = channelRepository;
        this.connectivityChecker = connectivityChecker;
        this.messageNotifier = messageNotifier;
        this.contactAssigner = contactAssigner;
        this.mediaCache = mediaCache;
        this.analyticsTracker = analyticsTracker;
        this.context = context;
        this.videoCache = videoCache;
        this.contactsSyncManager = contactsSyncManager;
        this.uploadVideoUtils = uploadVideoUtils;
        this.appPreferences = appPreferences;
    }

    /**
     * Sets a channel as the current active one and makes sure its media is cached.
     * Shows a notice when there is no connection.
     *
     * @param channel A channel set as active one.
     */
    public void setActiveChannel(Channel channel) {
        // The channel becomes active before caching starts and whatever the connection state;
        // channel must be non-null, because toString is called on it next.
        channelRepository.setCurrentActiveChannel(channel, true);
        DebugLog.log(TAG, "checkIfRecacheNeeded %s", channel.toString());
        videoCache.ensureCache(channel);

        // Being offline does not undo anything: the channel stays active, the cache call has
        // already been made, and the toast is only an information notice.
        if (!connectivityChecker.isConnected())
            messageNotifier.showInfoToast(R.string.channel_offline_channel_set);
    }

    /**
     * Puts media into the MyRingtone channel and sets that channel as the active one.
     *
     * @param media A media set as active one.
     */
    public void setMediaAsRingtone(Media media) {
        // If the repository returns null, the method stops here, so no channel becomes active and
        // nothing is cached.
        Channel channel = channelRepository.rewriteMediaInMyRingtoneChannel(media);
        if (channel != null) {
            channelRepository.setCurrentActiveChannel(channel, true);
            videoCache.ensureCache(channel);
        }
    }

    /**
     * Logs custom_ringtone_set with item_category set to Vyng Friend when getHasVyngApp is true
     * and Contact otherwise, and the lookup key sent under contact_phone.
     */
    private void trackCustomRingtoneSet(Contact contact) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", contact.getHasVyngApp() ? "Vyng Friend" : "Contact");
        bundle.putString("contact_phone", contact.getLookupKey());
        analyticsTracker.logEvent("custom_ringtone_set", bundle);
    }

    /**
     * Uses the same category rule as trackCustomRingtoneSet and adds the media's server uid; the
     * caller passes the original media, not the copy, so item_id is that of the source item.
     */
    private void trackMediaAddedToChannel(Contact contact, Media media) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", contact.getHasVyngApp() ? "Vyng Friend" : "Contact");
        bundle.putString("item_id", media.getServerUid());
        bundle.putString("content_type", "Other Channel Video");
        analyticsTracker.logEvent("media_added_to_channel", bundle);
    }

    /**
     * Sets media as the Vyngtone of a given contact. A copy of the media is put into
     * the contact's channel, which is assigned to the contact and cached if needed.
     *
     * @param contact A contact for whom media will be assigned.
     * @param media   Media item to assign.
     * @param channel Channel where this media is positioned.
     */
    public void setContactLocalVyngtone(Contact contact, Media media, Channel channel) {
        // A null contact is logged and dropped before any work starts, because its formatted phone
        // is needed to find the channel.
        if (contact == null) {
            Timber.e("VyngtoneHelper::setContactLocalVyngtone2: contact is null!");
            return;
        }
        // The repository lookup is subscribed on the IO scheduler and its result drives the rest
        // of the chain. subscribe discards the Boolean success value and sends any error,
        // including one thrown in changeMediaInMyRingtoneChannel, to Timber at info level, so the
        // caller gets neither a result nor an exception.
        channelRepository.getChannelForFriend(contact.getFormattedPhone())
                .subscribeOn(appPreferences.getIoScheduler())
                .flatMap((final Channel channel1) -> {
                    // channel is the channel the media was picked from; channel1 is the contact's
                    // channel returned by the repository.
                    return changeMediaInMyRingtoneChannel(media, channel, contact, channel1);
                })
                .subscribe(VyngtoneHelper::ignoreResult, Timber::i);
    }

    /**
     * Runs as the flatMap mapper, so any exception it throws becomes an error of the chain and
     * ends up in Timber. The order is: sync contacts, clear channel1, save a new Media bound to
     * channel1, copy the ring setting from the source channel, then save and assign channel1. The
     * returned Single comes from addMediaToCustomChannel and is given the original media.
     */
    private SingleSource<Boolean> changeMediaInMyRingtoneChannel(Media media, Channel channel, Contact contact,
                                             Channel channel1) throws Exception {
        contactsSyncManager.ensureSynced();
        // The old media is cleared first so that the channel holds only the new copy once
        // saveChannelAndAssignToContact sets its list.
        channelRepository.removeMediaAndUpdate(channel1);

        // A new Media built from media is bound to channel1, so setChannel leaves the passed-in
        // media's own channel unchanged.
        Media newMedia = new Media(media);
        newMedia.setChannel(channel1);

        mediaCache.saveMedia(newMedia);

        // Example: if channel is null, or has a server uid the repository does not know, this
        // stays null, so channel1 gets playAsRinger true and an error is logged. Otherwise the
        // stored source channel's flag is copied.
        Channel mediaSourceChannel = null;
        if (channel != null) {
            mediaSourceChannel = channelRepository.getChannel(channel.getServerUid());
        }
        if (mediaSourceChannel != null) {
            channel1.setPlayAsRinger(mediaSourceChannel.getPlayAsRinger());
        } else {
            channel1.setPlayAsRinger(true);
            Timber.e("changeMediaInMyRingtoneChannel: Unable to get media's source channel!");
        }
        // Must come after setPlayAsRinger, because saveChannelAndAssignToContact calls
        // updateChannel and so saves the flag with the channel.
        saveChannelAndAssignToContact(newMedia, channel1, contact);
        trackCustomRingtoneSet(contact);
        trackMediaAddedToChannel(contact, media);
        return channelRepository.addMediaToCustomChannel(media, channel1);
    }

    /**
     * Success callback for the subscription; the Boolean result is not used.
     */
    private static void ignoreResult(Boolean ignored) throws Exception {
    }

    /**
     * Replaces the channel's media list with the single new copy, saves the channel, binds it to
     * the contact and caches the video if needed. A null title is replaced by an empty string
     * before updateChannel runs, and ensureSynced runs again after assignChannel.
     */
    private void saveChannelAndAssignToContact(Media newMedia, Channel myRingToneChannel,
                                                Contact contact) {
        // Update media in new local channel
        myRingToneChannel.setMediaList(Collections.singletonList(newMedia));
        myRingToneChannel.updateMediaList();
        if (myRingToneChannel.getTitle() == null) {
            myRingToneChannel.setTitle("");
            Timber.e("VyngtoneHelper::saveChannelAndAssignToContact: channel title is null!");
        }
        channelRepository.updateChannel(myRingToneChannel, false);
        // Assign the local channel to the contact
        contactAssigner.assignChannel(myRingToneChannel, contact);
        contactsSyncManager.ensureSynced();
        DebugLog.log(TAG, "saveChannelAndAssignToContact().checkIfRecacheNeeded %s", myRingToneChannel.toString());
        // Cache the media if it has no cached copy yet
        if (TextUtils.isEmpty(newMedia.getCachedMediaUrl()) ||
                !videoCache.isMediaCached(newMedia)) {
            // Runs when the cached URL is null or empty, or when the cache reports the media as
            // not cached; a media with a URL whose video is already cached is left alone.
            videoCache.cacheMedia(newMedia, myRingToneChannel);
        }
    }

    /**
     * Returns true once the channel is bound, synced, tracked and its caching scheduled. Returns
     * false, doing nothing but logging each cause, when the channel's media list is null or the
     * contact is null; an empty media list still passes. contactMediaChannel itself must be
     * non-null, since getMediaList is called on it first.
     */
    public boolean assignChannelToContact(Channel contactMediaChannel, Contact contact) {
        if (contactMediaChannel.getMediaList() != null && contact != null) {
            contactAssigner.assignChannel(contactMediaChannel, contact);
            contactsSyncManager.ensureSynced();
            trackCustomRingtoneSet(contact);
            DebugLog.log(TAG, "cacheChannel %s", contactMediaChannel.toString());
            videoCache.scheduleChannelCache(contactMediaChannel);
        } else {
            if (contactMediaChannel.getMediaList() == null) {
                Timber.e("VyngtoneHelper::assignChannelToContact: channel has no media list!");
            }
            if (contact == null) {
                Timber.e("VyngtoneHelper::assignChannelToContact: contact is null!");
            }
            return false;
        }
        return true;
    }
}
