/*
 * Checks that LocalStorage keeps values by section and name across instances: a second instance on
 * the same application reads what the first wrote, a different section gives null, an empty string
 * falls back to the given default, and a removed boolean reads false.
 */
package com.zalvelin.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @Test
    public void valuesAreKeptPerSectionAndFallBackToDefaults() {
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        storage.putString("AUTH", "TOKEN", "abc");
        storage.putBoolean("onboarding", "shown", true);

        // Later writes through storage are read through reopened as well, so both instances share
        // what is stored.
        LocalStorage reopened = new LocalStorage(RuntimeEnvironment.getApplication());
        assertEquals("abc", reopened.getString("AUTH", "TOKEN"));
        assertNull(reopened.getString("OTHER", "TOKEN"));
        assertTrue(reopened.getBoolean("onboarding", "shown"));

        storage.putString("AUTH", "EMPTY", "");
        assertEquals("fallback", reopened.getStringOrDefault("AUTH", "EMPTY", "fallback"));
        storage.remove("onboarding", "shown");
        assertFalse(reopened.getBoolean("onboarding", "shown"));
    }
}
