/*
 * Looks up each bound view of MainActivity in a source view by id and assigns it to the matching
 * field, then clears those fields again on unbind. The constructor runs when the activity calls
 * ButterKnife.bind, so all twelve fields are set before the activity's injection step. A binding
 * can be unbound only once.
 */
package com.zalvelin.android;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.fab.FabMenu;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, naming the field in its message;
    // the AsType variant also checks the view's class.
    target.mainRootView = Utils.findRequiredView(source, R.id.main_root_view, "field 'mainRootView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'container'", ViewGroup.class);
    target.overlayContainer = Utils.findRequiredViewAsType(source, R.id.controller_overlay_container, "field 'overlayContainer'", ViewGroup.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.controller_top_container, "field 'topContainer'", ViewGroup.class);
    target.mainLoading = Utils.findRequiredView(source, R.id.main_loading, "field 'mainLoading'");
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.mainFab = Utils.findRequiredViewAsType(source, R.id.main_fab, "field 'mainFab'", FloatingActionButton.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FabMenu.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.offlineMode = Utils.findRequiredViewAsType(source, R.id.offlineMode, "field 'offlineMode'", RelativeLayout.class);
    target.offlineText = Utils.findRequiredViewAsType(source, R.id.offlineText, "field 'offlineText'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity even though its fields are nulled
    // next.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.mainRootView = null;
    target.container = null;
    target.overlayContainer = null;
    target.topContainer = null;
    target.mainLoading = null;
    target.bottomNavigation = null;
    target.mainFab = null;
    target.fabMenu = null;
    target.toolbar = null;
    target.offlineMode = null;
    target.offlineText = null;
    target.appBar = null;
  }
}
