/*
 * Presenter for the shared-ringtone invite widget. refresh builds a short name from the call's
 * contact or number and passes it to the view's showInviteText. An invite click emits
 * INVITE_CLICKED on a subject that outside code reads through getActions and that completes on
 * destroy. setCallInfo must run before refresh, since updateTitle reads the call.
 */
package com.zalvelin.android.postcall.sr;

import android.text.TextUtils;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.android.base.mvp.BasePresenter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PostCallSrScreen extends BasePresenter<PostCallSharedRingtoneController> implements PostCallScreen {
    private Subject<SrAction> actions = PublishSubject.create();

    private PhoneCall call;

    public PostCallSrScreen(PostCallSharedRingtoneController controller) {
        super(controller);
    }

    @Override
    public void attach() {
        super.attach();
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Completing the subject ends every subscription, and later onNext calls are ignored.
        actions.onComplete();
    }

    @Override
    public void onVideoFinished() {

    }

    @Override
    public boolean supportsReplay() {
        return false;
    }

    public void onInviteClicked() {
        getActions().onNext(SrAction.INVITE_CLICKED);
    }

    public Subject<SrAction> getActions() {
        return actions;
    }

    public void setCallInfo(PhoneCall call) {
        this.call = call;
    }

    // Falls back from the contact's display name to its phone, or to the raw number without a contact
    private void updateTitle() {
        Contact contact = getContact();

        // TextUtils.isEmpty treats both a null and an empty display name as missing.
        String shortName = contact == null
                ? call.getNumber()
                : !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : contact.getFormattedPhone();

        getView().showInviteText(shortName);
    }

    public enum SrAction {
        PLAY_CLICKED, CALL_CLICKED, MESSAGE_CLICKED, MENU_CLICKED, CONTACT_CLICKED, POSITIVE_CLICKED, NEGATIVE_CLICKED, INVITE_CLICKED, CLOSE
    }

    private Contact getContact() {
        return call.getContact();
    }

    public void refresh() {
        updateTitle();
    }
}
