/*
 * Builds the per-activity helpers of the OTP flow, each bound to the activity given at
 * construction. Every call returns a new instance.
 */
package com.zalvelin.android.auth.otp.di;

import android.app.Activity;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public class OtpModule {

    private Activity activity;

    public OtpModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests permissions on behalf of the held activity.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(activity);
    }

    /**
     * The context argument and the held activity are passed separately; the activity is always the
     * one given to the module.
     */
    ActivityNavigator provideOtpCore(
            Context context,
            LogFileHelper sessionRecorder,
            RxPermissions rxPermissions,
            ToastUtils coordinator) {
        return new ActivityNavigator(context, activity, sessionRecorder, rxPermissions, coordinator);
    }

    UiUtils provideOtpCoordinator(
            AndroidHelper androidHelper,
            ToastUtils toastUtils) {
        return new UiUtils(activity, androidHelper, toastUtils);
    }
}
