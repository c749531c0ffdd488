/*
 * Binds InviteModalController's views with ButterKnife. The constructor looks up each required
 * view in source, stores it in the controller's fields, and sends clicks on the invite button and
 * the later text to onViewClicked. unbind undoes this once by nulling the fields and removing both
 * listeners; a second call throws IllegalStateException.
 */
package com.zalvelin.android.home.ringtones.details.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class InviteModalController_ViewBinding implements Unbinder {
  private InviteModalController target;

  private View inviteButtonView;

  /**
   * The later text has no field on the controller, so this reference is kept only so that unbind
   * can clear its listener.
   */
  private View inviteModalLaterTxtView;

  public InviteModalController_ViewBinding(final InviteModalController target, View source) {
    this.target = target;

    View view;
    target.inviteModalTitleTxt = Utils.findRequiredViewAsType(source, R.id.inviteModalTitleTxt, "field 'inviteModalTitleTxt'", TextView.class);
    target.inviteModalProfileImg = Utils.findRequiredViewAsType(source, R.id.inviteModalProfileImg, "field 'inviteModalProfileImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.inviteButton, "field 'inviteButton' and method 'onViewClicked'");
    target.inviteButton = Utils.castView(view, R.id.inviteButton, "field 'inviteButton'", Button.class);
    inviteButtonView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not reach the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteModalLaterTxt, "method 'onViewClicked'");
    inviteModalLaterTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteModalController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteModalTitleTxt = null;
    target.inviteModalProfileImg = null;
    target.inviteButton = null;

    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
    inviteModalLaterTxtView.setOnClickListener(null);
    inviteModalLaterTxtView = null;
  }
}
