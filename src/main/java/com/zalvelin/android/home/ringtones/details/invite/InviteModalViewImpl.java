/*
 * Presenter for the invite modal. The constructor registers it with the view, and start pushes the
 * contact's short name and photo URI to the view. Either tap closes the modal, but the invite tap
 * first emits a CREATE RingtoneEvent on actionSubject. stop completes actionSubject, and any later
 * onNext is ignored.
 */
package com.zalvelin.android.home.ringtones.details.invite;

import com.zalvelin.android.home.ringtones.list.RingtoneEvent;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.base.mvp.BaseView;

import io.reactivex.subjects.PublishSubject;

public class InviteModalViewImpl implements InviteModalContract.InviteModalView {
    private InviteModalContract.InviteView view;
    private PublishSubject<RingtoneEvent> actionSubject = PublishSubject.create();
    private Contact contact;


    @Override
    public BaseView getView() {
        return getInviteView();
    }

    public InviteModalViewImpl(InviteModalContract.InviteView view) {
        this.view = view;
        // Registering here gives the view its presenter before onViewBound calls start.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showInviteText(contact.getFirstPartOfNameOrPhone());
        view.showProfileImage(contact.getPhotoUri());
    }

    @Override
    public void stop() {
        actionSubject.onComplete();

    }

    public InviteModalContract.InviteView getInviteView() {
        return view;
    }

    @Override
    public void onInviteClicked() {
        actionSubject.onNext(new RingtoneEvent(RingtoneEvent.RingtoneEventType.CREATE));
        view.attachView();
    }

    @Override
    public void onLaterClicked() {
        view.attachView();
    }
}
