// Stand-in for firebase-jobdispatcher's ObservedUri (the library is not served): a content URI whose changes trigger a job.
package com.firebase.jobdispatcher;

import android.net.Uri;

public final class ObservedUri {
    /** Flag: changes to descendants of the URI count too. */
    public static final int FLAG_NOTIFY_FOR_DESCENDANTS = 1;

    final Uri uri;
    final int flags;

    public ObservedUri(Uri uri, int flags) {
        if (uri == null) throw new IllegalArgumentException("URI must not be null.");
        this.uri = uri;
        this.flags = flags;
    }
}
