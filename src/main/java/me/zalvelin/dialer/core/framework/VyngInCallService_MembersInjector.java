/*
 * Static setters that assign the in-call service's call manager, caller-name notifier, audio
 * router and ringer; they write the fields directly, which is why those fields are package-private
 * rather than private.
 */
package me.zalvelin.dialer.core.framework;

import dagger.MembersInjector;

public final class VyngInCallService_MembersInjector implements MembersInjector<VyngInCallService> {

  @Override
  public void injectMembers(VyngInCallService instance) {
    // Members are set through the static inject methods below.
  }

  /**
   * Each setter only assigns the value and does not check for null, so a null dependency only
   * shows up when the service later uses it.
   */
  public static void injectCallManager( me.zalvelin.dialer.core.framework.VyngInCallService instance, me.zalvelin.dialer.core.model.CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectCallNotifier( me.zalvelin.dialer.core.framework.VyngInCallService instance, me.zalvelin.dialer.core.model.CallerNameNotifier callNotifier) {
    instance.callNotifier = callNotifier;
  }

  public static void injectAudioRouter( me.zalvelin.dialer.core.framework.VyngInCallService instance, me.zalvelin.dialer.core.model.AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }

  public static void injectRinger( me.zalvelin.dialer.core.framework.VyngInCallService instance, me.zalvelin.dialer.core.model.VolumeManager ringer) {
    instance.ringer = ringer;
  }
}
