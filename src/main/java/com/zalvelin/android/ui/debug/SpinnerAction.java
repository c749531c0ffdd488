/*
 * Debug drawer spinner for choosing one item from a fixed list, each shown by its toString. The
 * chosen position is stored as an int under the title key. It is restored when the view is created
 * and again in e(). The listener hears of an item only when its position differs from the last one
 * recorded, so a restored index of 0 is not announced while any other index is.
 */
package com.zalvelin.android.ui.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvelin.android.R;
import com.zalvelin.core.storage.LocalStorage;

import io.palaima.debugdrawer.actions.Action;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAction<T> implements Action {

    private final List<T> items;
    /**
     * Built once in the constructor, so later changes to items do not reach the labels.
     */
    private final List<String> labels;

    private final String title;
    private final String description;

    private final LocalStorage preferenceStore;
    private final SelectionListener<T> listener;
    private Spinner spinner;

    /**
     * Last position reported by the spinner, starting at 0; it decides whether a selection counts
     * as new.
     */
    private int selectedIndex = 0;


    public SpinnerAction(String title, String description, List<T> items, SelectionListener<T> listener, LocalStorage preferenceStore) {
        this.preferenceStore = preferenceStore;
        this.title = title;
        this.description = description;
        this.items = items;
        this.listener = listener;
        this.labels = toLabels(items);
    }

    @Override
    public View a(LayoutInflater inflater, LinearLayout container) {

        Context context = container.getContext();

        View view = inflater.inflate(R.layout.row_debug_spinner, container, false);

        ImageView imageView = view.findViewById(R.id.action_description);
        imageView.setOnClickListener(view1 -> showInfoDialog(context, view1));

        TextView titleView = view.findViewById(R.id.action_spinner_name);
        titleView.setText(title);

        spinner = view.findViewById(R.id.action_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With selectedIndex at 0 and a saved index of 2, restoring at view creation
                // reports item 2; picking 2 again afterwards does not.
                if (listener != null && position != selectedIndex) {
                    listener.onItemSelected(items.get(position));
                }
                selectedIndex = position;
                // Every reported position is stored, repeats included.
                saveIndex(selectedIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context,
                        android.R.layout.simple_list_item_1,
                        labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Skipped for an empty list, where no position exists to restore.
        if (!items.isEmpty()) {
            spinner.setSelection(loadSavedIndex());
        }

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
        final int index = loadSavedIndex();
        // Restores the stored position; the listener fires only if it differs from selectedIndex
        // once the spinner reports it.
        spinner.setSelection(index);
    }

    @Override
    public void f() {

    }

    private int loadSavedIndex() {
        // Defaults to 0, the first item, when nothing is stored.
        return preferenceStore.getIntOrDefault("is panel initialized", title, 0);
    }

    private void saveIndex(int position) {
        preferenceStore.putInt("is panel initialized", title, position);
    }

    private static <T> List<String> toLabels(List<T> items) {
        List<String> labels = new ArrayList<>(items.size());
        for (T value : items) {
            // Uses each item's toString, so a null item throws here.
            labels.add(value.toString());
        }
        return labels;
    }


    public int getSelectedPosition() {
        // Needs the spinner created in a(); before that the field is null.
        return spinner.getSelectedItemPosition();
    }

    public T getSelectedItem() {
        final int position = getSelectedPosition();
        // The spinner position indexes items directly, which works because labels were built in
        // the same order.
        return items.get(position);
    }

    public interface SelectionListener<T> {
        void onItemSelected(T startupServer);
    }
}
