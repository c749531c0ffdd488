package com.zalvelin.android.call.incall;

import com.zalvelin.android.model.Media;

/**
 * The in-call screen as IcePresenter sees it: a video layer behind the dialer's call controls.
 */
public interface IceView {

    /**
     * Plays the caller's video behind the call controls.
     */
    void showVideo(Media media);

    /**
     * Stops and hides the video, for a call without one or once the call leaves ringing.
     */
    void hideVideo();

    /**
     * Silences the video without stopping it, as when a volume key mutes the ringer.
     */
    void muteVideo();
}
