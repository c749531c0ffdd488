/*
 * Tracks how far the call screen got in one call, for the incoming call analytics event. The
 * callbacks move the state forward: SCREEN_SHOWN, then VIDEO_PLAYED_FIRST_FRAME, then
 * VIDEO_PLAYED_TEN_PERCENTS, or to VIDEO_ERROR before playback starts. A call that would move it
 * backward keeps the current state, and most such calls log an error through Timber. Only reset
 * returns it to NONE.
 */
package com.zalvelin.core.analytics;

import timber.log.Timber;

public class CallSuccessObserver {

    public enum CallState {
        NONE,
        SCREEN_SHOWN,
        VIDEO_PLAYED_FIRST_FRAME,
        VIDEO_PLAYED_TEN_PERCENTS,
        VIDEO_ERROR
    }

    /**
     * Starts at NONE and is returned to NONE by reset after each incoming call event.
     */
    private CallState state = CallState.NONE;

    public void reset() {
        state = CallState.NONE;
    }

    /**
     * Repeated calls are allowed. Once a frame has played or an error occurred, the state is kept
     * and an error is logged.
     */
    public void onScreenShown() {
        if (state == CallState.NONE || state == CallState.SCREEN_SHOWN) {
            state = CallState.SCREEN_SHOWN;
        } else {
            Timber.e("CallSuccessObserver::onScreenShown: unexpected state for a new screen: %s", state.toString());
        }
    }

    /**
     * From NONE or SCREEN_SHOWN this records a first frame directly, so a skipped screen callback
     * is tolerated.
     */
    public void onVideoPlayedFrame() {
        if (state == CallState.NONE || state == CallState.SCREEN_SHOWN || state == CallState.VIDEO_PLAYED_FIRST_FRAME) {
            state = CallState.VIDEO_PLAYED_FIRST_FRAME;
        } else if (state != CallState.VIDEO_PLAYED_TEN_PERCENTS) {
            Timber.e("CallSuccessObserver::onVideoPlayedFrame: unexpected state for the first frame: %s", state.toString());
        }
    }

    public void onVideoPlayedTenPercents() {
        if (state == CallState.NONE ||
                state == CallState.SCREEN_SHOWN ||
                state == CallState.VIDEO_PLAYED_FIRST_FRAME ||
                state == CallState.VIDEO_PLAYED_TEN_PERCENTS) {
            state = CallState.VIDEO_PLAYED_TEN_PERCENTS;
        } else {
            Timber.e("CallSuccessObserver::onVideoPlayedTenPercents: unexpected state for ten percents: %s", state.toString());
        }
    }

    /**
     * An error after playback has started is logged and ignored. Example: with the state at
     * VIDEO_PLAYED_FIRST_FRAME, the state stays there.
     */
    public void onVideoError() {
        if (state == CallState.NONE || state == CallState.SCREEN_SHOWN || state == CallState.VIDEO_ERROR) {
            state = CallState.VIDEO_ERROR;
        } else {
            Timber.e("CallSuccessObserver::onVideoError: unexpected state: %s", state.toString());
        }
    }

    public CallState getState() {
        return state;
    }
}
