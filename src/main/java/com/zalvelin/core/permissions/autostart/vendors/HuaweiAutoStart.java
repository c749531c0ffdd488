/*
 * Supplies the base autostart helper with the key "huawei" and three system-manager activities.
 * The activities are listed in a fixed order, from newer phone managers to the older
 * protected-apps screen.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HuaweiAutoStart extends BaseAutoStart {

    public HuaweiAutoStart(Context context) {
        super(context);
    }

    @Override
    protected List<ComponentName> getComponents() {
        // Newer phone managers first, then the older protected-apps screen.
        List<ComponentName> componentNames = new ArrayList<>();
        componentNames.add(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        componentNames.add(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
        componentNames.add(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        // A new list is built on every call, so a caller that edits it does not change what the
        // next call returns.
        return componentNames;
    }

    @Override
    protected String getManufacturerKey() {
        return "huawei";
    }
}
