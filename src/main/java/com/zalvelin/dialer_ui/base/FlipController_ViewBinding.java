/*
 * Connects FlipController's container field to the view with id call_controller_container, and
 * disconnects it on unbind.
 */
package com.zalvelin.dialer_ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.zalvelin.vyng_dialer_ui.R;

public class FlipController_ViewBinding implements Unbinder {
  private FlipController target;

  public FlipController_ViewBinding(FlipController target, View source) {
    this.target = target;

    // Throws if that view is missing or is not a ChangeHandlerFrameLayout.
    target.controllerContainer = Utils.findRequiredViewAsType(source, R.id.call_controller_container, "field 'controllerContainer'", ChangeHandlerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FlipController target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controllerContainer = null;
  }
}
