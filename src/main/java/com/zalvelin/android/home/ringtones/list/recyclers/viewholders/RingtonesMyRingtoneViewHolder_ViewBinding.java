/*
 * Assigns seven views of the my-ringtone tile to the holder and connects three click sources: the
 * settings button, the root view and the search background. rootView and toolbarSearchBg get no
 * holder fields; their views are kept only so their listeners can be detached. unbind clears the
 * fields and the listeners and may run only once.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesMyRingtoneViewHolder_ViewBinding implements Unbinder {
  private RingtonesMyRingtoneViewHolder target;

  private View settingsButtonView;
  private View rootClickView;
  private View searchBgClickView;

  public RingtonesMyRingtoneViewHolder_ViewBinding(final RingtonesMyRingtoneViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageMyRingtone = Utils.findRequiredViewAsType(source, R.id.imageMyRingtone, "field 'imageMyRingtone'", ImageView.class);
    target.myRingtoneTxt = Utils.findRequiredViewAsType(source, R.id.myRingtoneTxt, "field 'myRingtoneTxt'", TextView.class);
    target.myRingtoneTitleTxt = Utils.findRequiredViewAsType(source, R.id.myRingtoneTitleTxt, "field 'myRingtoneTitleTxt'", TextView.class);
    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbarIcon, "field 'toolbarIcon'", ImageView.class);
    target.toolbarSearchIcon = Utils.findRequiredViewAsType(source, R.id.toolbarSearchIcon, "field 'toolbarSearchIcon'", ImageView.class);
    // The settings button is both a field and a click source, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.toolbarSettingsButton, "field 'toolbarSettingsButton' and method 'onSettingsClicked'");
    target.toolbarSettingsButton = Utils.castView(view, R.id.toolbarSettingsButton, "field 'toolbarSettingsButton'", ImageButton.class);
    settingsButtonView = view;
    // The debouncing listener ignores repeat clicks until its queued re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    target.toolbarSearchHint = Utils.findRequiredViewAsType(source, R.id.toolbarSearchHint, "field 'toolbarSearchHint'", TextView.class);
    // The root has no field, and its handler takes no argument, so the clicked view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarSearchBg, "method 'onSearchClicked'");
    searchBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingtonesMyRingtoneViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMyRingtone = null;
    target.myRingtoneTxt = null;
    target.myRingtoneTitleTxt = null;
    target.toolbarIcon = null;
    target.toolbarSearchIcon = null;
    target.toolbarSettingsButton = null;
    target.toolbarSearchHint = null;

    // Removes the three listeners attached in the constructor.
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    searchBgClickView.setOnClickListener(null);
    searchBgClickView = null;
  }
}
