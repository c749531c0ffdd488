/*
 * Checks which medias still have their cached file, and gives CacheWatcher the medias and contact
 * channels it works on. splitCachedMedias sorts a list into cached and uncached through
 * MediaCache.isMediaCached and saves the uncached ones with their cache url cleared.
 * splitMediasAsync and loadSuggestedMediasAsync wrap the blocking calls in Singles, so no work
 * runs until they are subscribed.
 */
package com.zalvelin.android.video.cache;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheService {
    private MediaRepository mediaStore;
    private MediaCache mediaCache;
    private ContactManager contactRepository;


    public VideoCacheService(MediaRepository mediaStore, MediaCache mediaCache, ContactManager contactRepository) {
        this.mediaStore = mediaStore;
        this.mediaCache = mediaCache;
        this.contactRepository = contactRepository;
    }


    private CacheSplit computeCacheSplit(List medias) throws Exception {
        return splitCachedMedias(medias);
    }


    public Single<CacheSplit> splitMediasAsync(List<Media> medias) {
        // fromCallable defers the check until subscription, so the file access runs on the
        // subscribing scheduler.
        return Single.fromCallable(() -> computeCacheSplit(medias));
    }


    /**
     * Changes its input: each uncached media has its cache url set to null, and those medias are
     * saved in one batch. No save happens when every media is cached or the list is empty.
     */
    public CacheSplit splitCachedMedias(List<Media> medias) {
        List<Media> uncachedMedias = new ArrayList<>();
        List<Media> cachedMedias = new ArrayList<>();

        for (Media media : medias) {
            if (!mediaCache.isMediaCached(media)) {
                DebugLog.log("VideoCacheServiceHelper","No cache: " + media.getCachedMediaUrl());
                media.setCachedMediaUrl(null);
                uncachedMedias.add(media);
            } else {
                cachedMedias.add(media);
            }
        }

        if (uncachedMedias.size() > 0) {
            mediaStore.updateMedias(uncachedMedias);
        }

        return new CacheSplit(uncachedMedias, cachedMedias);
    }

    private List loadSuggestedMedias() throws Exception {
        return mediaStore.getMedias();
    }

    public Single<List<Media>> loadSuggestedMediasAsync() {
        // All stored medias are loaded, not a filtered subset.
        return Single.fromCallable(() -> loadSuggestedMedias());
    }

    /**
     * Returns a new mutable list, so CacheWatcher can append the active channel. Contacts with no
     * channel are skipped, and a channel shared by two contacts appears twice.
     */
    public List<Channel> getContactChannels() {
        List<Channel> channels = new ArrayList<>();

        List<Contact> contacts = contactRepository.getContacts();
        for (Contact contact : contacts) {
            if (contact.getChannel() != null) {
                channels.add(contact.getChannel());
            }
        }

        return channels;
    }

    /**
     * Holds the two lists built by splitCachedMedias as given, without copying them.
     */
    public static class CacheSplit {
        private List<Media> uncachedMedias;
        private List<Media> cachedMedias;

        public CacheSplit(List<Media> uncachedMedias, List<Media> cachedMedias) {
            this.uncachedMedias = uncachedMedias;
            this.cachedMedias = cachedMedias;
        }

        public List<Media> getCachedMedias() {
            return cachedMedias;
        }
    }
}
