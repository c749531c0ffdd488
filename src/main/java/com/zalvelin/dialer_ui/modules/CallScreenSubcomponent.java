/*
 * Declares injection of a CallScreenController with its per-call dependencies.
 */
package com.zalvelin.dialer_ui.modules;

import com.zalvelin.dialer_ui.call_screen.CallScreenController;

public interface CallScreenSubcomponent{

    void inject(CallScreenController fragment);

}
