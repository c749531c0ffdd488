/*
 * Supplies objects to the dialer UI graph. Getters return the core services handed to the
 * constructor, and create methods build new helpers: a contact name resolver, ringtone player,
 * scheduler provider, proximity sensor, conference view model and call parent presenter. The
 * per-type factory classes call these methods and null-check what they return. The
 * VibrationController is made once in the constructor, so getRegistry always returns that same
 * instance, while each create call returns a new object.
 */
package com.zalvelin.dialer_ui.component;

import android.content.Context;

import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.dialer_ui.container.CallsParentPresenter;
import com.zalvelin.dialer_ui.group.ConferenceViewModel;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import me.zalvelin.dialer.core.framework.RingtonePlayer;
import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.VolumeManager;

public class DialerUiModule {

  private final Context context;
  private final FeatureFlags coreBridge;
  private final BooleanStateRelay screenSettings;
  private final AudioRouter audioRouter;
  private final VolumeManager callLog;
  private final AnalyticsHub coreHelper;
  private CallManager callModel;
  private PhoneAccountManager callEvents;
  private final VibrationController registry;

  public DialerUiModule(Context context,
      CallManager callModel,
      AudioRouter audioRouter,
      VolumeManager callLog,
      FeatureFlags coreBridge,
      PhoneAccountManager callEvents,
      AnalyticsHub coreHelper,
      BooleanStateRelay screenSettings) {

    this.context = context;
    this.callModel = callModel;
    this.audioRouter = audioRouter;
    this.callLog = callLog;
    this.coreBridge = coreBridge;
    this.callEvents = callEvents;
    this.coreHelper = coreHelper;
    this.screenSettings = screenSettings;
    // Built here rather than passed in, so each module owns exactly one VibrationController for
    // its whole lifetime.
    this.registry = new VibrationController();
  }

  public CallManager getCallModel() {
    return callModel;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Each call builds a new ContactNameResolver from the stored context.
   */
  public ContactNameResolver createCallManager() {
    return new ContactNameResolver(context);
  }

  public AudioRouter getAudioRouter() {
    return audioRouter;
  }

  public VolumeManager getCallLog() {
    return callLog;
  }

  public PhoneAccountManager getCallEvents() {
    return callEvents;
  }

  public VibrationController getRegistry() {
    return registry;
  }

  public FeatureFlags getCoreBridge() {
    return coreBridge;
  }

  public BooleanStateRelay getScreenSettings() {
    return screenSettings;
  }

  /**
   * Package-private, unlike the other getters; its factory lives in the same package and can still
   * reach it.
   */
  AnalyticsHub getCoreHelper() {
    return coreHelper;
  }

  /**
   * callLog comes from the module's own field, not from a parameter, so every presenter gets the
   * VolumeManager given to the constructor.
   */
  CallsParentPresenter createCallContainerController(CallManager callModel,
      ContactNameResolver callManager,
      RingtonePlayer frameworkHelper,
      ProximitySensor callAudio,
      VibrationController registry) {
    return new CallsParentPresenter(
        callModel,
        callManager,
        frameworkHelper,
        callAudio,
        callLog,
        registry
    );
  }

  /**
   * Uses the context argument rather than the stored field, so the caller decides which Context
   * the player gets.
   */
  RingtonePlayer createFrameworkHelper(Context context) {
    return new RingtonePlayer(context);
  }

  SchedulerProvider createViewUtils() {
    return new SchedulerProvider();
  }

  /**
   * Each call returns a new view model built from the given arguments.
   */
  ConferenceViewModel createConferenceController(CallManager callModel, ContactNameResolver callManager,
      SchedulerProvider viewUtils) {
    return new ConferenceViewModel(callModel, callManager, viewUtils);
  }

  ProximitySensor createCallAudio(Context context) {
    return new ProximitySensor(context);
  }
}
