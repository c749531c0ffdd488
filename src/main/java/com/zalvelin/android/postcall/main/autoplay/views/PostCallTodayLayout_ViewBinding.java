/*
 * Wires PostCallTodayLayout's two child-view fields and its button click to views found under the
 * source view, and undoes that wiring in unbind. The click listener forwards the clicked view
 * itself.
 */
package com.zalvelin.android.postcall.main.autoplay.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallTodayLayout_ViewBinding implements Unbinder {
  private PostCallTodayLayout target;

  private View viewWatchTrendingVideosButton;

  public PostCallTodayLayout_ViewBinding(final PostCallTodayLayout target, View source) {
    this.target = target;

    View view;
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.watchTrendingVideosButton, "field 'watchTrendingVideosButton' and method 'watchTrendingVideoClicked'");
    target.watchTrendingVideosButton = view;
    viewWatchTrendingVideosButton = view;
    // The clicked view p0 is passed on because watchTrendingVideoClicked reads the media from its
    // tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchTrendingVideoClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostCallTodayLayout target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImageView = null;
    target.watchTrendingVideosButton = null;

    // The listener is removed through the separately kept reference, because the layout's field
    // was already nulled above.
    viewWatchTrendingVideosButton.setOnClickListener(null);
    viewWatchTrendingVideosButton = null;
  }
}
