/*
 * Base row holder for the ringtones list. It carries the item currently shown and a PublishSubject
 * that emits row events to whoever subscribes through getSubject. onBind and onUnbind are empty
 * hooks for subclasses, and completeSubject ends the event stream.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;

import io.reactivex.subjects.PublishSubject;

public class RingtonesViewHolder extends RecyclerView.ViewHolder {

    private RingtonesItem item;
    /**
     * Created once per holder, so this one subject serves every item the holder is reused for
     * until completeSubject is called.
     */
    private PublishSubject<RingtoneEvent.EventType> subject = PublishSubject.create();

    RingtonesViewHolder(View itemView) {
        super(itemView);
    }

    public RingtonesItem getItem() {
        return item;
    }

    public void setItem(RingtonesItem item) {
        this.item = item;
    }

    public PublishSubject<RingtoneEvent.EventType> getSubject() {
        return subject;
    }

    public void onBind() {
        //Do nothing, for override purposes
    }

    public void onUnbind() {
        //Do nothing, for override purposes
    }

    /**
     * A completed PublishSubject stays completed, so after this call the holder can emit no
     * further events and late subscribers receive only the completion.
     */
    public void completeSubject() {
        getSubject().onComplete();
    }
}
