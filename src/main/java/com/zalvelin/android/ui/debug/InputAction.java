/*
 * Debug drawer action that lets the user pick a suggestion or type a text value, and shows a fixed
 * default address when nothing is saved. The suggestions are the caller's list plus custom entries
 * stored under custom_list plus the title. A value typed and confirmed with Done is added to that
 * list, the adapter and storage. The current value is stored under the title, in the same
 * preference group. b() saves the text and tells the change listener whether it differs from what
 * a() loaded.
 */
package com.zalvelin.android.ui.debug;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvelin.android.R;
import com.zalvelin.core.storage.LocalStorage;

import io.palaima.debugdrawer.actions.Action;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InputAction implements Action {

    private final String title;
    private final String description;
    /**
     * Shared with the caller and grown in place: each view creation appends the stored custom
     * entries, and submitValue appends new ones.
     */
    private final List<String> suggestions;
    private final ItemSelectedListener<String> changeListener;
    private final LocalStorage preferenceStore;
    /**
     * Optional; b() tells it whether the text changed since a() loaded it.
     */
    private final ItemChangeListener selectionListener;
    private AutoCompleteTextView inputView;
    private ArrayAdapter<String> adapter;
    /**
     * Set by a(); b() compares the current text against it to report a change.
     */
    private String lastSavedValue;

    public InputAction(String title,
                       String description,
                       List<String> suggestions,
                       ItemSelectedListener<String> changeListener,
                       LocalStorage preferenceStore, ItemChangeListener selectionListener) {
        this.preferenceStore = preferenceStore;
        this.title = title;
        this.description = description;
        this.suggestions = suggestions;
        this.changeListener = changeListener;
        this.selectionListener = selectionListener;
    }

    /**
     * The stored custom entries are appended to the shared list before the adapter is built from a
     * copy of it. Later additions reach the adapter only through addAdapterItem.
     */
    @Override
    public View a(LayoutInflater inflater, LinearLayout container) {
        Context context = container.getContext();
        View view = inflater.inflate(R.layout.row_debug_input, container, false);

        ImageView imageView = view.findViewById(R.id.action_description);
        imageView.setOnClickListener(v -> showInfoDialog(context, v));

        TextView titleTextView = view.findViewById(R.id.action_element_name);
        titleTextView.setText(title);

        inputView = view.findViewById(R.id.action_value_input);
        inputView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (changeListener != null) {
                    changeListener.onItemSelected(suggestions.get(position));
                }
                // Picking a suggestion saves it at once, trimmed by saveValue.
                String urlString = (String) parent.getItemAtPosition(position);
                saveValue(urlString);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the Done action is consumed; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);

                    // Trimmed first, so "abc " matches an existing "abc" suggestion and is not
                    // added a second time.
                    String result = v.getText().toString().trim();
                    submitValue(result);
                    // Notified only when a changeListener was given, as in the selection path.
                    if (changeListener != null) {
                        changeListener.onItemSelected(result);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        suggestions.addAll(loadCustomSuggestions());

        adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1,
                new ArrayList<>(suggestions));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inputView.setAdapter(adapter);
        return view;
    }

    private void showInfoDialog(Context context, View v) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(description)
                .positiveText("Ok")
                .show();
    }

    private void hideKeyboard(TextView v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void submitValue(String value) {
        // Only an exact match is skipped; in both cases the value becomes the saved one.
        if (!suggestions.contains(value)) {
            suggestions.add(value);
            addAdapterItem(value);
            saveCustomSuggestion(value);
        }
        saveValue(value);
    }

    private void addAdapterItem(String value) {
        adapter.add(value);
        adapter.notifyDataSetChanged();
    }

    private void saveCustomSuggestion(String value) {
        // Reads the stored set again, adds the value and writes the whole set back under the same
        // key.
        Set<String> suggestions = loadCustomSuggestions();
        suggestions.add(value);
        preferenceStore.putStringSet("is panel initialized", "custom_list" + title, suggestions);
    }

    private Set<String> loadCustomSuggestions() {
        // An empty HashSet is passed as the default for when no set has been stored.
        return preferenceStore.getStringSet("is panel initialized", "custom_list" + title, new HashSet<>());
    }

    @Override
    public void a() {
        String savedValue = loadSavedValue();

        // The read defaults to an empty string, so this branch covers both a missing value and one
        // saved as empty.
        if (savedValue.isEmpty()) {
            savedValue = "https://api-prod.service.example/api/v2/";
        }

        inputView.setText(savedValue);
        // Kept so b() can tell whether the text was edited.
        lastSavedValue = savedValue;
    }

    @Override
    public void b() {
        final String entry = currentText();
        // saveValue trims, but the comparison below uses the raw text. With "abc" loaded, leaving
        // "abc " stores "abc" yet reports true.
        saveValue(entry);

        if (selectionListener != null) {
            selectionListener.onItemChanged(!lastSavedValue.equals(entry));
        }
    }

    private String currentText() {
        return inputView.getText().toString();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {
    }

    public String loadSavedValue() {
        // The key is the title itself, so two InputActions with the same title share the same
        // saved value and custom list.
        return preferenceStore.getStringOrDefault("is panel initialized", title, "");
    }

    private void saveValue(String value) {
        preferenceStore.putString("is panel initialized", title, value.trim());
    }

    public interface ItemSelectedListener<T> {
        void onItemSelected(T startupServer);
    }

    public interface ItemChangeListener {
        void onItemChanged(Boolean changed);
    }
}
