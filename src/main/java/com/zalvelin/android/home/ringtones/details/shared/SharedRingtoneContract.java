/*
 * Pairs the shared-ringtone modal's screen side, SharedRingtoneView2, which shows a contact and
 * closes itself, with its presenter side, SharedRingtoneView, which handles the choose tap.
 */
package com.zalvelin.android.home.ringtones.details.shared;

import com.zalvelin.android.model.Contact;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public interface SharedRingtoneContract {

    interface SharedRingtoneView2 extends BaseView<SharedRingtoneView> {
        void attachView();

        void bindContact(Contact contact);
    }

    interface SharedRingtoneView extends BasePresenter<SharedRingtoneView2> {
        void onChooseClicked();
    }
}
