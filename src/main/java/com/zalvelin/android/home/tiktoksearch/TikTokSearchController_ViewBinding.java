/*
 * Wires the search screen's views to its click handlers. The constructor finds the back button and
 * search title in the inflated view, stores them and attaches listeners that call the controller.
 * unbind detaches the listeners and drops every reference before the parent binding clears its
 * own. super runs first in the constructor, so the base list views are bound before these two.
 */
package com.zalvelin.android.home.tiktoksearch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.ChannelListController_ViewBinding;

public class TikTokSearchController_ViewBinding extends ChannelListController_ViewBinding {
  private TikTokSearchController target;

  private View backButtonView;

  private View searchVideosTitleView;

  public TikTokSearchController_ViewBinding(final TikTokSearchController target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and this text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.backButtonView, "method 'onBackButtonClicked'");
    backButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchVideosTitleView, "method 'onSearchTextClicked'");
    searchVideosTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchVideosTitleView.setOnClickListener(null);
    searchVideosTitleView = null;

    super.unbind();
  }
}
