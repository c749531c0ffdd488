/*
 * Presenter for the shared-ringtone modal. The constructor registers it as the view's presenter,
 * start hands the contact to the view for display, and the choose tap closes the modal. stop
 * completes actionSubject.
 */
package com.zalvelin.android.home.ringtones.details.shared;

import com.zalvelin.android.home.ringtones.list.RingtoneEvent;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.base.mvp.BaseView;

import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class SharedRingtoneViewImpl implements SharedRingtoneContract.SharedRingtoneView {
    private SharedRingtoneContract.SharedRingtoneView2 view;
    private PublishSubject<RingtoneEvent> actionSubject = PublishSubject.create();
    private Contact contact;


    @Override
    public BaseView getView() {
        return getSharedView();
    }

    public SharedRingtoneViewImpl(SharedRingtoneContract.SharedRingtoneView2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A null contact is only logged, and the view keeps its layout content rather than failing
        // inside bindContact.
        if (contact != null) {
            view.bindContact(contact);
        } else {
            Timber.e("SharedRingtoneModalPresenter::start: contact is null!");
        }
    }

    @Override
    public void stop() {
        actionSubject.onComplete();

    }

    public SharedRingtoneContract.SharedRingtoneView2 getSharedView() {
        return view;
    }


    @Override
    public void onChooseClicked() {
        view.attachView();
    }

}
