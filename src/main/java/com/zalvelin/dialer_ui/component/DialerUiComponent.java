/*
 * Declares the entry points of the dialer UI object graph. One method builds a call screen
 * subcomponent from per-call arguments. Overloaded inject methods fill the fields of the audio
 * route sheet, the call screen activity and two controllers.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.dialer_ui.audioroute.AudioRouteSelectorFragment;
import com.zalvelin.dialer_ui.container.CallScreenActivity;
import com.zalvelin.dialer_ui.container.CallsParentController;
import com.zalvelin.dialer_ui.modules.CallScreenArguments;
import com.zalvelin.dialer_ui.modules.CallScreenSubcomponent;
import com.zalvelin.dialer_ui.group.ManageConferenceController;

public interface DialerUiComponent {

  CallScreenSubcomponent createCallScreenComponent(CallScreenArguments callScreenArguments);

  void inject(AudioRouteSelectorFragment audioRouteSelectorFragment);

  void inject(CallScreenActivity callActivity);

  void inject(CallsParentController callsParentController);

  void inject(ManageConferenceController manageConferenceController);
}
