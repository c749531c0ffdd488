/*
 * Binds PostCallView's annotated fields to children of the inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns the result, failing when a
 * required view is missing or has the wrong type. unbind sets the same fields to null, and a
 * second unbind throws because the target reference is already cleared.
 */
package com.zalvelin.android.postcall;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.video.VyngVideoView;

public class PostCallView_ViewBinding implements Unbinder {
  private PostCallView target;

  public PostCallView_ViewBinding(PostCallView target, View source) {
    this.target = target;

    // Typed lookups are used where the field needs a specific class; touchZone and the two
    // backgrounds remain plain View.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.touchZone = Utils.findRequiredView(source, R.id.touchZone, "field 'touchZone'");
    target.controllerContainer = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'controllerContainer'", ViewGroup.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VyngVideoView.class);
    target.topBackground = Utils.findRequiredView(source, R.id.topBackground, "field 'topBackground'");
    target.bottomBackground = Utils.findRequiredView(source, R.id.bottomBackground, "field 'bottomBackground'");
  }

  @Override
  public void unbind() {
    PostCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.touchZone = null;
    target.controllerContainer = null;
    target.videoView = null;
    target.topBackground = null;
    target.bottomBackground = null;
  }
}
