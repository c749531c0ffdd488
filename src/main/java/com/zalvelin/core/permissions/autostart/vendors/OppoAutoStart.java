/*
 * Lists the auto-start screens to try on devices whose manufacturer name contains "oppo", across
 * two different settings packages; the base class checks them in the order added.
 */
package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OppoAutoStart extends BaseAutoStart {

    public OppoAutoStart(Context context) {
        super(context);
    }

    @Override
    protected List<ComponentName> getComponents() {
        // Order matters: the base class returns the first entry that resolves, so the
        // com.oppo.safe activities are preferred over the com.coloros.safecenter ones when several
        // exist.
        List<ComponentName> componentNames = new ArrayList<>();
        componentNames.add(new ComponentName("com.oppo.safe",
                "com.oppo.safe.permission.startup.StartupAppListActivity"));
        componentNames.add(new ComponentName("com.oppo.safe",
                "com.oppo.safe.permission.startupapp.StartupAppListActivity"));
        componentNames.add(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.startup.StartupAppListActivity"));
        componentNames.add(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.startupapp.StartupAppListActivity"));
        componentNames.add(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        return componentNames;
    }

    @Override
    protected String getManufacturerKey() {
        return "oppo";
    }
}
