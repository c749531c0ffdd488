package com.zalvelin.android.settings.support.di;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.android.settings.support.ContactSupportActivity;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

/**
 * Builds the contact support screen's objects around its activity.
 */
public class SupportModule {

    /**
     * The screen this module was built for; provideActivity hands back this same instance.
     */
    private final ContactSupportActivity activity;

    public SupportModule(ContactSupportActivity activity) {
        this.activity = activity;
    }

    public ContactSupportActivity provideActivity() {
        return activity;
    }

    /** Sends the message from this activity, with the app's latest log attached. */
    public ActivityNavigator provideNavigator(Context context, LogFileHelper logFileHelper, ToastUtils toastUtils) {
        // Each call builds a new navigator, whose permission requests are tied to this activity.
        return new ActivityNavigator(context, activity, logFileHelper, new RxPermissions(activity), toastUtils);
    }
}
