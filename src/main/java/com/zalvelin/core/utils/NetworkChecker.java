package com.zalvelin.core.utils;

import io.reactivex.Observable;

/**
 * Tells whether the device is online and reports each change. ConnectionMonitor answers it.
 */
public interface NetworkChecker {

    /**
     * ConnectionMonitor maps its own ConnectionState onto this one by name.
     */
    enum State {
        CONNECTED,
        DISCONNECTED
    }

    boolean isConnected();

    /**
     * The current state first, then each change.
     */
    Observable<State> observeState();
}
