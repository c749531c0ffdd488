/*
 * Callback that receives a Conductor Controller through onRouterReady.
 */
package com.zalvelin.android.ui.controller;

import com.bluelinelabs.conductor.Controller;

public interface ControllerListener {
    void onRouterReady(Controller router);
}
