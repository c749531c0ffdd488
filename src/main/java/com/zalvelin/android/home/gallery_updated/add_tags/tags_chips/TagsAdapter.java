/*
 * Backs the tag editor: a list of tag strings shown as chips prefixed with "#", followed by one
 * trailing autocomplete input, so there is always one more item than there are tags. Input events
 * leave through three RxJava subjects. Typed text goes to textChanges; Enter, IME Done or a picked
 * suggestion goes to actions; removed indexes go to removals. Tags are added only through the
 * public addTag, and are removed inside the adapter on a chip tap or on backspace in an empty
 * field. After each change the input is resized to fill its row and its hint is reset, both by
 * looking up the input holder in the attached RecyclerView.
 */
package com.zalvelin.android.home.gallery_updated.add_tags.tags_chips;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The only action type: every TagEvent is built with ENTER and carries either the input text or
   * a picked suggestion.
   */
  public enum InputAction {ENTER}

  public static class TagEvent {
    private InputAction action;
    private String text;

    TagEvent(InputAction action, String text) {
      this.action = action;
      this.text = text;
    }

    public InputAction getAction() {

      return action;
    }

    public String getText() {
      return text;
    }
  }

  private final UiUtils uiUtils;
  /**
   * Used to look up the live input holder and to read the row width; detach sets it to null.
   */
  private RecyclerView recyclerView;

  private List<String> tags = new ArrayList<>();
  private io.reactivex.subjects.PublishSubject<String> textSubject = io.reactivex.subjects.PublishSubject.create();
  private io.reactivex.subjects.PublishSubject<TagEvent> actionSubject = io.reactivex.subjects.PublishSubject.create();
  private io.reactivex.subjects.PublishSubject<Integer> removalSubject = io.reactivex.subjects.PublishSubject.create();
  private String hint;
  /**
   * Last text typed in the input, kept so onBindViewHolder can put it back when the input view is
   * rebound.
   */
  private String text;
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      text = s.toString();
      // Fires after every edit, including setText calls made by clearText, by a suggestion pick
      // and by the rebind in onBindViewHolder.
      textSubject.onNext(s.toString());
    }
  };

  private View.OnKeyListener keyListener = this::onEditTextKey;
  private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

  public TagsAdapter(RecyclerView recyclerView, UiUtils uiUtils) {
    this.recyclerView = recyclerView;
    this.uiUtils = uiUtils;
  }

  /**
   * Returning true for backspace in an empty field consumes the key even when there are no tags
   * left. Enter is published but returns false, so the view still handles it.
   */
  private boolean onEditTextKey(View v, int keyCode, KeyEvent event) {
    EditText editText = (EditText) v;
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
      // Backspace on an empty input removes the last tag
      if (editText.getText().toString().length() == 0) {
        if (tags.size() > 0) {
          removeTag(tags.size() - 1);
        }

        return true;
      }
    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      actionSubject.onNext(new TagEvent(InputAction.ENTER, editText.getText().toString()));
    }

    return false;
  }

  /**
   * IME Done publishes the current text and consumes the action. Other action ids return false and
   * get default handling.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      actionSubject.onNext(new TagEvent(InputAction.ENTER, v.getText().toString()));
      return true;
    }
    return false;
  }

  @Override
  public int getItemViewType(int position) {
    // Index tags.size() is the extra trailing slot. With 2 tags, positions 0 and 1 are chips (type
    // 0) and position 2 is the input (type 1).
    if (position == tags.size()) {
      return 1;
    }
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new ChipHolder((TextView) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_gallery_tag_chip, parent, false));
    }

    EditTextHolder editTextHolder = new EditTextHolder((AutoCompleteTextView) LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_gallery_tag_edit_text, parent, false));
    // Listeners are attached when the holder is created, not on bind, so each input view gets them
    // once.
    editTextHolder.editText.setOnKeyListener(keyListener);
    editTextHolder.editText.setOnEditorActionListener(editorActionListener);
    editTextHolder.editText.addTextChangedListener(textWatcher);
    // Matches updateHint: the stored hint is applied here only when there are no tags.
    if (tags.isEmpty()) {
      editTextHolder.editText.setHint(hint);
    }

    return editTextHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder.getItemViewType() == 0) {
      String text = tags.get(position);
      ChipHolder chipHolder = (ChipHolder) holder;
      chipHolder.chipText.setText("#" + text);
      // The handler captures the tag text, not the position. onTagClicked looks the text up again,
      // so shifts caused by earlier removals don't remove the wrong chip. With duplicate tags,
      // indexOf picks the first match.
      chipHolder.chipText.setOnClickListener(v -> onTagClicked(text, v));
    } else {
      EditTextHolder editTextHolder = (EditTextHolder) holder;
      editTextHolder.editText.setText(text);
      sizeInput(editTextHolder.editText);
    }
  }

  private void onTagClicked(String text, View v) {
    int index = tags.indexOf(text);
    if (index < 0) return;
    removeTag(index);
  }

  @Override
  public int getItemCount() {
    return tags.size() + 1;
  }

  public Observable<TagEvent> actions() {
    return actionSubject;
  }

  public Observable<String> textChanges() {
    return textSubject;
  }

  public Observable<Integer> removals() {
    return removalSubject;
  }

  public void addTag(String text) {
    tags.add(text);
    // The new chip takes its list index, which is where the input used to be, so the input moves
    // one position right.
    notifyItemInserted(tags.size() - 1);
    refreshInput();
    updateHint();
  }

  public List<String> getTags() {
    return tags;
  }

  /**
   * Hides the cursor on the input if it is currently bound, then drops the RecyclerView reference.
   */
  public void detach() {
    EditTextHolder holder = currentEditHolder();
    if (holder != null) holder.hideCursor();
    recyclerView = null;
  }

  /**
   * Suggestions reach the input only while its holder is bound; otherwise they are dropped.
   */
  public void setSuggestions(List<SearchTagsApiResponse.Suggestion> suggestions) {
    EditTextHolder holder = currentEditHolder();
    if (holder != null) holder.setSuggestions(suggestions);
  }

  public void clearInput() {
    EditTextHolder holder = currentEditHolder();
    if (holder != null) {
      holder.clearText();
    }
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  private void updateHint() {
    EditTextHolder holder = currentEditHolder();
    if (holder == null) return;

    // The hint shows only while there are no tags; the empty string clears it once the first tag
    // exists.
    holder.editText.setHint(tags.isEmpty() ? hint : "");
  }

  private void refreshInput() {
    EditTextHolder holder = currentEditHolder();
    if (holder != null) sizeInput(holder.editText);
  }

  // Stretches the input to fill the rest of its row once it has been laid out
  private void sizeInput(EditText editText) {
    ViewGroup.LayoutParams params = editText.getLayoutParams();
    // Starts from a 50dp width; the listener below widens the input after the next layout pass.
    params.width = (int) uiUtils.dpToPx(50.0F);
    editText.setLayoutParams(params);

    editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        int rowWidth = recyclerView.getWidth();
        int inputLeft = editText.getLeft();

        ViewGroup.LayoutParams params = editText.getLayoutParams();
        // For example, a 1000px row with the input starting at 600px, and 8dp taken as 24px, gives
        // a width of 376px.
        params.width = rowWidth - inputLeft - (int) uiUtils.dpToPx(8.0F);
        editText.setLayoutParams(params);
        editText.requestFocus();
        // Every resize also focuses the input and opens the keyboard.
        uiUtils.showKeyboard(editText);

        // Removed after the first pass, so the listener runs once per sizeInput call and its own
        // setLayoutParams does not trigger it again.
        editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  private EditTextHolder currentEditHolder() {
    // The input always sits at the last adapter position, which is view type 1, so the cast holds.
    // This returns null when that position is not bound.
    return (EditTextHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1);
  }

  /**
   * The list change and notifyItemRemoved happen before the index is published, so subscribers see
   * the adapter already updated.
   */
  private void removeTag(int index) {
    tags.remove(index);
    notifyItemRemoved(index);
    removalSubject.onNext(index);
    refreshInput();
    updateHint();
  }

  public class EditTextHolder extends RecyclerView.ViewHolder {
    AutoCompleteTextView editText;

    private EditTextHolder(AutoCompleteTextView itemView) {
      super(itemView);
      editText = itemView;
      // Picking a dropdown suggestion publishes its text as an ENTER action and then empties the
      // field.
      editText.setOnItemClickListener((parent, view, position, id)
        -> onSuggestionClicked(itemView, parent, view, position, id));
    }

    private void onSuggestionClicked(AutoCompleteTextView itemView, AdapterView<?> parent, View view, int position, long id) {
      TextView tv = (TextView) view;
      actionSubject.onNext(new TagEvent(InputAction.ENTER, tv.getText().toString()));
      itemView.setText("");
    }

    public void hideCursor() {
      editText.setCursorVisible(false);
    }

    /**
     * Keeps only suggestions of type TAG with a non-null title. Each call sets a new ArrayAdapter,
     * replacing the previous list.
     */
    void setSuggestions(List<SearchTagsApiResponse.Suggestion> suggestions) {
      List<String> items = new ArrayList<>();
      for (SearchTagsApiResponse.Suggestion suggestion : suggestions) {
        if (suggestion.getTitle() != null && suggestion.getType() == SearchTagsApiResponse.SuggestionType.TAG) {
          items.add(suggestion.getTitle());
        }
      }

      ArrayAdapter<String> adapter = new ArrayAdapter<>(itemView.getContext(), R.layout.dropdown_bug_custom_item, items);

      editText.setAdapter(adapter);
    }

    void clearText() {
      editText.setText("");
    }
  }

  public class ChipHolder extends RecyclerView.ViewHolder {
    TextView chipText;

    private ChipHolder(TextView itemView) {
      super(itemView);
      chipText = itemView;
    }
  }
}
