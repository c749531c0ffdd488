/*
 * Binds the positive post-call layout: it assigns the controller's three ImageButton fields and
 * installs debouncing click listeners on five views, including the root view for play/pause and
 * the edit button, which has no field. unbind nulls the controller's fields and every listener,
 * and throws if called a second time.
 */
package com.zalvelin.android.postcall.positive;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallPositiveController_ViewBinding implements Unbinder {
  private PostCallPositiveController target;

  private View shareButtonView;

  private View trendingButtonView;

  private View replayButtonView;

  private View rootView;

  private View editButtonView;

  public PostCallPositiveController_ViewBinding(final PostCallPositiveController target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onShareButtonClick'");
    // castView checks that the found view is an ImageButton, so changing the layout to another
    // widget type fails here.
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trendingButton, "field 'trendingButton' and method 'onTrendingButtonClick'");
    target.trendingButton = Utils.castView(view, R.id.trendingButton, "field 'trendingButton'", ImageButton.class);
    trendingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendingButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.replayButton, "field 'replayButton' and method 'onReplayClick'");
    target.replayButton = Utils.castView(view, R.id.replayButton, "field 'replayButton'", ImageButton.class);
    replayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayClick();
      }
    });
    // The root view gets only a listener; the controller's onPlayPauseClick decides whether the
    // tap counts as play.
    view = Utils.findRequiredView(source, R.id.root, "method 'onPlayPauseClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    // The edit button is kept only in editButtonView, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.editButton, "method 'onEditButtonClick'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the controller's fields can still be cleared after this.target is
    // nulled.
    PostCallPositiveController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareButton = null;
    target.trendingButton = null;
    target.replayButton = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    trendingButtonView.setOnClickListener(null);
    trendingButtonView = null;
    replayButtonView.setOnClickListener(null);
    replayButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
