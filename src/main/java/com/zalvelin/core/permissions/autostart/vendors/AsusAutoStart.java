/*
 * Supplies the single auto-start activity to try on devices whose manufacturer name contains
 * "asus"; matching and resolving are done by the base class.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class AsusAutoStart extends BaseAutoStart {

    public AsusAutoStart(Context context) {
        super(context);
    }

    @Override
    protected List<ComponentName> getComponents() {
        return Collections.singletonList(new ComponentName("com.asus.mobilemanager",
                "com.asus.mobilemanager.MainActivity"));
    }

    @Override
    protected String getManufacturerKey() {
        return "asus";
    }
}
