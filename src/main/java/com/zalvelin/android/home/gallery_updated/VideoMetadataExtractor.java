/*
 * Builds an UploadVideo from a content URI by reading its duration and title with
 * MediaMetadataRetriever, using the URI path as the name when the title is empty.
 */
package com.zalvelin.android.home.gallery_updated;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvelin.core.util.AndroidHelper;

public class VideoMetadataExtractor {

    private Context context;
    private AndroidHelper androidHelper;

    public VideoMetadataExtractor(Context context, AndroidHelper androidHelper) {
        this.context = context;
        this.androidHelper = androidHelper;
    }

    public UploadVideo extract(Uri uri) throws IllegalArgumentException, SecurityException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);

        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String name = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        // A null or empty title falls back to the URI path.
        if (TextUtils.isEmpty(name)) {
            name = uri.getPath();
        }

        // If the duration tag is missing, Long.parseLong throws NumberFormatException, which is an
        // IllegalArgumentException.
        return new UploadVideo(androidHelper.getFilePathFromUri(uri), name,
                Long.parseLong(duration));
    }
}
