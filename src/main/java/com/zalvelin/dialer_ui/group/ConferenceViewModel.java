/*
 * Presenter that connects the CallManager's conference call to a ManageConferenceView. attach
 * stores the view and closes at once if no conference call exists. Otherwise it resolves a display
 * name for each member on the network scheduler and hands the list to the view on the Android main
 * thread. removeContact updates the view first, closes the screen when only two calls remain, then
 * hangs up the matching call. detach disposes pending work and drops the view; from then on
 * viewOrNoOp substitutes a do-nothing view, so late calls such as close or removeContact are
 * logged and ignored.
 */
package com.zalvelin.dialer_ui.group;

import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.call.CallContact;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

public class ConferenceViewModel {
    private final ContactNameResolver contactNameResolver;
    private final CallManager callManager;
    private final SchedulerProvider schedulers;
    private ManageConferenceView view;
    /**
     * clear() in detach disposes pending lookups but leaves the container usable, so a later
     * attach can add to it again.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ConferenceViewModel(CallManager callManager, ContactNameResolver contactNameResolver, SchedulerProvider schedulers) {
        this.callManager = callManager;
        this.contactNameResolver = contactNameResolver;
        this.schedulers = schedulers;
    }

    public void attach(ManageConferenceView view) {
        this.view = view;

        if (callManager.getCallList().getConferenceCall() == null) {
            Timber.e("The conference call is null!");
            // The view is already stored at this point, so this close reaches the real view and
            // nothing is subscribed.
            close();
            return;
        }
        // The member set is read here on the calling thread; only the name lookups run later on
        // the network scheduler.
        Set<VyngCall> calls = callManager.getCallList().getConferenceCall().getMembers();
        disposables.add(Single.fromCallable(() -> toContacts(calls))
                .subscribeOn(schedulers.getNetworkScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(viewOrNoOp()::setContacts, Timber::i));
    }

    /**
     * Each member's id serves as its number and is paired with the resolver's name for it; an
     * empty set yields an empty list.
     */
    private List toContacts(Set set) throws Exception {
        List contacts = new ArrayList();
        for (VyngCall call : (Set<VyngCall>) set) {
            String number = call.getId();
            contacts.add(new CallContact(number, contactNameResolver.getContactName(number)));
        }
        return contacts;
    }

    public void close() {
        viewOrNoOp().close();
    }

    public void removeContact(CallContact contact) {
        viewOrNoOp().removeContact(contact);

        // With only two calls left, removing one ends the conference, so the screen closes.
        if (callManager.getCallList().getCallCount() == 2) {
            viewOrNoOp().close();
        }

        // Looks the call up by the contact's number, which toContacts took from the call id.
        VyngCall call = callManager.findCall(contact.getNumber());
        call.hangUpOrReject();
    }

    public void detach() {
        disposables.clear();
        view = null;
    }

    /**
     * Falls back to an anonymous implementation whose three methods do nothing, logging an error
     * each time the view is missing.
     */
    private ManageConferenceView viewOrNoOp() {
        if (view == null) {
            Timber.e("ManageConferencePresenter::getView: Tried to get view when it was null");
            return new ManageConferenceView() {
                @Override
                public void close() {

                }

                @Override
                public void setContacts(List<CallContact> contacts) {

                }

                @Override
                public void removeContact(CallContact contact) {

                }
            };
        } else {
            return view;
        }
    }
}
