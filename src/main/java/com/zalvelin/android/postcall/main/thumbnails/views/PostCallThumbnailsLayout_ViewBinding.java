/*
 * Binds the three tile views to the layout's fields and connects each tile's click to
 * onThumbnailClicked. It keeps each root view so unbind can remove that view's listener. Clicks
 * pass through DebouncingOnClickListener, which drops further clicks that arrive in quick
 * succession. unbind sets the fields to null, detaches the three listeners and throws if called a
 * second time.
 */
package com.zalvelin.android.postcall.main.thumbnails.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallThumbnailsLayout_ViewBinding implements Unbinder {
  private PostCallThumbnailsLayout target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View firstThumbnailRoot;

  private View secondThumbnailRoot;

  private View thirdThumbnailRoot;

  public PostCallThumbnailsLayout_ViewBinding(PostCallThumbnailsLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view is present, and castView then checks its type; each
    // failure names the field.
    view = Utils.findRequiredView(source, R.id.firstThumbnailView, "field 'firstThumbnailView' and method 'onThumbnailClicked'");
    target.firstThumbnailView = Utils.castView(view, R.id.firstThumbnailView, "field 'firstThumbnailView'", PostCallThumbnailItemLayout.class);
    firstThumbnailRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the handler can read its media tag.
        target.onThumbnailClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondThumbnailView, "field 'secondThumbnailView' and method 'onThumbnailClicked'");
    target.secondThumbnailView = Utils.castView(view, R.id.secondThumbnailView, "field 'secondThumbnailView'", PostCallThumbnailItemLayout.class);
    secondThumbnailRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThumbnailClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdThumbnailView, "field 'thirdThumbnailView' and method 'onThumbnailClicked'");
    target.thirdThumbnailView = Utils.castView(view, R.id.thirdThumbnailView, "field 'thirdThumbnailView'", PostCallThumbnailItemLayout.class);
    thirdThumbnailRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThumbnailClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostCallThumbnailsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstThumbnailView = null;
    target.secondThumbnailView = null;
    target.thirdThumbnailView = null;

    // Clearing the listeners stops the tiles from calling into the released layout.
    firstThumbnailRoot.setOnClickListener(null);
    firstThumbnailRoot = null;
    secondThumbnailRoot.setOnClickListener(null);
    secondThumbnailRoot = null;
    thirdThumbnailRoot.setOnClickListener(null);
    thirdThumbnailRoot = null;
  }
}
