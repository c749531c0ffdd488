/*
 * Lists contacts read from a database cursor, all with a single row type, and highlights the
 * current search query in each row. Cursor handling lives in CursorRecyclerAdapter. This class
 * overrides its bindCursorToViewHolder hook to pass the cursor, query and media to
 * SetVideoContactViewHolder rows. Each row's tap events are forwarded into the adapter's own
 * selectionSubject, and those forwarding subscriptions build up in disposables until
 * clearDisposables is called.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.CursorRecyclerAdapter;

public class SetVideoCursorAdapter extends CursorRecyclerAdapter {

  private String query = "";
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private io.reactivex.subjects.PublishSubject<SetVideoEvent> selectionSubject = io.reactivex.subjects.PublishSubject.create();
  private Media media;

  public SetVideoCursorAdapter() {
    // Starts without a cursor.
    super(null);
  }

  public void setQuery(String query) {
    // Stored in lowercase because SetVideoContactViewHolder.highlightMatches searches the
    // lowercased contact name for it; a null query throws here.
    this.query = query.toLowerCase();
  }

  public void setMedia(Media media) {
    this.media = media;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createContactViewHolder(parent, viewType);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Every holder is created as a SetVideoContactViewHolder, so the cast holds; recycleContact
    // also calls super.
    recycleContact((SetVideoContactViewHolder) holder);
  }

  @Override
  public void bindCursorToViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
    bindContact((SetVideoContactViewHolder) holder, cursor);
  }

  public SetVideoContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
    SetVideoContactViewHolder holder = new SetVideoContactViewHolder(parent);
    // One forwarding subscription per created holder, kept in disposables until clearDisposables.
    disposables.add(holder.getSelectionSubject()
        .doOnNext(getSelectionSubject()::onNext)
        .subscribe());
    return holder;
  }

  public io.reactivex.subjects.PublishSubject<SetVideoEvent> getSelectionSubject() {
    return selectionSubject;
  }

  public void bindContact(SetVideoContactViewHolder holder, Cursor cursor) {
    // A null or closed cursor returns early and leaves the row showing whatever it last displayed.
    if (cursor == null || cursor.isClosed()) {
      return;
    }
    holder.bind(cursor, query, media);
  }

  public void recycleContact(SetVideoContactViewHolder holder) {
    holder.recycle();
    super.onViewRecycled(holder);
  }

  @Override
  public Cursor swapCursor(Cursor cursor) {
    return super.swapCursor(cursor);
  }

  public void clearDisposables() {
    disposables.clear();
  }
}
