/*
 * Binds SharedRingtoneModalController's four views with ButterKnife and sends choose-button clicks
 * to onViewClicked; a missing view or a view of the wrong type fails in the constructor. unbind
 * may run once: it nulls the target and each bound field and removes the listener, and a second
 * call throws IllegalStateException.
 */
package com.zalvelin.android.home.ringtones.details.shared;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.shared.ContactAvatarView;

public class SharedRingtoneModalController_ViewBinding implements Unbinder {
  private SharedRingtoneModalController target;

  /**
   * Held only so that unbind can detach the click listener from this same view.
   */
  private View sharedRingtoneChooseButtonView;

  public SharedRingtoneModalController_ViewBinding(final SharedRingtoneModalController target,
      View source) {
    this.target = target;

    View view;
    target.sharedRingtoneModalTitleTxt = Utils.findRequiredViewAsType(source, R.id.sharedRingtoneModalTitleTxt, "field 'sharedRingtoneModalTitleTxt'", TextView.class);
    target.sharedRingtoneModalAvatar = Utils.findRequiredViewAsType(source, R.id.sharedRingtoneModalAvatar, "field 'sharedRingtoneModalAvatar'", ContactAvatarView.class);
    // One lookup serves both the field and the click target, which is why the error message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.sharedRingtoneChooseButton, "field 'sharedRingtoneChooseButton' and method 'onViewClicked'");
    target.sharedRingtoneChooseButton = Utils.castView(view, R.id.sharedRingtoneChooseButton, "field 'sharedRingtoneChooseButton'", Button.class);
    sharedRingtoneChooseButtonView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap on
    // choose reaches the presenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sharedRingtoneModalDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.sharedRingtoneModalDescriptionTxt, "field 'sharedRingtoneModalDescriptionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SharedRingtoneModalController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharedRingtoneModalTitleTxt = null;
    target.sharedRingtoneModalAvatar = null;
    target.sharedRingtoneChooseButton = null;
    target.sharedRingtoneModalDescriptionTxt = null;

    sharedRingtoneChooseButtonView.setOnClickListener(null);
    sharedRingtoneChooseButtonView = null;
  }
}
