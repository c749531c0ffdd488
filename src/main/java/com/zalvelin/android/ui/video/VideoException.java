/*
 * Exception holding a message string, returned by getMediaUid, beside a wrapped cause given to the
 * superclass.
 */
package com.zalvelin.android.ui.video;

public class VideoException extends Exception {
    private String errorMessage;

    public VideoException(String message, Throwable e) {
        super(e);
        this.errorMessage = message;
    }

    public String getMediaUid() {
        return errorMessage;
    }
}
