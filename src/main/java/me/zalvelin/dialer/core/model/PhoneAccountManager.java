/*
 * Lists the phone accounts a call may be placed from and applies the user's choice. Both methods
 * read the same handle list from the call's intent extras. Index i in the label list therefore
 * refers to the account that selectPhoneAccount(call, i) picks, as long as the extras are
 * unchanged.
 */
package me.zalvelin.dialer.core.model;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.List;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.M)
public class PhoneAccountManager {
    TelecomManager telecomManager;

    private CallManager callManager;

    public PhoneAccountManager(CallManager callManager) {
        this.callManager = callManager;
        // Injection fills telecomManager, which getPhoneAccountLabels needs to read labels.
        AppComponent.getInstance().getDialerComponent().injectAudioRouter(this);
    }

    public List<String> getPhoneAccountLabels(VyngCall call) {
        List<PhoneAccountHandle> accountHandles = getPhoneAccountHandles(call);

        Timber.d("PhoneAccountManager::getPhoneAccountNames: %s", accountHandles.toString());

        ArrayList<String> names = new ArrayList<>();
        for (PhoneAccountHandle accountHandle : accountHandles) {
            names.add(telecomManager.getPhoneAccount(accountHandle).getLabel().toString());
        }

        return names;
    }

    /**
     * Rejects indexes outside the list. For two accounts only 0 and 1 pass, and with no extras the
     * list is empty, so every index is rejected.
     */
    public void selectPhoneAccount(VyngCall call, int phoneNumberIndex) throws RuntimeException {
        List<PhoneAccountHandle> accountHandles = getPhoneAccountHandles(call);
        if (phoneNumberIndex < 0 || phoneNumberIndex >= accountHandles.size()) {
            throw new IllegalArgumentException("Phone account with number " + phoneNumberIndex
                    + " wasn't found in Call");
        }

        // Passing false applies the account to this call only, without saving it as the default.
        call.getTelecomCall().phoneAccountSelected(accountHandles.get(phoneNumberIndex), false);
    }

    private List<PhoneAccountHandle> getPhoneAccountHandles(VyngCall call) {
        Bundle intentExtras = call.getTelecomCall().getDetails().getIntentExtras();

        List<PhoneAccountHandle> accountHandles;

        if (intentExtras != null) {
            accountHandles = intentExtras
                    .getParcelableArrayList("selectPhoneAccountAccounts");
        } else {
            accountHandles = new ArrayList<>();
        }

        return accountHandles;
    }
}
