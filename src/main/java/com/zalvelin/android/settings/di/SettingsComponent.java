/*
 * Declares injection of a SettingsActivity's fields from this graph.
 */
package com.zalvelin.android.settings.di;

import com.zalvelin.android.settings.SettingsActivity;

public interface SettingsComponent {

    void inject(SettingsActivity activity);
}
