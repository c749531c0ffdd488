/*
 * Contract for one device maker's auto-start settings screen.
 */
package com.zalvelin.core.permissions.autostart;

import android.content.Intent;

public interface AutoStartVendor {
    boolean isSupported();
    Intent buildIntent();
}
