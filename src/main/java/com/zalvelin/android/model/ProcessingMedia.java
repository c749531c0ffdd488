/*
 * Stores a single media id, with an id that ProcessingMediaCursor writes back after each put.
 */
package com.zalvelin.android.model;

import io.objectbox.annotation.Entity;

@Entity
public class ProcessingMedia {
    long id;
    long mediaId;

    public ProcessingMedia() {
    }

    public ProcessingMedia(long mediaId) {
        this.mediaId = mediaId;
    }
}
