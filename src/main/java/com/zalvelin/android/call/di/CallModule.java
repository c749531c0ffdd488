/*
 * Supplies a new CallConfig with no inputs and a new CallReceiver built from a
 * PhoneNumberFormatter and a CallManager; CallFactory and CallReceiverFactory call these
 * package-private methods.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallManager;
import com.zalvelin.android.receivers.CallReceiver;
import com.zalvelin.core.util.PhoneNumberFormatter;

public class CallModule {

    CallConfig provideCallState(){
        return new CallConfig();
    }

    CallReceiver provideCallReceiver(PhoneNumberFormatter handler, CallManager call){
        return new CallReceiver(handler, call);
    }
}
