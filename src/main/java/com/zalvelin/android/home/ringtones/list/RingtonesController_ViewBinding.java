/*
 * Binds RingtonesController's RecyclerView with ButterKnife and sends taps on the settings icon to
 * onViewClicked. onViewClicked takes no view, because the icon is the only click target. unbind
 * clears the field and the listener, and it throws if called a second time.
 */
package com.zalvelin.android.home.ringtones.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesController_ViewBinding implements Unbinder {
  private RingtonesController target;

  /**
   * Not a controller field; it is kept so that unbind can remove the listener.
   */
  private View ringtonesSettingsIconView;

  public RingtonesController_ViewBinding(final RingtonesController target, View source) {
    this.target = target;

    View view;
    target.ringtonesMainRv = Utils.findRequiredViewAsType(source, R.id.ringtonesMainRv, "field 'ringtonesMainRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ringtonesSettingsIcon, "method 'onViewClicked'");
    ringtonesSettingsIconView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingtonesController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ringtonesMainRv = null;

    ringtonesSettingsIconView.setOnClickListener(null);
    ringtonesSettingsIconView = null;
  }
}
