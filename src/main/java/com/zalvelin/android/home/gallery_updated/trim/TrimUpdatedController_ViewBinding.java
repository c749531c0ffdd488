/*
 * Binds TrimUpdatedController's view fields from the inflated layout and wires the next button to
 * nextButtonClick, following Butter Knife's Unbinder pattern. The constructor fills the fields and
 * fails if a required view is missing or has the wrong type. unbind clears the fields and the
 * click listener, and it may run only once.
 */
package com.zalvelin.android.home.gallery_updated.trim;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zalvelin.android.R;
import com.zalvelin.android.home.gallery_updated.trim.timeline.RangeSeekBarView;
import com.zalvelin.android.home.gallery_updated.trim.timeline.TimeLineView;

public class TrimUpdatedController_ViewBinding implements Unbinder {
  private TrimUpdatedController target;

  /**
   * Kept so that unbind can remove the click listener after target.nextFab has been cleared.
   */
  private View viewNextFab;

  public TrimUpdatedController_ViewBinding(final TrimUpdatedController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeline'", TimeLineView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBarView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextFab, "field 'nextFab' and method 'nextButtonClick'");
    target.nextFab = Utils.castView(view, R.id.nextFab, "field 'nextFab'", Button.class);
    viewNextFab = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // nextButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrimUpdatedController target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
    target.timeline = null;
    target.rangeSeekBar = null;
    target.subtitle = null;
    target.nextFab = null;

    viewNextFab.setOnClickListener(null);
    viewNextFab = null;
  }
}
