/*
 * Shared logic for vendor helpers: a helper matches by a lowercase substring of the device
 * manufacturer and yields the first of its candidate activities that the package manager can
 * resolve.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvelin.core.permissions.autostart.AutoStartVendor;

import java.util.List;

public abstract class BaseAutoStart implements AutoStartVendor {

    private final Context context;

    public BaseAutoStart(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // The manufacturer is lowercased before the check, so keys must be lowercase; for example
        // "Xiaomi" becomes "xiaomi" and matches the key "xiaomi".
        return Build.MANUFACTURER.toLowerCase().contains(getManufacturerKey());
    }

    /**
     * One Intent is reused, with its component replaced on each try, so the returned intent
     * carries the first candidate that resolves; null means no candidate resolved, including an
     * empty list.
     */
    @Override
    public Intent buildIntent() {

        Intent intent = new Intent();
        PackageManager packageManager = context.getPackageManager();
        for (ComponentName componentName : getComponents()) {
            intent.setComponent(componentName);
            if (packageManager.resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }

    protected abstract List<ComponentName> getComponents();

    protected abstract String getManufacturerKey();
}
