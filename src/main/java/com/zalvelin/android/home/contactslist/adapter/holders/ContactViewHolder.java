package com.zalvelin.android.home.contactslist.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.model.Contact;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base row of the contacts lists; rows that react to taps push the tapped contact to
 * contactClicks().
 */
public abstract class ContactViewHolder extends RecyclerView.ViewHolder {

    /**
     * One subject per holder for its whole life; subscribers must resubscribe if they want a
     * rebound row's taps.
     */
    protected final PublishSubject<Contact> clicks = PublishSubject.create();

    protected ContactViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ContactItem item);

    public Observable<Contact> contactClicks() {
        return clicks;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    /**
     * Ends the click stream; the row sends nothing afterwards.
     */
    public void release() {
        // Dropping the listener also drops the lambda's hold on this holder.
        itemView.setOnClickListener(null);
        // Once completed, the subject drops any later onNext, so a late tap emits nothing.
        clicks.onComplete();
    }
}
