/*
 * Debug drawer switch row with a title, an info icon that opens the description in a dialog, and a
 * switch wired to whatever change listener the field holds. It keeps no state: the switch starts
 * unchecked every time its view is built. Its only lifecycle work is in e(), which runs the
 * callback when one is set.
 */
package com.zalvelin.android.ui.debug;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvelin.android.R;

import io.palaima.debugdrawer.actions.Action;

public class SimpleSwitchAction implements Action {

    private String title;

    private String description;

    private SwitchCompat switchView;

    /**
     * Attached to the switch in a(); with null, toggling reports nothing.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    /**
     * Optional; e() calls it only when it is non-null.
     */
    private Callback callback;

    @Override
    public View a(LayoutInflater inflater, LinearLayout container) {
        Context context = container.getContext();

        View view = inflater.inflate(R.layout.row_debug_action, container, false);

        TextView titleView = view.findViewById(R.id.action_switch_name);
        titleView.setText(title);

        switchView = view.findViewById(R.id.action_switch_switch);
        // Set before the listener is attached, so the initial unchecked state is not reported.
        switchView.setChecked(false);
        switchView.setOnCheckedChangeListener(listener);

        ImageView imageView = view.findViewById(R.id.action_description);
        // The context is captured from the container, so the dialog opens in the view's own
        // Context.
        imageView.setOnClickListener(v -> showInfoDialog(context, v));

        return view;
    }

    private void showInfoDialog(Context context, View v) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(description)
                .positiveText("Ok")
                .show();
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // With no callback set, e() does nothing.
        if (callback != null) {
            callback.onCallback();
        }
    }

    @Override
    public void f() {

    }

    public interface Callback {
        void onCallback();
    }
}
