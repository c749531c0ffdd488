/*
 * Backs the post-call edit screen. On attach it reads the contact from the call info and asks the
 * view to show a "customize for" label. Each button click is published as an Action on a subject
 * that other code reads through getEvents. setCallInfo must run before attach, because attach
 * dereferences callInfo without a check.
 */
package com.zalvelin.android.postcall.edit;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PostCallEditPresenter extends BasePresenter<PostCallEditController> implements PostCallScreen {
    /**
     * A PublishSubject delivers each action only to the subscribers present at that moment, so
     * actions emitted before anyone subscribes are lost.
     */
    private Subject<Action> events = PublishSubject.create();

    // dependencies
    private TextHighlighter resources;

    // data
    private PhoneCall callInfo;

    public PostCallEditPresenter(PostCallEditController view, TextHighlighter resources) {
        super(view);
        this.resources = resources;
    }

    @Override
    protected void attach() {
        super.attach();
        Contact contact = callInfo.getContact();
        updateCustomizeLabel(contact);
    }

    /**
     * With no contact, the button keeps whatever visibility the layout gives it. Otherwise the
     * label is the customize_for string formatted with the contact's first name part or phone.
     */
    private void updateCustomizeLabel(Contact contact) {
        if (contact == null) {
            return;
        }
        String name = contact.getFirstPartOfNameOrPhone();
        String customize = resources.getFormattedString(R.string.customize_for, name);
        getView().setCustomizeLabel(customize);
    }

    public void setGlobal() {
        events.onNext(Action.SET_NEW_GLOBAL_CLICKED);
    }

    public void customizeForContact() {
        events.onNext(Action.CUSTOMIZE_FOR_CONTACT_CLICKED);
    }

    public void browseTrending() {
        events.onNext(Action.BROWSE_TRENDING_CLICKED);
    }

    public void setCallInfo(PhoneCall callInfo) {
        this.callInfo = callInfo;
    }

    public Subject<Action> getEvents() {
        return events;
    }

    @Override
    public boolean supportsReplay() {
        return false;
    }

    @Override
    public void onVideoFinished() {
    }

    public enum Action {
        SET_NEW_GLOBAL_CLICKED, CUSTOMIZE_FOR_CONTACT_CLICKED, BROWSE_TRENDING_CLICKED
    }
}
