package com.zalvelin.android.call.testcall.di;

import android.app.Activity;

/**
 * Holds the activity that shows the test call, for the bindings of IceTestComponent.
 */
public class IceTestModule {
    /**
     * Only referenced here; the activity keeps its own lifecycle.
     */
    private final Activity activity;

    public IceTestModule(Activity activity) {
        this.activity = activity;
    }
}
