/*
 * Finds each bound view of the controller inside the given root, stores it in the controller's
 * fields, and attaches click listeners that call the controller's handlers; unbind reverses all of
 * this. A missing or wrongly typed view fails during construction, and the quoted field and method
 * names appear in the error. The binding keeps its own references to the clickable views, so
 * unbind can still detach their listeners after nulling the controller's fields.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class AskFriendController_ViewBinding implements Unbinder {
  private AskFriendController target;

  /**
   * The background has no controller field at all, so this reference is the only way to remove its
   * listener later.
   */
  private View askViaSmsBtnView;

  private View askViaWhatsappBtnView;

  private View dialogBackgroundView;

  public AskFriendController_ViewBinding(AskFriendController target, View source) {
    this.target = target;

    View view;
    target.askFriendHeaderTxt = Utils.findRequiredViewAsType(source, R.id.askFriendHeaderTxt, "field 'askFriendHeaderTxt'", TextView.class);
    target.askFriendMessagePreviewTxt = Utils.findRequiredViewAsType(source, R.id.askFriendMessagePreviewTxt, "field 'askFriendMessagePreviewTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.askViaSmsBtn, "field 'askViaSmsBtn' and method 'onAskViaSmsClicked'");
    target.askViaSmsBtn = Utils.castView(view, R.id.askViaSmsBtn, "field 'askViaSmsBtn'", AppCompatButton.class);
    askViaSmsBtnView = view;
    // Debouncing listeners ignore further clicks on any bound view until the main thread resets
    // them, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskViaSmsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.askViaWhatsappBtn, "field 'askViaWhatsappBtn' and method 'onAskViaWhatsappClicked'");
    target.askViaWhatsappBtn = Utils.castView(view, R.id.askViaWhatsappBtn, "field 'askViaWhatsappBtn'", AppCompatButton.class);
    askViaWhatsappBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskViaWhatsappClicked();
      }
    });
    target.whatsappSuccessTxt = Utils.findRequiredViewAsType(source, R.id.whatsappSuccessTxt, "field 'whatsappSuccessTxt'", TextView.class);
    // Only the lookup is needed here, because the background is bound to a method and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.dialogBackground, "method 'dismissView'");
    dialogBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissView();
      }
    });
  }

  @Override
  public void unbind() {
    AskFriendController target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what pulseSuccessText in the controller checks for, so it skips its
    // animation once the bindings are gone.
    target.askFriendHeaderTxt = null;
    target.askFriendMessagePreviewTxt = null;
    target.askViaSmsBtn = null;
    target.askViaWhatsappBtn = null;
    target.whatsappSuccessTxt = null;

    askViaSmsBtnView.setOnClickListener(null);
    askViaSmsBtnView = null;
    askViaWhatsappBtnView.setOnClickListener(null);
    askViaWhatsappBtnView = null;
    dialogBackgroundView.setOnClickListener(null);
    dialogBackgroundView = null;
  }
}
