/*
 * Wraps an ObjectBox box of Media records together with an ApiClient and a scheduler set. New
 * Media objects are built from a URL or a gallery upload, with a server uid and thumbnail lists
 * derived from that URL, and they are stored only when the caller asks. Lookups run query chains
 * keyed on Media_ properties such as serverUid, sourceHash, channelId, id, liked and cached. Other
 * helpers pick playback, thumbnail and display URLs with fallbacks, and sort and compare lists.
 * The set and share notifications go to the server on the IO scheduler without waiting for the
 * reply.
 */
package com.zalvelin.android.util;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.zalvelin.android.home.channel.share.PublicMediaApi;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Media_;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.core.network.ApiClient;

import io.objectbox.BoxStore;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class MediaRepository {

    /**
     * Obtained in the constructor from the BoxStore for Media.class, and shared by every query and
     * write in this class.
     */
    private io.objectbox.Box<Media> mediaBox;
    private ApiClient apiClient;
    private SchedulerProvider schedulers;


    public MediaRepository(BoxStore objectBoxStore, ApiClient apiClient, SchedulerProvider schedulers) {
        mediaBox = objectBoxStore.d(Media.class);
        this.apiClient = apiClient;
        this.schedulers = schedulers;
    }


    public Media fromGalleryItem(UploadVideo uploadVideo, Channel channel, boolean withSave) {
        String localUrl = uploadVideo.getVideoPath();
        if (!localUrl.startsWith("file://")) {
            localUrl = "file://" + localUrl;
        }
        Media media = createMedia(localUrl, localUrl, channel, false);
        // The hash is taken from the raw path, not the prefixed URL, together with both trim
        // values, so the same file with a different trim gets a different hash.
        media.setSourceHash(computeSourceHash(uploadVideo));
        if (withSave) {
            saveMedia(media);
        }
        return media;
    }

    /**
     * Concatenates the path, trim start and trim end before passing them to ProxyCacheUtils.d.
     * With path "/v.mp4", start 0 and end 3000, the input is "/v.mp403000".
     */
    private String computeSourceHash(UploadVideo uploadVideo) {
        return ProxyCacheUtils.d(uploadVideo.getVideoPath() + uploadVideo.getTrimStart() + uploadVideo.getTrimEnd());
    }


    /**
     * The query chain involves sourceHash, dashUrl and a channelId comparison against 0L. The
     * sourceHash is the same value that fromGalleryItem stores.
     */
    public Media findBySourceHash(String sourceHash) {
        return mediaBox.g().a(Media_.sourceHash, sourceHash)
                .c(Media_.dashUrl)
                .b(Media_.channelId, 0L)
                .b()
                .b();
    }

    /**
     * serverUid is derived from mediaUrl through ProxyCacheUtils.d, and the timestamp is set to
     * the current time in milliseconds.
     */
    public Media createMedia(String mediaUrl, String cachedUrl, Channel channel, boolean withSave) {
        Media media = new Media();
        media.setServerUid(ProxyCacheUtils.d(mediaUrl));
        media.setMedialUrl(mediaUrl);
        media.setCachedMediaUrl(cachedUrl);
        media.setTimestamp(System.currentTimeMillis());
        media.setChannel(channel);
        Thumbnail thumbnail = new Thumbnail();
        // One list instance backs both the large and the small thumbnails, so a change made
        // through either getter shows in both. For objects built here, getThumbnailUrl therefore
        // returns mediaUrl.
        List<String> singleList = new ArrayList<>();
        singleList.add(mediaUrl);
        thumbnail.setLarge(singleList);
        thumbnail.setSmall(singleList);
        media.setThumbnails(thumbnail);
        if (withSave) {
            saveMedia(media);
        }
        return media;
    }

    public Media findByServerUidInChannel(String serverUid, Channel channel) {
        // A null channel drops the channel condition and matches on serverUid alone. Otherwise the
        // channel's id is added to the chain.
        if (channel == null) {
            return mediaBox.g().a(Media_.serverUid, serverUid)
                    .b()
                    .b();
        } else {
            return mediaBox.g().a(Media_.serverUid, serverUid)
                    .a(Media_.channelId, channel.getId())
                    .b()
                    .b();
        }
    }


    /**
     * The DASH type reads dashUrl and every other type reads medialUrl. An empty choice falls
     * through to the fallback below, so a DASH media with an empty dashUrl plays from medialUrl.
     */
    public Uri resolveUri(Media.Type savedMediaType, Media media) {
        Uri uri = null;

        switch (savedMediaType) {
            case DASH:
                uri = TextUtils.isEmpty(media.getDashUrl()) ? null : Uri.parse(media.getDashUrl());
                break;
            default:
                uri = TextUtils.isEmpty(media.getMedialUrl()) ? null : Uri.parse(media.getMedialUrl());
        }
        if (uri == null) {
            uri = Uri.parse(media.getMedialUrl()) != null ? Uri.parse(media.getMedialUrl()) : Uri.parse(media.getDashUrl());
        }
        return uri;
    }

    /** Every stored media, in id order. */
    public List<Media> getMedias() {
        return mediaBox.g().b().c();
    }

    public List<Media> getAllByServerUid(String serverUid) {
        return mediaBox.g().a(Media_.serverUid, serverUid).b().c();
    }

    public List<Media> getLikedMedia() {
        return mediaBox.g().a(Media_.liked, true).b().c();
    }

    public void saveMedia(Media media) {
        mediaBox.a(media);
    }


    /**
     * Saves the whole list in one batch; if that fails, every item is logged
     * before the error is reported.
     */
    public void updateMedias(List<Media> media) {
        try {
            mediaBox.a(media);
        } catch (Exception e) {
            logMediaList(media);

            timber.log.Timber.d(e, "We couldn't save a list of media, see session logs");
        }
    }

    /**
     * Reloads the stored copy by id and writes only when that copy exists and has a channel.
     * Otherwise it logs an error and returns, so this method never writes unsaved or channel-less
     * media.
     */
    public void updateMedia(Media media) {
        Media testPersisted = findById(media.getId());
        if (testPersisted == null || testPersisted.getChannel() == null) {
            timber.log.Timber.e("MediaUtils::updateMedia: trying to update incorrect Media");
            return;
        }
        saveMedia(media);
    }

    private void logMediaList(List<Media> media) {
        for (Media m : media) {
            timber.log.Timber.w(m.toString());
        }
    }

    public void removeMedia(Media media) {
        mediaBox.b(media);
    }

    public void removeMediaList(List<Media> media) {
        mediaBox.b(media);
    }

    /**
     * Compares the chain's long result for this serverUid against zero. Only the media's serverUid
     * is used, not its id.
     */
    public boolean existsByServerUid(Media media) {
        return mediaBox.g().a(Media_.serverUid, media.getServerUid()).b().d() > 0L;
    }

    /**
     * Priority is the first large thumbnail, then the first small one, then medialUrl. An empty
     * list counts as missing.
     */
    public String getThumbnailUrl(Media media) {
        Thumbnail thumbnail = media.getThumbnails();
        if (thumbnail != null && thumbnail.getLarge() != null && thumbnail.getLarge().size() > 0) {
            return thumbnail.getLarge().get(0);
        } else if (thumbnail != null && thumbnail.getSmall() != null && thumbnail.getSmall().size() > 0) {
            return thumbnail.getSmall().get(0);
        } else {
            return media.getMedialUrl();
        }
    }

    /**
     * Searches the channel's in-memory list, not the box. indexOf relies on Media.equals, so the
     * probe that holds only a serverUid is found only when equality matches on that field. A null
     * channel or a null list yields null.
     */
    public Media getMediaFromChannel(String serverUid, Channel channel) {
        if (channel != null && channel.getMediaList() != null) {
            Media media = new Media();
            media.setServerUid(serverUid);
            int index = channel.getMediaList().indexOf(media);
            if (index != -1) {
                return channel.getMediaList().get(index);
            }
        }
        return null;
    }


    /**
     * Wraps the call in ApiClient.withRetry and subscribes on the IO scheduler. The Disposable is
     * discarded, so the call cannot be cancelled from here, and errors are only logged at info
     * level.
     */
    @SuppressLint("CheckResult")
    public void notifyMediaSetOnServer(Media media) {
        apiClient.withRetry(apiClient.createService(PublicMediaApi.class).notifyMediaSet(media.getServerUid()))
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(MediaRepository::onSetResponse, timber.log.Timber::i);
    }

    private static void onSetResponse(Response response) throws Exception {
        // The server response is not used.
    }

    /**
     * Follows the same fire-and-forget pattern as notifyMediaSetOnServer, but calls
     * notifyMediaShared.
     */
    @SuppressLint("CheckResult")
    public void notifyMediaShared(Media media) {
        apiClient.withRetry(apiClient.createService(PublicMediaApi.class).notifyMediaShared(media.getServerUid()))
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(MediaRepository::onShareResponse, timber.log.Timber::i);
    }

    private static void onShareResponse(Response response) throws Exception {
        // The server response is not used.
    }

    public List<Media> getCachedMedia() {
        return mediaBox.g()
                .a(Media_.cached, true)
                .b()
                .c();
    }

    /**
     * Uses the same channelId and cached conditions as getCachedMediaByChannel, plus one extra
     * step on timestamp with the argument 1.
     */
    public List<Media> getRecentCachedMediaByChannel(long channelId) {
        return mediaBox.g()
                        .a(Media_.channelId, channelId)
                        .a(Media_.cached, true)
                        .a(Media_.timestamp, 1)
                        .b()
                        .c();
    }


    public List<Media> getCachedMediaByChannel(long channelId) {
        return mediaBox.g()
                        .a(Media_.channelId, channelId)
                        .a(Media_.cached, true)
                        .b()
                        .c();
    }


    /**
     * Returns false for null media, or when either medialUrl or serverUid is null or empty.
     */
    public boolean isValidMedia(Media media) {
        return !(media == null || TextUtils.isEmpty(media.getMedialUrl()) || TextUtils.isEmpty(media.getServerUid()));
    }


    public Media findById(long id) {
        return mediaBox.g().a(Media_.id, id).b().b();
    }


    /**
     * Deferred: the lookups run only on subscription, on whatever scheduler the subscriber
     * chooses, and emit a single list.
     */
    public Observable<List<Media>> fetchMediaByUids(List<String> verifiedUids, Channel topChannel) {

        return Observable.fromCallable(() -> resolveMediaList(verifiedUids, topChannel));

    }

    /**
     * Keeps the input order and skips uids that have no match. Each element must be a String, or
     * the cast throws ClassCastException, which fromCallable delivers to onError.
     */
    private List resolveMediaList(List verifiedUids, Channel topChannel) throws Exception {

        List<Media> mediaList = new ArrayList();
        for (Object o : verifiedUids) {
            String uid = (String)o;
            Media m = findByServerUidInChannel(uid, topChannel);
            if (m != null) {
                mediaList.add(m);
            }
        }
        return mediaList;

    }


    /**
     * Sorts the caller's list in place, so the list must be mutable. Collections.sort is stable,
     * so media with equal keys keep their relative order.
     */
    public void sortMedia(List<Media> mediaList, int sortOrder) {
        Collections.sort(mediaList,
                (m1, m2) -> compareByOrder(sortOrder, m1, m2));
    }

    // 0 sorts by play count, 1 and anything else by timestamp; highest first
    private static int compareByOrder(int sortOrder, Media m1, Media m2) {
        switch (sortOrder) {
            case 1:
                return Long.compare(m2.getTimestamp(), m1.getTimestamp());
            case 0:
                return Long.compare(m2.getPlayCount(), m1.getPlayCount());
            default:
                return Long.compare(m2.getTimestamp(), m1.getTimestamp());
        }
    }

    /**
     * Checks equal size and mutual containment through Media.equals, so order is ignored.
     * Duplicates are not counted: [a, a, b] and [a, b, b] pass. A null list on either side gives
     * false.
     */
    public boolean areSameMediaLists(List<Media> listOne, List<Media> listTwo) {
        if (listOne == null || listTwo == null) {
            return false;
        }
        return listOne.size() == listTwo.size()
                && listOne.containsAll(listTwo)
                && listTwo.containsAll(listOne);
    }


    /**
     * Thumbnails are used only when both the large and small lists are non-empty. With large
     * present but small empty, the method skips thumbnails entirely and returns the cached URL for
     * cached media, or medialUrl otherwise. Null media gives an empty string.
     */
    public String getDisplayUrl(Media media, boolean largeThumbnail) {
        if (media == null) {
            return "";
        }
        String mediaUrl = "";
        Thumbnail thumbnail = media.getThumbnails();
        if (thumbnail != null && thumbnail.getLarge() != null && thumbnail.getLarge().size() > 0
                && thumbnail.getSmall() != null && thumbnail.getSmall().size() > 0) {

            if (largeThumbnail) {
                mediaUrl = thumbnail.getLarge().get(0);

            } else {
                mediaUrl = thumbnail.getSmall().get(0);
            }
        }

        // Also catches a thumbnail list whose first entry is itself an empty string.
        if (TextUtils.isEmpty(mediaUrl)) {

            if (media.isCached()) {
                mediaUrl = media.getCachedMediaUrl();

            } else {
                mediaUrl = media.getMedialUrl();
            }

        }
        return mediaUrl;
    }
}
