package com.zalvelin.android.util;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.video.ImageMediaSource;
import com.zalvelin.android.video.LoadErrorListener;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

public class MediaSourceFactory {

    /**
     * Built lazily by getDataSourceFactory and reused for every extractor source. DASH sources
     * build fresh factories on each call instead.
     */
    private DataSource.Factory dataSourceFactory;
    private    AndroidHelper fileTypeResolver;
    private   Context context;
    private   ConnectionMonitor bandwidthMeter;
    private   MediaRepository mediaRepository;
    /**
     * Evaluated once per instance, giving "Android <release> / <model>".
     */
    private   String userAgent = "Android " + android.os.Build.VERSION.RELEASE + " / " + android.os.Build.MODEL;

    public MediaSourceFactory(Context context, AndroidHelper fileTypeResolver, ConnectionMonitor bandwidthMeter,
                              MediaRepository mediaRepository) {
        this.context = context;
        this.fileTypeResolver = fileTypeResolver;
        this.bandwidthMeter = bandwidthMeter;
        this.mediaRepository = mediaRepository;
    }


    /**
     * When useReachability is true, the bandwidth meter is attached both to the outer factory and
     * to the HTTP factory inside it. When false, neither has a listener.
     */
    private DataSource.Factory createDataSourceFactory(boolean useReachability) {
        TransferListener bm = useReachability ? bandwidthMeter.getBandwidthMeter() :  null;
        return new DefaultDataSourceFactory(context, bm,
                createBaseDataSourceFactory(useReachability));
    }

    private HttpDataSource.Factory createBaseDataSourceFactory(boolean useReachability) {
        return new DefaultHttpDataSourceFactory(userAgent, useReachability ? bandwidthMeter.getBandwidthMeter() : null);
    }


    private DataSource.Factory getDataSourceFactory() {
        if (dataSourceFactory == null) {
            dataSourceFactory = createDataSourceFactory(true);
        }
        return dataSourceFactory;
    }

    /**
     * uri must be non-null. For content URIs, a failed type lookup is retried once after granting
     * this package read permission on the uri. If both attempts fail, the type stays null and the
     * uri is played as video.
     */
    public MediaSource createMediaSource(Uri uri, Handler listenersHandler, LoadErrorListener loadErrorListener) {
        if (uri.getScheme() != null && uri.getScheme().equalsIgnoreCase("content")) {
            String mediaType = null;
            try {
                mediaType = fileTypeResolver.getMediaType(uri);
            } catch (Exception e) {
                try {
                    context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mediaType = fileTypeResolver.getMediaType(uri);
                } catch (Exception e2) {
                    timber.log.Timber.i(e2);
                }
            }
            // Any type that does not start with "image", including a null or empty type, goes to
            // the extractor source.
            if (TextUtils.isEmpty(mediaType) || !mediaType.startsWith("image")) {
                return new ExtractorMediaSource(
                        uri, getDataSourceFactory(), new DefaultExtractorsFactory(), listenersHandler, loadErrorListener);
            } else {
                return new ImageMediaSource(context, uri,5000, loadErrorListener);
            }
        }
        // Other schemes are classified by extension only, so a remote "clip.mpd" yields DASH and
        // "pic.png" yields an image.
        Media.Type mediaType = getMediaType(uri.getLastPathSegment());
        switch (mediaType) {
            case IMAGE:
                return new ImageMediaSource(context, uri, 5000,loadErrorListener);
            case OTHER:
                return new ExtractorMediaSource(
                        uri, getDataSourceFactory(), new DefaultExtractorsFactory(), listenersHandler, loadErrorListener);
            case DASH:
                // The manifest is fetched through a factory without the bandwidth meter, while
                // chunk loading uses a factory with it.
                return  new DashMediaSource(uri,
                        createDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(createDataSourceFactory(true)),
                        listenersHandler,
                        loadErrorListener);
        }
        return null;
    }

    /**
     * Matching uses case-sensitive endsWith, so "photo.JPG" maps to OTHER; a null segment also
     * maps to OTHER.
     */
    public Media.Type getMediaType(String lastPathSegment) {
        if (lastPathSegment == null) {
            return Media.Type.OTHER;
        }
        if (lastPathSegment.endsWith(".png") || lastPathSegment.endsWith(".jpg") || lastPathSegment.endsWith(".jpeg")) {
            return Media.Type.IMAGE;
        }
        if (lastPathSegment.endsWith(".mpd")) {
            return Media.Type.DASH;
        }
        return Media.Type.OTHER;
    }

    /**
     * Works on a freshly loaded copy, so the count grows from the stored value (4 becomes 5) and
     * the caller's object is left unchanged. The write still goes through updateMedia, which skips
     * media without a channel.
     */
    public void incrementPlayCount(Media media) {
        if (media == null) {
            timber.log.Timber.e("PlayerUtils::incrementMediaPlayCount: Try to increment play count on null media!");
            return;
        }
        Media testPersisted = mediaRepository.findById(media.getId());
        if (testPersisted == null) {
            timber.log.Timber.e("PlayerUtils::incrementMediaPlayCount: No media in DB");
            return;
        }
        testPersisted.setLastPlayedTimestamp(System.currentTimeMillis());
        testPersisted.setPlayCount(testPersisted.getPlayCount() + 1);
        timber.log.Timber.d("media.getPlayCount(): for id %s, count: %s", testPersisted.getId(), testPersisted.getPlayCount());
        mediaRepository.updateMedia(testPersisted);
    }

    /**
     * media must be non-null. Only lastPlayedTimestamp changes, on a reloaded copy, and
     * updateMedia's channel check still applies.
     */
    public void markAsPlayed(Media media) {
        Media testPersisted = mediaRepository.findById(media.getId());
        if (testPersisted == null) {
            timber.log.Timber.e("Try to mark as played null media!");
            return;
        }
        testPersisted.setLastPlayedTimestamp(System.currentTimeMillis());
        timber.log.Timber.d("media.getLastPlayedTimestamp(): %s", testPersisted.getLastPlayedTimestamp());
        mediaRepository.updateMedia(testPersisted);
    }


}
