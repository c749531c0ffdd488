/*
 * Supplies the in-call screen's view and presenter from one Activity: the view is that same
 * Activity cast to IceView, and the presenter is built from the view plus the collaborators that
 * the factory classes of this package pass in.
 */
package com.zalvelin.android.call.incall.inject;

import android.app.Activity;

import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.incall.IcePresenter;
import com.zalvelin.android.call.incall.IceView;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.util.PhoneNumberFormatter;

public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Casts the held Activity, so an Activity that does not implement IceView fails here with
     * ClassCastException; a null Activity yields null.
     */
    IceView getCallScreenLauncher() {
        return (IceView) this.activity;
    }

    IcePresenter provideCallPresenter(IceView view,
                                      CallDataProvider callProvider,
                                      ContactManager contactsProvider,
                                      PhoneNumberFormatter formatter,
                                      AppPreferencesModel appPreferencesModel,
                                      AppConfig resourceProvider,
                                      com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcherProvider
    ) {
        return new IcePresenter(view, callProvider, contactsProvider, formatter, appPreferencesModel,resourceProvider, jobDispatcherProvider);
    }
}
