package com.zalvelin.android.home.gallery_updated;

/**
 * Raised when a picked or handed-in clip is not an mp4; GalleryManager retries the pick on it.
 */
public class NotMp4Exception extends Exception {

    /**
     * Default message for when the caller has nothing more specific.
     */
    public NotMp4Exception() {
        super("Not an mp4 video");
    }

    public NotMp4Exception(String message) {
        super(message);
    }
}
