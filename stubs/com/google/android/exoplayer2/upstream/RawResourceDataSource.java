// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Opens a raw resource of the app, named by a rawresource:///ID uri. */
public final class RawResourceDataSource implements DataSource {

    public static final class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    private final Resources resources;
    private Uri uri;
    private InputStream stream;

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        uri = dataSpec.uri;
        if (!RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            throw new RawResourceDataSourceException("URI must use scheme " + RAW_RESOURCE_SCHEME);
        }
        int resourceId;
        try {
            resourceId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer.");
        }
        try {
            stream = resources.openRawResource(resourceId);
        } catch (Resources.NotFoundException e) {
            throw new RawResourceDataSourceException(new IOException(e));
        }
        // Always returns -1, the unknown length; ExoPlayer's version reports the bytes left, from
        // the requested length or the resource's file descriptor.
        return -1;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        uri = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                throw new RawResourceDataSourceException(e);
            } finally {
                stream = null;
            }
        }
    }
}
