/*
 * Shows the invite modal. It inflates its layout and, once the views are bound, has its presenter
 * fill in the contact's name and photo. Taps on the invite button and on the later text go to the
 * presenter, and the modal closes by removing itself from the router when attachView is called.
 * The presenter has to be set through setPresenter or setInvitePresenter before the view is bound,
 * because onViewBound calls start on it straight away.
 */
package com.zalvelin.android.home.ringtones.details.invite;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.core.base.mvp.BasePresenter;

public class InviteModalController extends BaseController implements InviteModalContract.InviteView {
    private InviteModalContract.InviteModalView presenter;

    @BindView(R.id.inviteModalTitleTxt)
    TextView inviteModalTitleTxt;
    @BindView(R.id.inviteModalProfileImg)
    ImageView inviteModalProfileImg;
    @BindView(R.id.inviteButton)
    Button inviteButton;

    @Override
    public BasePresenter getPresenter() {
        return getInvitePresenter();
    }

    /**
     * The cast assumes the presenter passed in is an InviteModalContract.InviteModalView; any
     * other BasePresenter fails here with a ClassCastException.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        setInvitePresenter((InviteModalContract.InviteModalView) presenter);
    }

    public InviteModalContract.InviteModalView getInvitePresenter() {
        return presenter;
    }

    public void setInvitePresenter(InviteModalContract.InviteModalView presenter) {
        this.presenter = presenter;
    }

    /**
     * Passing false makes the inflater use container only for layout parameters, without adding
     * the view to it.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_invite_modal, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        presenter.start();
    }

    /**
     * Both click sources share this handler, and the view id chooses the presenter call; an id
     * with no case is ignored.
     */
    @OnClick({R.id.inviteButton, R.id.inviteModalLaterTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inviteButton:
                presenter.onInviteClicked();
                break;
            case R.id.inviteModalLaterTxt:
                presenter.onLaterClicked();
                break;
        }
    }

    /**
     * Formats through the activity's resources, so it needs getActivity() to be non-null.
     */
    private String getFormattedString(int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    @Override
    public void showInviteText(String name) {
        inviteModalTitleTxt.setText(getFormattedString(R.string.share_the_fun_with_friend_name, name));
        inviteButton.setText(getFormattedString(R.string.invite_friend_name, name));
    }

    @Override
    public void showProfileImage(String photoUri) {
        // A null or empty URI skips the load, so the image view keeps whatever it already showed
        // and the placeholder is not applied.
        if (!TextUtils.isEmpty(photoUri)) {
            GlideManagers.glideWith(getActivity())
                    .load(photoUri)
                    .centerCrop()
                    .circleCrop()
                    .placeholderRes(R.drawable.ic_account_circle_white_24dp)
                    .into(inviteModalProfileImg);
        }
    }

    @Override
    public void attachView() {
        // The modal closes by popping this controller from its router; both presenter click paths
        // end here.
        getRouter().popController(this);
    }
}
