/*
 * Fills the callManager and audioRouter fields of a NotificationBroadcastReceiver, taking one
 * value from each Dagger provider on every injectMembers call. The static inject methods set one
 * field each, can be used without an injector instance, and write package-visible fields, so this
 * class has to stay in the receiver's package.
 */
package me.zalvelin.dialer.core.framework.notifications;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;

public final class NotificationBroadcastReceiver_MembersInjector
    implements dagger.MembersInjector<NotificationBroadcastReceiver> {
  private final javax.inject.Provider<CallManager> callManagerProvider;
  private final javax.inject.Provider<AudioRouter> audioRouterProvider;

  public NotificationBroadcastReceiver_MembersInjector(javax.inject.Provider<CallManager> callManagerProvider, javax.inject.Provider<AudioRouter> audioRouterProvider) {
    this.callManagerProvider = callManagerProvider;
    this.audioRouterProvider = audioRouterProvider;
  }

  public static dagger.MembersInjector<NotificationBroadcastReceiver> create(javax.inject.Provider<CallManager> callManagerProvider, javax.inject.Provider<AudioRouter> audioRouterProvider) {
    return new NotificationBroadcastReceiver_MembersInjector(callManagerProvider, audioRouterProvider);
  }

  @Override
  public void injectMembers(NotificationBroadcastReceiver instance) {
    // The two assignments do not depend on each other, so their order carries no meaning.
    injectCallManager(instance, callManagerProvider.get());
    injectAudioRouter(instance, audioRouterProvider.get());
  }


  public static void injectCallManager(
      NotificationBroadcastReceiver instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectAudioRouter(
      NotificationBroadcastReceiver instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}
