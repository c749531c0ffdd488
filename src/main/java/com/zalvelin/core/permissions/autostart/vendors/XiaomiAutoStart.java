/*
 * Supplies the single auto-start activity to try on devices whose manufacturer name contains
 * "xiaomi"; matching and resolving are done by the base class.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class XiaomiAutoStart extends BaseAutoStart {

    public XiaomiAutoStart(Context context) {
        super(context);
    }

    @Override
    protected List<ComponentName> getComponents() {
        return Collections.singletonList(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
    }

    @Override
    protected String getManufacturerKey() {
        return "xiaomi";
    }
}
