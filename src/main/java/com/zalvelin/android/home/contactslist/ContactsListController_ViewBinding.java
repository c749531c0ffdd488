/*
 * Butterknife binding for ContactsListController: the constructor looks up the four annotated
 * views and the search background in the given view tree and assigns them to the controller's
 * fields, and unbind reverses every assignment. The background's click handler calls onViewClicked
 * through a DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.zalvelin.android.home.contactslist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class ContactsListController_ViewBinding implements Unbinder {
  private ContactsListController target;

  private View searchBackground;

  public ContactsListController_ViewBinding(final ContactsListController controller, View view) {
    target = controller;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain all four views.
    controller.contactListRecycler = Utils.findRequiredViewAsType(view, R.id.contactListRecycler, "field 'contactListRecycler'", RecyclerView.class);
    controller.contactsSearchRecycler = Utils.findRequiredViewAsType(view, R.id.contactsSearchRecycler, "field 'contactsSearchRecycler'", RecyclerView.class);
    controller.contactsListNoResultFoundImage = Utils.findRequiredViewAsType(view, R.id.contactsListNoResultFoundImage, "field 'contactsListNoResultFoundImage'", ImageView.class);
    controller.contactsListNoResultFoundTitle = Utils.findRequiredViewAsType(view, R.id.contactsListNoResultFoundTitle, "field 'contactsListNoResultFoundTitle'", TextView.class);
    // The view parameter is reused to hold the background view, which is kept in a field so unbind
    // can remove its listener.
    view = Utils.findRequiredView(view, R.id.contactListSearchBackground, "method 'onViewClicked'");
    searchBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        controller.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsListController target = this.target;
    // A second unbind fails fast; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactListRecycler = null;
    target.contactsSearchRecycler = null;
    target.contactsListNoResultFoundImage = null;
    target.contactsListNoResultFoundTitle = null;

    searchBackground.setOnClickListener(null);
    searchBackground = null;
  }
}
