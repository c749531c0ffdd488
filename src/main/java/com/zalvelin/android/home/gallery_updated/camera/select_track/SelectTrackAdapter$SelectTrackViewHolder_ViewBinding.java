/*
 * Looks up the five child views of one track row by id and assigns them to the view holder's
 * fields, failing when a view is missing or has another type. unbind later sets those fields to
 * null so the holder no longer holds the views.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SelectTrackAdapter$SelectTrackViewHolder_ViewBinding implements Unbinder {
  private SelectTrackAdapter.SelectTrackViewHolder target;

  public SelectTrackAdapter$SelectTrackViewHolder_ViewBinding(SelectTrackAdapter.SelectTrackViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the id is absent or the view is not
    // of the requested class.
    target.title = Utils.findRequiredViewAsType(source, R.id.trackTitle, "field 'title'", TextView.class);
    target.performer = Utils.findRequiredViewAsType(source, R.id.trackPerformer, "field 'performer'", TextView.class);
    target.playPauseIcon = Utils.findRequiredViewAsType(source, R.id.trackPlayPauseIcon, "field 'playPauseIcon'", ImageView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.trackThumbnail, "field 'thumbnail'", ImageView.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.trackRecordButton, "field 'recordButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SelectTrackAdapter.SelectTrackViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.performer = null;
    target.playPauseIcon = null;
    target.thumbnail = null;
    target.recordButton = null;
  }
}
