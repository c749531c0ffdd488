/*
 * Fills PhoneAccountManager's TelecomManager from the dialer component of the AppComponent
 * singleton, which must exist when injectMembers runs. injectTelecomManager can also set the field
 * on its own.
 */
package me.zalvelin.dialer.core.model;

import android.telecom.TelecomManager;

import dagger.MembersInjector;

import me.zalvelin.dialer.core.di.AppComponent;

public final class PhoneAccountManagerMembersInjector implements MembersInjector<PhoneAccountManager> {

    @Override
    public void injectMembers(PhoneAccountManager instance) {
        injectTelecomManager(instance, AppComponent.getInstance().getDialerComponent().telecomManager());
    }

    public static void injectTelecomManager(PhoneAccountManager instance, TelecomManager telecomManager) {
        instance.telecomManager = telecomManager;
    }
}
