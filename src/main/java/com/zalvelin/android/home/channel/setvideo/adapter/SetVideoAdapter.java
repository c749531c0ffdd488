/*
 * Displays a mixed list in which each SectionItem carries a ViewType ordinal: a plain contact, the
 * My Ringtone row, or a section title. onCreateViewHolder and onBindViewHolder both map that
 * ordinal through ViewType.fromOrdinal to pick the holder and the data it receives. The shared
 * media decides which rows show as already set. Tap events from each contact and My Ringtone
 * holder are forwarded into the adapter's own selectionSubject, so callers subscribe once here.
 * The forwarding subscriptions collect in disposables until clearDisposables is called, and
 * setItems and setMedia only store values, so refresh must follow them.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalvelin.android.home.channel.setvideo.contacts.SectionItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;

import java.util.ArrayList;
import java.util.List;

public class SetVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<SectionItem> items = new ArrayList<>();
  private Media media;
  /**
   * Holds one forwarding subscription per created holder, not per bind, so it grows with the
   * number of holders RecyclerView creates.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private io.reactivex.subjects.PublishSubject<SetVideoEvent> selectionSubject = io.reactivex.subjects.PublishSubject.create();

  public void refresh() {
    notifyDataSetChanged();
  }

  public void setMedia(Media media) {
    this.media = media;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (ViewType.fromOrdinal(viewType)) {
      case DEFAULT:
        return createContactViewHolder(parent);
      case MY_RINGTONE:
        return createMyRingtoneViewHolder(parent);
      case TITLE:
        return createTitleViewHolder(parent);
      default:
        // Unreachable while the switch covers all three ViewType constants; an ordinal outside
        // them throws inside fromOrdinal first.
        return null;
    }
  }
  private RecyclerView.ViewHolder createMyRingtoneViewHolder(ViewGroup parent) {
    MyRingtoneSetVideoContactViewHolder holder = new MyRingtoneSetVideoContactViewHolder(parent);
    // doOnNext pushes each holder event into the adapter's subject; the empty subscribe only
    // starts the chain.
    disposables.add(holder.getSelectionSubject()
        .doOnNext(getSelectionSubject()::onNext)
        .subscribe());
    return holder;
  }
  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  private TitleViewHolder createTitleViewHolder(ViewGroup parent) {
    return new TitleViewHolder(parent);
  }

  private SetVideoContactViewHolder createContactViewHolder(ViewGroup parent) {
    SetVideoContactViewHolder holder = new SetVideoContactViewHolder(parent);
    disposables.add(holder.getSelectionSubject()
        .doOnNext(getSelectionSubject()::onNext)
        .subscribe());
    return holder;
  }

  public io.reactivex.subjects.PublishSubject<SetVideoEvent> getSelectionSubject() {
    return selectionSubject;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type comes from the item at this position, so it must match the holder created for the
    // same ordinal or the casts below fail.
    switch (ViewType.fromOrdinal(items.get(position).getViewType())) {
      case DEFAULT:
        SetVideoContactViewHolder contactHolder = (SetVideoContactViewHolder) holder;
        Contact contact = items.get(position).getContact();
        // Every contact row gets the same media, so each holder can mark whether its contact is
        // already set to it.
        contactHolder.bindContact(contact, media);
        break;
      case MY_RINGTONE:
        ((MyRingtoneSetVideoContactViewHolder) holder).bind(media);
        break;
      case TITLE:
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        String title = items.get(position).getTitle();
        viewHolder.setTitle(title);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void clearDisposables() {
    disposables.clear();
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Title rows hold nothing to release, so only the two other types get recycle; super runs for
    // every holder.
    switch (ViewType.fromOrdinal(holder.getItemViewType())) {
      case DEFAULT:
        ((SetVideoContactViewHolder) holder).recycle();
        break;
      case MY_RINGTONE:
        ((MyRingtoneSetVideoContactViewHolder) holder).recycle();
        break;
    }
    super.onViewRecycled(holder);
  }

  public List<SectionItem> getItems() {
    return items;
  }

  /**
   * Stores the caller's list by reference and does not notify; call refresh afterwards.
   */
  public void setItems(List<SectionItem> items) {
    this.items = items;
  }

  public enum ViewType {
    DEFAULT, MY_RINGTONE, TITLE;

    /**
     * values() returns a new array on each call, so it is cached once here.
     */
    private static final ViewType[] VALUES = ViewType.values();

    /**
     * Maps a view-type int back to its constant, e.g. 1 gives MY_RINGTONE; a value outside 0 to 2
     * throws ArrayIndexOutOfBoundsException and a null Integer throws NullPointerException on
     * unboxing.
     */
    public static ViewType fromOrdinal(Integer ind) {
      return VALUES[ind];
    }
  }
}
