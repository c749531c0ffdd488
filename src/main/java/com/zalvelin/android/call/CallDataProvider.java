/*
 * Builds PhoneCall objects that carry the media to show on a call screen, and returns null when
 * nothing can be shown. Number and contact lookups share one path: it prefers the contact's
 * channel when that channel has media, otherwise uses the current active channel, then asks
 * CacheUtils for a playlist. Channel lookups instead query the stored Media box for a single item
 * belonging to that channel.
 */
package com.zalvelin.android.call;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Media_;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Prepares and provides a data objects for PlayVideo screen
 */
public class CallDataProvider {

    private ChannelDataRepository channelRepository;
    private Box<Media> mediaBox;
    private AnalyticsHub analytics;
    private CacheUtils cacheUtils;

    public CallDataProvider(ChannelDataRepository channelRepository, BoxStore store, AnalyticsHub analytics, CacheUtils cacheUtils) {
        this.channelRepository = channelRepository;
        this.analytics = analytics;
        this.cacheUtils = cacheUtils;

        mediaBox = store.d(Media.class);
    }

    public PhoneCall getCallDataForNumber(String number) {
        return buildCallData(number, null);
    }

    public PhoneCall getCallDataForContact(Contact contact) {
        // The contact must be non-null; its formatted phone becomes the call's number.
        return buildCallData(contact.getFormattedPhone(), contact);
    }

    private PhoneCall buildCallData(String number, Contact contact) {
        PhoneCall phoneCall = new PhoneCall(number);

        // Try to get channel from contact if there's any
        Channel callerChannel = null;
        if (contact != null) {
            phoneCall.setContact(contact);
            callerChannel = contact.getChannel();
        }

        // If contact has no channel with media, set the active channel for this caller
        if (callerChannel == null || callerChannel.getMediaList() == null || callerChannel.getMediaList().isEmpty()) {
            callerChannel = channelRepository.getCurrentActiveChannel();
        }

        // If there is no active channel, skip playing video
        if (callerChannel == null) {
            Timber.e("We haven't found any channel that we can set for a ringtone");
            return null;
        }

        // The active channel is read again here and passed alongside the chosen one. For a number
        // with no contact, the chosen channel also came from this repository call.
        List<Media> playlist = cacheUtils.getPlaylist(callerChannel, channelRepository.getCurrentActiveChannel(), 3);
        // Only a null playlist is rejected here; an empty list is still set on the call.
        if (playlist == null) {
            Timber.e("We haven't found any trending video that we can set for a ringtone");
            analytics.logEvent("no_video_to_show_via_incoming_call");
            return null;
        }

        phoneCall.setMedia(playlist);
        return phoneCall;
    }

    public PhoneCall getCallDataForActiveChannel() {
        return getCallDataForChannel(channelRepository.getCurrentActiveChannel());
    }

    public PhoneCall getCallDataForChannel(Channel channel) {
        // Created before the null check and, unlike in buildCallData, without a number or contact.
        PhoneCall callData = new PhoneCall();
        if (channel == null) {
            return null;
        }
        Media singleVideo = mediaBox.g()
                .a(Media_.channelId, channel.getId())
                .a(Media_.cached)
                .a(Media_.lastPlayedTimestamp)
                .a(Media_.playCount)
                .b()
                .b();
        // No matching stored media means no call data, the same result as a null channel.
        if (singleVideo == null) {
            return null;
        }
        callData.setMedia(Collections.singletonList(singleVideo));

        return callData;
    }
}
