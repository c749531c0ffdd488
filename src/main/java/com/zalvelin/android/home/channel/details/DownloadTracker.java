/*
 * Reports Android DownloadManager results and checks whether a media's video is still cached. The
 * constructor registers a completion receiver on the given context, and each broadcast is turned
 * into a DownloadStatusEvent on a subject. downloadMedia runs the cache check when subscribed; a
 * media missing from the cache has its downloaded URL cleared and is saved, and the same object is
 * emitted.
 */
package com.zalvelin.android.home.channel.details;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import com.danikula.videocache.a.f;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

public class DownloadTracker {

    private DownloadManager downloadManager;

    /**
     * Pairs a download id with its status; either is -1 when the broadcast or the query did not
     * provide it.
     */
    public static class DownloadStatusEvent {
        public DownloadStatusEvent(long downloadId, int status) {
            this.downloadId = downloadId;
            this.status = status;
        }

        private long downloadId;
        private int status;
    }

    private MediaRepository mediaStore;

    private com.danikula.videocache.a.c_2 proxyCache = new f();

    private MediaCache videoCache;

    private Context context;

    private Subject<DownloadStatusEvent> events = io.reactivex.subjects.PublishSubject.create();

    private Map<Long, Media> mediaById = new HashMap<>();

    private Map<Long, Long> downloadIdByMediaId = new HashMap<>();

    private Map<Long, Single<Object>> pendingDownloads = new HashMap<>();

    private AndroidHelper networkState;

    /**
     * Registers the receiver right away, so each instance adds its own registration on the given
     * context.
     */
    public DownloadTracker(MediaRepository mediaStore, MediaCache videoCache, Context context, AndroidHelper networkState) {
        this.mediaStore = mediaStore;
        this.videoCache = videoCache;
        this.context = context;
        this.networkState = networkState;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor downloadCursor = downloadManager.query(query);

            // Stays -1 when the query finds no row for the id.
            int downloadStatus = -1;
            if (downloadCursor.moveToFirst() && downloadCursor.getCount() > 0) {
                downloadStatus = downloadCursor.getInt(
                        downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            // Closed before emitting so the cursor is released even when no one is listening.
            downloadCursor.close();

            events.onNext(new DownloadStatusEvent(downloadId, downloadStatus));
        }
    };

    /**
     * Nothing runs until subscription; the result is the same Media instance, possibly changed, or
     * an error if saving throws.
     */
    public Maybe<Media> downloadMedia(Media media) {
        return Maybe.fromCallable(() -> ensureDownloaded(media));
    }

    /**
     * Changes the given media in place: an uncached video loses its downloaded URL, and the change
     * is saved.
     */
    private Media ensureDownloaded(Media media) throws Exception {
        if (!videoCache.isMediaCached(media)) {
            media.setDownloadedUrl(null);
            mediaStore.saveMedia(media);
        }
        return media;
    }
}
