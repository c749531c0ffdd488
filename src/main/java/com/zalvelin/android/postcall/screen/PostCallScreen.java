package com.zalvelin.android.postcall.screen;

/**
 * Implemented by the post-call screens; close is meant to be called only when isVisible reports
 * true.
 */
public interface PostCallScreen {

    boolean isVisible();

    void close();
}
