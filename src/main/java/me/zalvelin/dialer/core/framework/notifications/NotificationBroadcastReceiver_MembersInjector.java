package me.zalvelin.dialer.core.framework.notifications;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;

/**
 * Sets NotificationBroadcastReceiver fields directly, which is why they are package-visible rather
 * than private.
 */
public final class NotificationBroadcastReceiver_MembersInjector
    implements dagger.MembersInjector<NotificationBroadcastReceiver> {

  public static void injectCallManager(
      NotificationBroadcastReceiver instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectAudioRouter(
      NotificationBroadcastReceiver instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}
