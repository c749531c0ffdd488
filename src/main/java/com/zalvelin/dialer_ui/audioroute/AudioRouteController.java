/*
 * Holds an AudioRouter, set by the constructor and possibly again by its members injector, plus a
 * settable Runnable route listener.
 */
package com.zalvelin.dialer_ui.audioroute;

import me.zalvelin.dialer.core.model.AudioRouter;

public class AudioRouteController {

  AudioRouter audioRouter;

  private Runnable routeListener;

  public AudioRouteController(AudioRouter audioRouter) {
    this.audioRouter = audioRouter;
  }

  public void setRouteListener(Runnable routeListener) {
    this.routeListener = routeListener;
  }
}
