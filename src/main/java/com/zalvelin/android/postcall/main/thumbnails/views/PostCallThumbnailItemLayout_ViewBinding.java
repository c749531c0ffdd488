/*
 * Looks up the tile's image, tag and counter views by id in the source view and assigns them to
 * the tile's fields; unbind sets all three to null. Each lookup throws when the id is missing or
 * the view has another type, and names the field in the message.
 */
package com.zalvelin.android.postcall.main.thumbnails.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallThumbnailItemLayout_ViewBinding implements Unbinder {
  private PostCallThumbnailItemLayout target;

  public PostCallThumbnailItemLayout_ViewBinding(PostCallThumbnailItemLayout target,
      View source) {
    this.target = target;

    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    target.tagsTextView = Utils.findRequiredViewAsType(source, R.id.tagsTextView, "field 'tagsTextView'", TextView.class);
    target.viewCounter = Utils.findRequiredViewAsType(source, R.id.viewCounter, "field 'viewCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCallThumbnailItemLayout target = this.target;
    // Calling unbind twice throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImageView = null;
    target.tagsTextView = null;
    target.viewCounter = null;
  }
}
