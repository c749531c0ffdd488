/*
 * Shows the shared-ringtone modal. It inflates its layout, lets the presenter bind a contact once
 * the views exist, and sends the choose tap to the presenter, which closes the modal through
 * attachView. bindContact fills the avatar, title and description from a single Contact. The
 * presenter has to be set before onViewBound, because onViewBound calls start right away.
 */
package com.zalvelin.android.home.ringtones.details.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.ui.shared.ContactAvatarView;
import com.zalvelin.core.base.mvp.BasePresenter;

import timber.log.Timber;

public class SharedRingtoneModalController extends BaseController implements SharedRingtoneContract.SharedRingtoneView2 {
    private SharedRingtoneContract.SharedRingtoneView presenter;


    @BindView(R.id.sharedRingtoneModalTitleTxt)
    TextView sharedRingtoneModalTitleTxt;
    @BindView(R.id.sharedRingtoneModalAvatar)
    ContactAvatarView sharedRingtoneModalAvatar;
    @BindView(R.id.sharedRingtoneChooseButton)
    Button sharedRingtoneChooseButton;
    @BindView(R.id.sharedRingtoneModalDescriptionTxt)
    TextView sharedRingtoneModalDescriptionTxt;

    @Override
    public BasePresenter getPresenter() {
        return getSharedPresenter();
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast assumes the presenter passed in is a SharedRingtoneContract.SharedRingtoneView;
        // any other BasePresenter throws a ClassCastException.
        setSharedPresenter((SharedRingtoneContract.SharedRingtoneView) presenter);
    }

    public SharedRingtoneContract.SharedRingtoneView getSharedPresenter() {
        return presenter;
    }

    public void setSharedPresenter(SharedRingtoneContract.SharedRingtoneView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_shared_ringtone_modal, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        presenter.start();
    }


    /**
     * Only one id is listed, so the switch has a single case. A new clickable view needs its id in
     * the annotation and also a case here.
     */
    @OnClick({R.id.sharedRingtoneChooseButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sharedRingtoneChooseButton:
                presenter.onChooseClicked();
                break;
        }
    }
    /**
     * Needs a live activity; bindContact checks for one before it gets here.
     */
    private String getFormattedString(int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    @Override
    public void attachView() {
        // The modal closes by popping this controller from its router.
        getRouter().popController(this);
    }

    @Override
    public void bindContact(Contact contact) {
        // When getActivity() is null, the views keep their previous content and only an error is logged.
        if (getActivity() == null) {
            Timber.e("SharedRingtoneModalController::bindContact: getActivity is null!");
            return;
        }
        // getDimensionPixelSize turns the huge avatar text size into whole pixels before it
        // reaches the avatar view.
        sharedRingtoneModalAvatar
                .bindContact(contact, true, getActivity().getResources()
                        .getDimensionPixelSize(R.dimen.avatar_huge_text_size));

        // The title and the description both take the contact's first name part, or its phone, as
        // their only format argument.
        sharedRingtoneModalTitleTxt.setText(
                getFormattedString(R.string.shared_ringtone_modal_title,
                        contact.getFirstPartOfNameOrPhone()));

        sharedRingtoneModalDescriptionTxt.setText(
                getFormattedString(R.string.you_and_user_will_see_shared,
                        contact.getFirstPartOfNameOrPhone()));
    }
}
