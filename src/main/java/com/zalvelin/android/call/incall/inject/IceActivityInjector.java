/*
 * Declares a single hook for injecting the dependencies of an IceActivity.
 */
package com.zalvelin.android.call.incall.inject;

import com.zalvelin.android.call.incall.IceActivity;

public interface IceActivityInjector {
    void injectIceActivity(IceActivity activity);
}
