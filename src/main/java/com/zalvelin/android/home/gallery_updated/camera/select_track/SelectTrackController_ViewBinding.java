/*
 * Binds the controller's recyclerView field to the view with id tracksRecyclerView inside the
 * given root, failing when it is absent or not a RecyclerView. unbind clears the field and throws
 * if it is called a second time.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SelectTrackController_ViewBinding implements Unbinder {
  private SelectTrackController target;

  public SelectTrackController_ViewBinding(SelectTrackController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tracksRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTrackController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
