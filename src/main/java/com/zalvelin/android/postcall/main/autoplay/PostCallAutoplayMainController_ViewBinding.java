/*
 * Connects PostCallAutoplayMainController's fields and its click handler to views found under the
 * source view, after the parent binding has bound the inherited members. The constructor looks up
 * three required views and installs a debouncing click listener on the trending button. unbind
 * reverses this by nulling the fields and detaching the listener, then delegates to the parent
 * unbind.
 */
package com.zalvelin.android.postcall.main.autoplay;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalvelin.android.R;
import com.zalvelin.android.postcall.main.PostCallMainController_ViewBinding;
import com.zalvelin.android.postcall.main.autoplay.views.PostCallTodayLayout;

public class PostCallAutoplayMainController_ViewBinding extends PostCallMainController_ViewBinding {
  private PostCallAutoplayMainController target;

  private View viewOpenTrendingChannel;

  public PostCallAutoplayMainController_ViewBinding(PostCallAutoplayMainController target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without tagsBox fails at bind time rather than later.
    target.tagsBox = Utils.findRequiredViewAsType(source, R.id.tagsBox, "field 'tagsBox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.openTrendingChannel, "field 'openTrendingChannelButton' and method 'openTrendingChannelClicked'");
    target.openTrendingChannelButton = Utils.castView(view, R.id.openTrendingChannel, "field 'openTrendingChannelButton'", ImageButton.class);
    // Kept here so unbind can detach the click listener after the controller's own field has been
    // nulled.
    viewOpenTrendingChannel = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTrendingChannelClicked();
      }
    });
    target.todayOverlayLayout = Utils.findRequiredViewAsType(source, R.id.todayOverlayLayout, "field 'todayOverlayLayout'", PostCallTodayLayout.class);
  }

  @Override
  public void unbind() {
    PostCallAutoplayMainController target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagsBox = null;
    target.openTrendingChannelButton = null;
    target.todayOverlayLayout = null;

    viewOpenTrendingChannel.setOnClickListener(null);
    viewOpenTrendingChannel = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
