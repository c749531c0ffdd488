/*
 * Binds the tell-a-friend screen's two buttons and three images, and turns calls from
 * TellFriendPresenter into text, visibility and margin changes. A click on either button goes
 * through onViewClicked to the matching presenter handler, while the presenter makes every
 * decision about what is shown. TellFriendController_ViewBinding fills the bound fields and its
 * unbind clears them, so these methods need a bound view.
 */
package com.zalvelin.android.home.tellfriend;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;

public class TellFriendController extends BaseController<TellFriendPresenter> {

    @BindView(R.id.tellFriendShareBtn)
    Button tellFriendShareBtn;

    @BindView(R.id.tellFriendWhatsAppBtn)
    Button tellFriendWhatsAppBtn;

    @BindView(R.id.tellFriendShareIcon)
    ImageView tellFriendShareIcon;

    @BindView(R.id.tellFriendAvatar)
    ImageView tellFriendAvatar;

    @BindView(R.id.tellFriendWhatsAppIcon)
    ImageView tellFriendWhatsAppIcon;

    public TellFriendController() {
        // The layout must contain every id bound below, because binding looks each one up as
        // required and fails if it is absent.
        super(R.layout.controller_tell_friend);
    }

    public void setShareText(String text) {
        tellFriendShareBtn.setText(text);
    }

    @OnClick({R.id.tellFriendShareBtn, R.id.tellFriendWhatsAppBtn})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are the only ids registered for it, so no other id
        // arrives here.
        switch (view.getId()) {
            case R.id.tellFriendShareBtn:
                getPresenter().onShareClicked();
                break;
            case R.id.tellFriendWhatsAppBtn:
                getPresenter().onWhatsAppClicked();
                break;
        }
    }

    public void hideWhatsAppButtons() {
        tellFriendWhatsAppIcon.setVisibility(View.GONE);
        tellFriendWhatsAppBtn.setVisibility(View.GONE);
    }

    /**
     * Showing the avatar also hides the share icon, but showShareIcon does not hide the avatar in
     * turn.
     */
    public void showAvatar() {
        tellFriendAvatar.setVisibility(View.VISIBLE);
        tellFriendShareIcon.setVisibility(View.GONE);
    }

    public void showShareIcon() {
        tellFriendShareIcon.setVisibility(View.VISIBLE);
    }

    public void applyNoToolbarMargins() {
        // The margin comes in pixels from a dimension resource, and the same value is used for
        // both buttons.
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.tell_friend_buttons_margin_no_toolbars);

        // apply to button 1

        ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) tellFriendShareBtn.getLayoutParams();
        // The cast requires the button's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here.
        buttonLayoutParams.bottomMargin = margin;
        // The params are set back and a layout is requested so that the new bottom margin takes
        // effect on screen.
        tellFriendShareBtn.setLayoutParams(buttonLayoutParams);
        tellFriendShareBtn.requestLayout();

        // apply to button 2

        ConstraintLayout.LayoutParams button2LayoutParams = (ConstraintLayout.LayoutParams) tellFriendWhatsAppBtn.getLayoutParams();
        button2LayoutParams.bottomMargin = margin;
        tellFriendWhatsAppBtn.setLayoutParams(button2LayoutParams);
        tellFriendWhatsAppBtn.requestLayout();
    }
}
