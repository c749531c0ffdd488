/*
 * Lists the background start-up screens to try on devices whose manufacturer name contains "vivo";
 * the base class returns the first that resolves.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VivoAutoStart extends BaseAutoStart {

    public VivoAutoStart(Context context) {
        super(context);
    }

    @Override
    protected List<ComponentName> getComponents() {
        // Order is the fallback chain: the first com.iqoo.secure activity is tried, then the
        // permission manager, then the second com.iqoo.secure one.
        List<ComponentName> componentNames = new ArrayList<>();
        componentNames.add(new ComponentName("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        componentNames.add(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        componentNames.add(new ComponentName("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        return componentNames;
    }

    @Override
    protected String getManufacturerKey() {
        return "vivo";
    }
}
