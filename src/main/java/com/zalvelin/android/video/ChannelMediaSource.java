/*
 * Keeps a list of Media and an ExoPlayer DynamicConcatenatingMediaSource in step, with one child
 * source per Media at the same index. For each Media, the repository's resolveUri supplies the
 * URI, and the cached URL replaces it when the Media has one and the cache reports it as cached. A
 * Media whose URI stays null is left out of both the list and the source. setMedias replaces the
 * list and the source and appends every entry through loadNextMedia, while insertMedias splices
 * entries in at a cursor through prepareAndInsert. Load errors from each child source reach the
 * ErrorListener, either directly or through handleLoadError.
 */
package com.zalvelin.android.video;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.video.cache.MediaCache;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChannelMediaSource {

    /**
     * Receives the Media's server id and the exception. It may be unset, and every caller checks
     * for null.
     */
    public interface ErrorListener {
        void onMediaError(String serverUuid, Exception e);
    }

    private MediaRepository uriProvider;
    private MediaCache cache;
    private MediaSourceFactory sourceFactory;
    /**
     * Replaced by each setMedias call, so a reference taken earlier from getMediaSource stops
     * receiving new children.
     */
    private DynamicConcatenatingMediaSource mediaSource;
    private List<Media> medias;
    /**
     * Index of the next Media that loadNextMedia reads; setMedias resets it to 0.
     */
    private int currentIndex;
    private Media.Type mediaType;
    private Handler handler;
    private ChannelMediaSource.ErrorListener listener;

    public DynamicConcatenatingMediaSource getMediaSource() {
        return mediaSource;
    }

    public ChannelMediaSource(MediaSourceFactory sourceFactory, MediaRepository uriProvider, MediaCache mediaCache) {
        this.sourceFactory = sourceFactory;
        this.uriProvider = uriProvider;
        this.cache = mediaCache;
        // The no-argument Handler binds to the Looper of the constructing thread, so this object
        // must be built on a thread that has one; every child source receives this handler.
        handler = new Handler();
    }

    public void setMedias(List<Media> medias, Media.Type mediaType) {
        // The list is copied, so the removals in loadNextMedia and the insertions in
        // prepareAndInsert never change the caller's list.
        this.medias = new ArrayList<>(medias);
        Timber.d("setting new medias to channelMediaSource: " + this.medias.size());
        this.mediaType = mediaType;
        currentIndex = 0;
        mediaSource = new DynamicConcatenatingMediaSource();

        // Starting from index 0, loadNextMedia appends one child source per usable entry, in list
        // order.
        loadNextMedia();
    }

    public void setListener(ChannelMediaSource.ErrorListener listener) {
        this.listener = listener;
    }

    public Media getMedia(int index) {
        // Returns null when no list is set or the index is past the end; loadNextMedia relies on
        // that null to stop.
        if (medias != null && medias.size() > index) {
            return medias.get(index);
        }
        return null;
    }

    public void insertMedias(List<Media> medias, int cursorPos) {
        prepareAndInsert(medias, cursorPos, 0);
    }

    private void prepareAndInsert(List<Media> medias, int cursorPos, int relativePos) {

        // These two checks end the recursion: a null input list, or a relativePos that has passed
        // the last element.
        if (medias == null) return;
        if (!(medias.size() > relativePos)) return;

        // Start from an empty DASH channel if no medias were set yet
        if (this.medias == null) {
            setMedias(new ArrayList<>(), Media.Type.DASH);
        }

        // A negative cursor is logged and turned into an append at the end of the list.
        if (cursorPos < 0) {
            Timber.e("ChannelMediaSource::prepareAndInsertVideoToDynConcat: index less than 0: " + this.medias.size() + " " + cursorPos + " " + relativePos + " " + medias.size() + " " + mediaSource.c());
            cursorPos = this.medias.size();
        }
        // A target past the end is clamped. For example, cursorPos 5 with relativePos 0 on a list
        // of three becomes an insert at index 3 with relativePos reset to 0.
        if (cursorPos + relativePos > this.medias.size()) {
            Timber.e("ChannelMediaSource::prepareAndInsertVideoToDynConcat: " + this.medias.size() + " " + cursorPos + " " + relativePos + " " + medias.size() + " " + mediaSource.c());
            cursorPos = this.medias.size();
            relativePos = 0;
        }

        Media media = medias.get(relativePos);

        // The media goes into the list only once its URI resolves, so the list and the child
        // sources stay at the same indices.
        Uri uri = uriProvider.resolveUri(mediaType, media);
        // The cached URL wins only when the Media has one and the cache confirms the file is
        // present; otherwise the resolved URI stays.
        if (media.getCachedMediaUrl() != null && cache.isMediaCached(media)) {
            uri = Uri.parse(media.getCachedMediaUrl());
        }

        if (uri == null) {
            // A Media without a URI is skipped: the rest of the input is handled as a fresh list
            // that starts at the index this Media would have taken. For example, inserting [A, B]
            // at cursor 2 when A has no URI recurses with [B] at cursor 2, so B lands at index 2.
            prepareAndInsert(medias.subList(relativePos + 1, medias.size()), cursorPos + relativePos, 0);
            return;
        }

        // The list and the concatenating source receive the same index, which keeps getMedia(i)
        // matched to the i-th child source.
        this.medias.add(cursorPos + relativePos, media);

        MediaSource singleVideoMediaSource =
                sourceFactory.createMediaSource(uri, handler,
                                                new LoadErrorListener() {
                                                    @Override
                                                    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
                                                        // This detailed callback passes the error straight
                                                        // to the listener; the two shorter callbacks go
                                                        // through handleLoadError instead.
                                                        if (listener != null) listener.onMediaError(media.getServerUid(), error);
                                                    }

                                                    @Override
                                                    public void onLoadError(IOException e) {
                                                        handleLoadError(e, media);
                                                    }

                                                    @Override
                                                    public void onLoadError(Uri uri, IOException e) {
                                                        handleLoadError(e, media);
                                                    }
                                                });

        Timber.d("ChannelUpdate: add media to dynconcat: " + mediaSource.c() + " " + (cursorPos + relativePos) + " " + media.getServerUid());
        mediaSource.addMediaSource(cursorPos + relativePos, singleVideoMediaSource);

        relativePos++;
        // Each call inserts one element and recurses with relativePos one higher, so inserting [A,
        // B] at cursor 2 puts A at 2 and then B at 3.
        prepareAndInsert(medias, cursorPos, relativePos);
    }

    private void loadNextMedia() {
        Media media = getMedia(currentIndex);
        if (media == null) return;

        // The index is advanced before the URI is resolved, so the null-URI branch below must step
        // it back.
        currentIndex++;

        Uri uri = uriProvider.resolveUri(mediaType, media);
        if (media.getCachedMediaUrl() != null && cache.isMediaCached(media)) {
            uri = Uri.parse(media.getCachedMediaUrl());
        }

        if (uri == null) {
            // Decrementing first removes the Media just read, so the next call reads the element
            // that slid into its index. With [A, B, C] and no URI for B: adding A moves
            // currentIndex to 1, reading B moves it to 2, B is then removed at index 1 and
            // currentIndex returns to 1, and C is read from index 1.
            medias.remove(--currentIndex);
            loadNextMedia();
            return;
        }

        MediaSource singleVideoMediaSource =
                sourceFactory.createMediaSource(uri, handler,
                                                new LoadErrorListener() {
                                                    @Override
                                                    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
                                                        if (listener != null) listener.onMediaError(media.getServerUid(), error);
                                                    }

                                                    @Override
                                                    public void onLoadError(IOException e) {
                                                        handleLoadError(e, media);
                                                    }

                                                    @Override
                                                    public void onLoadError(Uri uri, IOException e) {
                                                        handleLoadError(e, media);
                                                    }
                                                });

        // Appends to the end rather than inserting by index, because this path walks the list in
        // order into a freshly created source.
        mediaSource.addMediaSource(singleVideoMediaSource);

        loadNextMedia();
    }

    private void handleEofException(Exception e, final Media media) {
        Timber.d("ChannelMediaSource.handleEofException: " + uriProvider.resolveUri(mediaType, media));
        // EOF errors reach the listener whether or not the Media is still in the list.
        if (listener != null) listener.onMediaError(media.getServerUid(), e);
    }

    private void handleIoException(Exception e, Media media) {
        Timber.d("ChannelMediaSource.handleIoException: " + uriProvider.resolveUri(mediaType, media));

        // Other I/O errors are reported only while the Media is still in the list; indexOf matches
        // entries with equals.
        if (listener != null && medias.indexOf(media) != -1) {
            listener.onMediaError(media.getServerUid(), e);
        }
    }

    private void handleLoadError(Exception e, Media media) {

        Uri uri = uriProvider.resolveUri(mediaType, media);

        Timber.e("ChannelMediaSource.handleMediaSourceLoadError: " + e.getMessage() + " Cache Uri: " + media.getCachedMediaUrl() + " Video Uri: " +  uri );

        // EOFException is tested first because it is a subclass of IOException. Exceptions of any
        // other type are only logged.
        if (e instanceof EOFException) {
            handleEofException(e, media);
            return;
        }

        if (e instanceof IOException) {
            handleIoException(e, media);
            return;
        }
    }
}
