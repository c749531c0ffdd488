/*
 * Picks the auto-start settings screen for the current device by asking a fixed list of vendor
 * helpers in turn. Each helper decides whether it matches the device maker and, if so, builds an
 * intent for a settings activity that resolves on this device. Only the first matching helper is
 * ever asked for an intent.
 */
package com.zalvelin.core.permissions.autostart;

import android.content.Context;
import android.content.Intent;

import com.zalvelin.core.permissions.autostart.vendors.AsusAutoStart;
import com.zalvelin.core.permissions.autostart.vendors.HuaweiAutoStart;
import com.zalvelin.core.permissions.autostart.vendors.LetvAutoStart;
import com.zalvelin.core.permissions.autostart.vendors.OppoAutoStart;
import com.zalvelin.core.permissions.autostart.vendors.VivoAutoStart;
import com.zalvelin.core.permissions.autostart.vendors.XiaomiAutoStart;

import java.util.ArrayList;
import java.util.List;

public class AutoStartHelper {

    /**
     * List order is the priority: if the maker name contained two keys, the helper added earlier
     * would win.
     */
    private List<AutoStartVendor> autoStartVendors = new ArrayList<>();

    public AutoStartHelper(Context context) {
        autoStartVendors.add(new AsusAutoStart(context));
        autoStartVendors.add(new HuaweiAutoStart(context));
        autoStartVendors.add(new LetvAutoStart(context));
        autoStartVendors.add(new OppoAutoStart(context));
        autoStartVendors.add(new VivoAutoStart(context));
        autoStartVendors.add(new XiaomiAutoStart(context));
    }

    /**
     * Stops at the first matching vendor and reports whether it found a resolvable screen; later
     * vendors are not tried even when that one yields null.
     */
    public boolean isAutoStartSupported() {
        for (AutoStartVendor vendor : autoStartVendors) {
            if (vendor.isSupported()) {
                return vendor.buildIntent() != null;
            }
        }

        return false;
    }

    /**
     * Returns null when no vendor matches, or when the matching vendor finds none of its
     * activities.
     */
    public Intent findAutoStartIntent() {
        for (AutoStartVendor vendor : autoStartVendors) {
            if (vendor.isSupported())
                return vendor.buildIntent();
        }
        return null;
    }
}
