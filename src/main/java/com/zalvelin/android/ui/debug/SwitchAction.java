/*
 * Debug drawer switch whose on/off state is stored as a boolean under its title in the panel
 * preference group. The view opens showing the stored state. Each user toggle first notifies the
 * optional CheckedListener and then saves the new state, while e() reloads the stored state
 * without notifying. isChecked and setChecked read and write the stored value even before a view
 * exists, and the Builder assembles an instance with a default description.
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
import com.zalvelin.core.storage.LocalStorage;

import io.palaima.debugdrawer.actions.Action;
import timber.log.Timber;

import java.lang.ref.WeakReference;

public class SwitchAction implements Action {

    private final String title;
    private final String description;
    private final CheckedListener listener;
    /**
     * Weak so the action does not keep a Context alive; it is set only on the first view creation.
     */
    private WeakReference<Context> contextRef;
    private LocalStorage preferenceStore;
    private SwitchCompat switchView;

    /**
     * Shared by view creation and e(); e() detaches and reattaches it around its own change.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.onCheckedChanged(isChecked);
            }

            // Logs the switch's state, which at this point already equals isChecked.
            Timber.v("Saving switch state: %s, %s",
                    title,
                    switchView.isChecked());

            saveState(isChecked);
        }
    };

    /**
     * Package-private, so code outside this package creates instances through Builder.
     */
    SwitchAction(String title, String description,
                 CheckedListener listener, LocalStorage preferenceStore) {
        this.title = title;
        this.description = description;
        this.listener = listener;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public View a(LayoutInflater inflater, LinearLayout container) {

        Context context = container.getContext();

        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }

        View view = inflater.inflate(R.layout.row_debug_action, container, false);

        TextView titleView = view.findViewById(R.id.action_switch_name);
        titleView.setText(title);

        switchView = view.findViewById(R.id.action_switch_switch);
        // The stored state is applied before the listener is attached, so opening the view neither
        // saves nor notifies.
        switchView.setChecked(loadSavedState());
        switchView.setOnCheckedChangeListener(checkedListener);

        ImageView imageView = view.findViewById(R.id.action_description);
        imageView.setOnClickListener(view1 -> showInfoDialog(context, view1));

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
        final boolean checked = loadSavedState();
        // Detach the listener so restoring the saved state does not trigger it
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void f() {

    }

    public boolean isChecked() {
        // Reads storage rather than the view, so it works before a() has run.
        return loadSavedState();
    }

    public void setChecked(boolean checked) {
        // Saved first, so the value persists even when no view exists yet.
        saveState(checked);

        if (switchView == null) {
            return;
        }

        Timber.v("Saving switch state: %s, %s",
                title,
                switchView.isChecked());

        // The listener is still attached here, so a changed value also notifies the
        // CheckedListener and is saved once more.
        switchView.setChecked(checked);
    }

    private boolean loadSavedState() {
        // Defaults to false when nothing is stored under the title.
        return preferenceStore.getBooleanOrDefault("is panel initialized", title, false);
    }

    private void saveState(boolean checked) {
        preferenceStore.putBoolean("is panel initialized", title, checked);
    }

    public interface CheckedListener {
        void onCheckedChanged(boolean isChecked);
    }

    public static class Builder {
        private String title;
        /**
         * Shown in the info dialog when setDescription is never called.
         */
        private String description = "There is nothing to say";
        private CheckedListener listener;
        private LocalStorage preferenceStore;

        public Builder(LocalStorage preferenceStore) {
            this.preferenceStore = preferenceStore;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(CheckedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Nothing is checked; whatever was set, including a null title or listener, goes straight
         * to the constructor.
         */
        public SwitchAction build() {
            return new SwitchAction(title, description, listener, preferenceStore);
        }
    }
}
