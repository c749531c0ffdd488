/*
 * Connects AddTagsController's view fields to the layout and wires its two click handlers to their
 * buttons. The constructor looks up each required view by id, failing with the quoted field name
 * in the message if a view is missing or of the wrong type. It wraps the next and add-tag clicks
 * in debouncing listeners. unbind reverses all of this: it clears the target, nulls every field
 * and removes both listeners.
 */
package com.zalvelin.android.home.gallery_updated.add_tags;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.home.gallery_updated.add_tags.tags_chips.ChipsContainer;

public class AddTagsController_ViewBinding implements Unbinder {
  private AddTagsController target;

  /**
   * Kept so unbind can remove the click listener after the target's nextButton field has been
   * nulled.
   */
  private View nextFabView;

  private View addTagButtonView;

  public AddTagsController_ViewBinding(final AddTagsController target, View source) {
    this.target = target;

    View view;
    target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailImage'", ImageView.class);
    target.tagsChipsContainer = Utils.findRequiredViewAsType(source, R.id.tagsChipsContainer, "field 'tagsChipsContainer'", ChipsContainer.class);
    view = Utils.findRequiredView(source, R.id.nextFab, "field 'nextButton' and method 'uploadButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.nextFab, "field 'nextButton'", Button.class);
    nextFabView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap does
    // not start the upload flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadButtonClicked();
      }
    });
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addTagButton, "field 'addTagButton' and method 'addTagButtonClick'");
    target.addTagButton = Utils.castView(view, R.id.addTagButton, "field 'addTagButton'", Button.class);
    addTagButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTagButtonClick();
      }
    });
    target.minimumTagsCountText = Utils.findRequiredViewAsType(source, R.id.minimumTagsCountText, "field 'minimumTagsCountText'", TextView.class);
    target.addTextHint = Utils.findRequiredViewAsType(source, R.id.addTagsHint, "field 'addTextHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTagsController target = this.target;
    // A second unbind lands here because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImage = null;
    target.tagsChipsContainer = null;
    target.nextButton = null;
    target.subtitle = null;
    target.addTagButton = null;
    target.minimumTagsCountText = null;
    target.addTextHint = null;

    nextFabView.setOnClickListener(null);
    nextFabView = null;
    addTagButtonView.setOnClickListener(null);
    addTagButtonView = null;
  }
}
