package com.zalvelin.android.settings.support.di;

import com.zalvelin.android.settings.support.ContactSupportActivity;

/**
 * Injects the contact support screen's bindings (SupportModule) into it.
 */
public interface ActivityInjectorComponent {

    void inject(ContactSupportActivity activity);
}
