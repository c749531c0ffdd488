// Stand-in for a debugdrawer-commons module (not served), named as the files call it: a drawer row listing the device's make, model and Android release.
package io.palaima.debugdrawer.commons;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.palaima.debugdrawer.base.DebugModuleAdapter;

public class a_2 extends DebugModuleAdapter {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setText("Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        return view;
    }
}
