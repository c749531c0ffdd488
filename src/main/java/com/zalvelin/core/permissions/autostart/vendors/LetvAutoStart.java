package com.zalvelin.core.permissions.autostart.vendors;

import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class LetvAutoStart extends BaseAutoStart {

    public LetvAutoStart(Context context) {
        super(context);
    }

    /**
     * Supplies the single auto-start activity to try on devices whose manufacturer name contains
     * "letv"; matching and resolving are done by the base class.
     */
    @Override
    protected List<ComponentName> getComponents() {
        return Collections.singletonList(new ComponentName("com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"));
    }

    @Override
    protected String getManufacturerKey() {
        return "letv";
    }
}
