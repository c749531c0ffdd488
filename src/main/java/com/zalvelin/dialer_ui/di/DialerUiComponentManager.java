/*
 * Keeps one process-wide DialerUiComponent behind a lazily created singleton. initialize wraps the
 * given core services in a DialerUiModule, builds the component and stores it on the singleton.
 * getComponent and createCallScreenComponent then read that stored component, so initialize must
 * run before either of them.
 */
package com.zalvelin.dialer_ui.di;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.dialer_ui.call_screen.CallScreenView;
import com.zalvelin.dialer_ui.component.DialerUiComponent;
import com.zalvelin.dialer_ui.component.DialerUiModule;
import com.zalvelin.dialer_ui.component.ScreenComponentImpl;
import com.zalvelin.dialer_ui.modules.CallScreenArguments;
import com.zalvelin.dialer_ui.modules.CallScreenSubcomponent;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import java.util.Objects;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;

public class DialerUiComponentManager {

  private static DialerUiComponentManager instance;

  private DialerUiComponent component;

  public static DialerUiComponentManager getInstance() {
    if (instance == null) {
      instance = new DialerUiComponentManager();
    }

    return instance;
  }

  public static void initialize(Context context,
      CallManager callModel,
      AudioRouter audioRouter,
      VolumeManager callLog,
      PhoneAccountManager callEvents,
      FeatureFlags coreBridge,
      AnalyticsHub coreHelper,
      BooleanStateRelay screenSettings) {

    // The module constructor takes its arguments in a different order from this method: coreBridge
    // comes before callEvents there, so they are reordered here.
    DialerUiComponent dialerUiComponent = ScreenComponentImpl.builder()
        .screenModule(
            new DialerUiModule(
                context,
                callModel,
                audioRouter,
                callLog,
                coreBridge,
                callEvents,
                coreHelper,
                screenSettings
            )
        )
        .build();

    // Replaces any component from an earlier initialize call; objects already injected keep the
    // values they received.
    getInstance().component = dialerUiComponent;
  }

  public DialerUiComponent getComponent() {
    // Fails fast with a descriptive NullPointerException when initialize has not run.
    return Objects.requireNonNull(component, "You must init component first");
  }

  public CallScreenSubcomponent createCallScreenComponent(
      String callId,
      String handle,
      final String initialCoverImage,
      boolean isCallIn,
      CallScreenView boundView
  ) {
    // Reads the field directly, so calling this before initialize throws a plain
    // NullPointerException without the message that getComponent gives.
    return component.createCallScreenComponent(
        new CallScreenArguments(callId, handle, initialCoverImage, isCallIn, boundView));
  }
}
