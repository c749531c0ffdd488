/*
 * RecyclerView adapter that shows one row per CallContact, each with its name, number and a
 * decline button. Decline taps do not change the list here; they are published on removeRequests
 * for a subscriber, which in this code is ManageConferenceController, forwarding them to
 * ConferenceViewModel. The presenter then calls back through the view into removeContact, which
 * deletes the row and animates its removal. setContacts replaces the whole list and redraws every
 * row.
 */
package com.zalvelin.dialer_ui.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.vyng_dialer_ui.R;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import me.zalvelin.dialer.core.model.call.CallContact;

class ManageConferenceAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 until setContacts runs.
     */
    private List<CallContact> contacts = new ArrayList<>();

    /**
     * PublishSubject delivers only to current subscribers, so taps made before anyone subscribes
     * are lost.
     */
    private PublishSubject<CallContact> removeRequests = PublishSubject.create();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCallViewHolder((CallViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return createCallViewHolder(parent, viewType);
    }

    public CallViewHolder createCallViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false);
        return new CallViewHolder(view);
    }

    public void bindCallViewHolder(CallViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(List<CallContact> contacts) {
        // Keeps the caller's list itself, so removeContact later removes from that same list.
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public Subject<CallContact> getRemoveRequests() {
        return removeRequests;
    }

    public void removeContact(CallContact contact) {
        // Relies on CallContact.equals to find the row; the same index drives both the removal and
        // notifyItemRemoved so the animation matches the data.
        int toRemove = contacts.indexOf(contact);
        contacts.remove(toRemove);
        notifyItemRemoved(toRemove);
    }

    public class CallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profilePicture)
        ImageView profilePicture;
        @BindView(R.id.contactName)
        TextView contactName;
        @BindView(R.id.contactNumber)
        TextView contactNumber;
        @BindView(R.id.declineCall)
        View declineCall;

        public CallViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(CallContact contact) {
            // Only a non-null empty name hides the label; a null name keeps it visible, and
            // TextView shows null text as empty.
            if (contact.getName() != null && contact.getName().isEmpty()) {
                contactName.setVisibility(View.GONE);
            } else {
                contactName.setVisibility(View.VISIBLE);
                contactName.setText(contact.getName());
            }

            contactNumber.setText(contact.getNumber());
            // The listener is replaced on each bind, so a recycled holder reports the contact it
            // currently shows.
            declineCall.setOnClickListener(view -> onDeclineClicked(contact, view));
        }

        private void onDeclineClicked(CallContact contact, View view) {
            removeRequests.onNext(contact);
        }
    }
}
