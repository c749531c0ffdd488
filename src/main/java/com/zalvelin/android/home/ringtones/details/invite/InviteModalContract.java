/*
 * Pairs the invite modal's presenter side, InviteModalView, which handles the two taps, with its
 * screen side, InviteView, which shows the contact and closes the modal.
 */
package com.zalvelin.android.home.ringtones.details.invite;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public interface InviteModalContract {
    interface InviteModalView extends BasePresenter<InviteView> {
        void onInviteClicked();
        void onLaterClicked();
    }

    interface InviteView extends BaseView<InviteModalView> {
        void showInviteText(String name);
        void showProfileImage(String photoUri);
        void attachView();
    }
}
