/*
 * Screen for managing a conference call, acting as the ManageConferenceView for
 * ConferenceViewModel. After its layout is bound it gets the presenter injected, installs the
 * toolbar as the action bar with an up arrow, builds the adapter, subscribes to its decline
 * requests and finally attaches the presenter. The presenter drives it back through close,
 * setContacts and removeContact, which pop the screen or forward to the adapter. onDestroyView
 * disposes the subscription and detaches the presenter before the base class tears down the view.
 */
package com.zalvelin.dialer_ui.group;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalvelin.dialer_ui.base.BaseController;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.vyng_dialer_ui.R;

import java.util.List;

import me.zalvelin.dialer.core.model.call.CallContact;

public class ManageConferenceController extends BaseController implements ManageConferenceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contacts_recycler)
    RecyclerView contactsRecycler;
    /**
     * Non-private so ConferenceInjector can assign it; null until injection in onViewBound.
     */
    ConferenceViewModel presenter;
    private ManageConferenceAdapter adapter;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_manage_conference, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Must run before presenter.attach below, since presenter is null until injected.
        DialerUiComponentManager.getInstance().getComponent().inject(this);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        adapter = new ManageConferenceAdapter();
        // Subscribed before the adapter is attached, so rows cannot publish decline taps with no
        // subscriber.
        disposables.add(adapter.getRemoveRequests()
                .subscribe(this::onContactRemoveRequested));
        contactsRecycler.setAdapter(adapter);
        contactsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs last because attach may call close or setContacts at once, and setContacts needs
        // the adapter created above.
        presenter.attach(this);
    }

    private void onNavigationClick(View view) {
        presenter.close();
    }

    private void onContactRemoveRequested(CallContact contact) throws Exception {
        presenter.removeContact(contact);
    }

    @Override
    protected void onDestroyView(View view) {
        // Stops decline forwarding before detach, so no tap reaches the presenter after its view
        // is dropped.
        disposables.clear();
        presenter.detach();
        super.onDestroyView(view);
    }

    @Override
    public void close() {
        // Removes this screen from the router's back stack.
        getRouter().popCurrentController();
    }

    @Override
    public void setContacts(List<CallContact> contacts) {
        adapter.setContacts(contacts);
    }

    @Override
    public void removeContact(CallContact contact) {
        adapter.removeContact(contact);
    }
}
