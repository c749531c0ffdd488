/*
 * Builds AppPreferencesModel instances over one LocalStorage on the Robolectric application and
 * checks that values written through one instance are read by a new one. The feature flags passed
 * in set the default for vibration during calls, and a choice stored by the user overrides that
 * default.
 */
package com.zalvelin.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalStorage storage = new LocalStorage(context);

    /**
     * Each call makes a new model over the same storage field, so only what was stored carries
     * over between instances; the fourth argument is always null here.
     */
    private AppPreferencesModel preferences(FeatureFlags flags) {
        return new AppPreferencesModel(new AndroidHelper(context), storage, flags, null, context);
    }

    @Test
    public void settingsAreKeptAcrossInstancesAndFallBackToTheirDefaults() {
        AppPreferencesModel first = preferences(null);
        assertTrue(first.getShouldShowFullScreenCall());
        assertFalse(first.getShouldUpdateOnlyOnWifi());
        // A version code that was never saved reads as -1.
        assertEquals(-1, first.getSavedVersionCode());

        first.setShouldShowFullScreenCall(false);
        first.setShouldUpdateOnlyOnWifi(true);
        first.setCurrentActiveChannel("channel-7");
        first.setSavedVersionCode(42);

        AppPreferencesModel second = preferences(null);
        assertFalse(second.getShouldShowFullScreenCall());
        assertTrue(second.getShouldUpdateOnlyOnWifi());
        assertEquals("channel-7", second.getCurrentActiveChannel());
        assertEquals(42, second.getSavedVersionCode());
    }

    @Test
    public void vibrationDefaultFollowsTheFlagUntilTheUserChooses() {
        // The two flag sets differ only in the vibration key, and each is built with null
        // constructor arguments.
        FeatureFlags on = new FeatureFlags(null, null);
        on.putBoolean("vibrate_during_call_enabled", true);
        FeatureFlags off = new FeatureFlags(null, null);
        off.putBoolean("vibrate_during_call_enabled", false);

        assertTrue(preferences(on).getShouldVibrateDuringCall());
        assertFalse(preferences(off).getShouldVibrateDuringCall());

        // The stored choice outlives the instance that wrote it and wins over a flag set to the
        // opposite value, in both directions.
        preferences(off).setShouldVibrateDuringCall(true);
        assertTrue(preferences(off).getShouldVibrateDuringCall());
        preferences(on).setShouldVibrateDuringCall(false);
        assertFalse(preferences(on).getShouldVibrateDuringCall());
    }
}
