/*
 * Connects ShareController to its inflated layout: it looks up the two buttons and the thumbnail
 * by id, stores them in the controller's fields, and wires each button to its click method. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.zalvelin.android.home.channel.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class ShareController_ViewBinding implements Unbinder {
  private ShareController target;

  private View shareButtonView;
  private View maybeLaterButtonView;

  public ShareController_ViewBinding(final ShareController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'shareButtonClicked'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", Button.class);
    shareButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // shareButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.maybeLaterButton, "field 'maybeLaterButton' and method 'maybeLaterButtonClicked'");
    target.maybeLaterButton = Utils.castView(view, R.id.maybeLaterButton, "field 'maybeLaterButton'", Button.class);
    maybeLaterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maybeLaterButtonClicked();
      }
    });
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", ImageView.class);
  }

  @Override public void unbind() {
    ShareController target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareButton = null;
    target.maybeLaterButton = null;
    target.videoThumbnail = null;

    // Removing the listeners stops the anonymous listener classes from holding on to the
    // controller.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    maybeLaterButtonView.setOnClickListener(null);
    maybeLaterButtonView = null;
  }
}
