package com.zalvelin.android.postcall.screen;

/**
 * Implemented by the post-call screens: supportsReplay tells whether the call's video stays shown
 * behind the screen, and onVideoFinished is called when that video has played to its end.
 */
public interface PostCallScreen {

    boolean supportsReplay();

    void onVideoFinished();
}
