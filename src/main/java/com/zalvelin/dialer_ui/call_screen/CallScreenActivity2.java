/*
 * Acts as a call screen controller built from a caller contact, which it stores in the arguments
 * bundle under the "Caller" key. Finishing the screen closes its host activity, and presenter
 * setup goes through the dialer UI component, which injects this instance.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.os.Bundle;

import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import me.zalvelin.dialer.core.framework.BundleBuilder;
import me.zalvelin.dialer.core.model.call.CallContact;

public class CallScreenActivity2 extends CallScreenController {

    public CallScreenActivity2(CallContact caller) {
        this(new BundleBuilder()
                .withParcelable("Caller", caller)
                .build());
    }

    public CallScreenActivity2(Bundle args) {
        super(args);
    }

    @Override
    public void finishScreen() {
        // With no host activity attached, finishing does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initPresenter(String callerId, String callerName, String subtitle) {
        // Builds a call screen component from the three caller strings and this instance, then
        // injects this instance's fields from that component.
        DialerUiComponentManager.getInstance()
                .createCallScreenComponent(callerId, callerName, subtitle, true, this)
                .inject(this);
    }
}
