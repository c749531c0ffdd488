/*
 * Debug drawer row that shows the app's version code, version name and package name, read from the
 * package manager. onCreateView inflates the row, keeps its views and a weak reference to the
 * parent's context, then fills them. onOpened refills the same views from the same source.
 */
package com.zalvelin.android.ui.debug;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.android.R;

import io.palaima.debugdrawer.base.DebugModuleAdapter;
import timber.log.Timber;

import java.lang.ref.WeakReference;

public class BuildInfoRow extends DebugModuleAdapter {

    private TextView buildNameView;
    private TextView buildCodeView;
    private TextView buildPackageView;
    private TextView buildServerView;

    /**
     * Weak so the row does not keep a Context alive; it is set only on the first onCreateView and
     * reused afterwards.
     */
    private WeakReference<Context> contextRef;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (contextRef == null) {
            contextRef = new WeakReference<>(parent.getContext());
        }
        View view = inflater.inflate(R.layout.row_build_info, parent, false);
        // Not clickable and disabled, so the row is display only.
        view.setClickable(false);
        view.setEnabled(false);
        buildCodeView = view.findViewById(R.id.dd_debug_build_code);
        buildNameView = view.findViewById(R.id.dd_debug_build_name);
        buildPackageView = view.findViewById(R.id.dd_debug_build_package);
        buildServerView = view.findViewById(R.id.dd_debug_build_server);
        bindVersionInfo();
        return view;
    }

    @Override
    public void onOpened() {
        bindVersionInfo();
    }

    private void bindVersionInfo() {
        try {
            // The context may already have been collected; the views then keep their earlier text.
            Context context = contextRef.get();
            if (context != null) {
                // Flag 0 asks for the basic package fields only, which is all the three views
                // need.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // versionCode is an int, so it is turned into text first.
                buildCodeView.setText(String.valueOf(pInfo.versionCode));
                buildNameView.setText(pInfo.versionName);
                buildPackageView.setText(pInfo.packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup fails only if the app's own package name is not found; the failure is
            // logged and the views stay as they were.
            Timber.i(e);
        }
    }
}
