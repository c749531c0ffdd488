package com.zalvelin.android.ui.controller;

import com.bluelinelabs.conductor.d_2;

/**
 * Implementers receive the router through this callback once it is ready.
 */
public interface ControllerListener {
    void onRouterReady(d_2 router);
}
