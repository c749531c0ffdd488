/*
 * Feeds a RecyclerView from an in-memory list of ContactItem, choosing a header or a contact row
 * holder from each item's view type. Clicks from every row holder are merged into one
 * PublishSubject, which contactClicks exposes. Each row holder's click subscription is collected
 * in a shared CompositeDisposable. release should be the last call: it releases the visible
 * holders, drops the click subscriptions and completes the subject, and after that no further
 * clicks are delivered.
 */
package com.zalvelin.android.home.contactslist.adapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.home.contactslist.adapter.holders.ContactViewHolder;
import com.zalvelin.android.home.contactslist.adapter.holders.ContactsListHeaderViewHolder;
import com.zalvelin.android.home.contactslist.adapter.holders.ContactsListSimpleViewHolder;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    /**
     * Passed to each contact row holder; header holders never receive it.
     */
    private TextHighlighter cache;

    /**
     * Set in onAttachedToRecyclerView and read only by release, to reach the holders currently on
     * screen.
     */
    private RecyclerView recyclerView;

    private List<ContactItem> contactItems = new ArrayList<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Single outlet for clicks from all row holders. Once release completes it, later onNext calls
     * are ignored.
     */
    private PublishSubject<Contact> contactSubject = PublishSubject.create();

    public ContactsListAdapter(TextHighlighter cache) {
        this.cache = cache;
    }

    public Observable<Contact> contactClicks() {
        return contactSubject;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder viewHolder;

        // The value comes from getItemViewType. 0 builds a header with no click wiring, 1 builds a
        // contact row whose clicks are subscribed, and any other value, for example 2, throws
        // here.
        switch (viewType) {
            case 0:
                viewHolder = new ContactsListHeaderViewHolder(parent);
                break;
            case 1:
                viewHolder = new ContactsListSimpleViewHolder(parent, cache);
                // Holders are recycled, so this subscription is made once per created holder, not
                // once per bind. It is kept in disposables so that release can cancel it.
                disposables.add(viewHolder.contactClicks()
                        .subscribe(contact -> onContactClicked(contact),
                                throwable -> logError(throwable)));
                break;
            default:
                throw new IllegalArgumentException("Incorrect view type");
        }

        return viewHolder;

    }

    private void onContactClicked(Contact contact) throws Exception {
        contactSubject.onNext(contact);
    }

    private static void logError(Throwable throwable) throws Exception {
        Timber.d(throwable, "ContactsListAdapter::onCreateViewHolder:");
    }

    @Override
    public void onViewDetachedFromWindow(ContactViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewAttachedToWindow(ContactViewHolder bindHolder) {
        super.onViewAttachedToWindow(bindHolder);
        bindHolder.onAttached();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(contactItems.get(position));
    }

    @Override
    public int getItemCount() {
        return contactItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must return 0 or 1, otherwise onCreateViewHolder throws.
        return contactItems.get(position).getViewType();
    }

    public void release(){

        if(recyclerView != null){
            // Only children that are currently laid out are visited; holders waiting in the
            // recycled pool are not reached.
            int count = recyclerView.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                ContactViewHolder vh = ((ContactViewHolder)recyclerView.getChildViewHolder(child));
                if(vh!=null){
                    vh.release();
                }
            }
        }

        // clear disposes the subscriptions but leaves the composite usable for later holders.
        disposables.clear();
        contactSubject.onComplete();
    }

    public void setItems(List<ContactItem> items) {
        // The list is stored as given, not copied. refresh then redraws every row.
        this.contactItems = items;
        refresh();
    }
}
