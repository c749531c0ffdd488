/*
 * Answers by reaching the hidden ITelephony interface through reflection. It builds a
 * service-manager object, looks up the "phone" binder, wraps it with the ITelephony stub and
 * invokes answerRingingCall. Any exception anywhere in that chain is logged and turns into false,
 * and a completed invoke gives true. needsDelay is true, so after a success the caller waits only
 * briefly before stopping the chain.
 */
package com.zalvelin.android.call.answer;

import android.annotation.SuppressLint;
import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Method;

import timber.log.Timber;

public class AnswerThroughTelephony implements AnswerStrategy {
    @SuppressLint("PrivateApi")
    @Override
    public boolean tryAnswer() {
        Timber.d("Telephony:: tryAnswer attempted to answer through ITelephony");
        try {
            Class<?> telephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
            // Takes the first nested class as the stub; if there is none, the resulting
            // ArrayIndexOutOfBoundsException is caught below like any other failure.
            Class<?> telephonyStubClass = telephonyClass.getClasses()[0];
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
            Method getService =
                    serviceManagerClass.getMethod("getService", String.class);
            Method tempInterfaceMethod =
                    serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");
            // The object returned by asInterface is the receiver for the reflective getService
            // call that produces the "phone" binder.
            Object serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
            Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);
            Object phoneObject = serviceMethod.invoke(null, retbinder);
            Method answerRingingCall = telephonyClass.getMethod("answerRingingCall");
            answerRingingCall.invoke(phoneObject);
        } catch (Exception e) {
            Timber.d(e, "Telephony:: AnswerThroughTelephony:: run: Wasn't able to answer through ITelephony");
            return false;
        }
        return true;
    }

    @Override
    public boolean needsDelay() {
        return true;
    }
}
