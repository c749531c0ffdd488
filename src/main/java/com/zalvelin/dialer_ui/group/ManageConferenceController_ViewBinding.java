/*
 * Butter Knife binding for the conference screen. The constructor looks up the toolbar and the
 * contacts list by id in the inflated view and stores them in the controller's package-visible
 * fields, which onViewBound then uses; unbind nulls them so the controller holds no views after
 * teardown. A second unbind call is rejected.
 */
package com.zalvelin.dialer_ui.group;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.vyng_dialer_ui.R;

public class ManageConferenceController_ViewBinding implements Unbinder {
  private ManageConferenceController target;

  public ManageConferenceController_ViewBinding(ManageConferenceController target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.contactsRecycler = Utils.findRequiredViewAsType(source, R.id.contacts_recycler, "field 'contactsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageConferenceController target = this.target;
    // The target reference is nulled on the first unbind, so any repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contactsRecycler = null;
  }
}
