package com.zalvelin.android.util;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * {@link RecyclerView} adapter backed by a {@link Cursor} that has an "_id" column;
 * binds each {@link RecyclerView.ViewHolder} to the row at its position.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  protected boolean dataValid;

  protected int idColumnIndex;

  protected Cursor cursor;

  public CursorRecyclerAdapter(Cursor cursor) {
    setCursorInternal(cursor);
  }

  /**
   * setHasStableIds throws once observers are registered, so this works only before the adapter is
   * attached. Item ids come from the "_id" column, which must exist.
   */
  void setCursorInternal(Cursor cursor) {
    boolean cursorPresent = cursor != null;
    this.cursor = cursor;
    this.dataValid = cursorPresent;
    this.idColumnIndex = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
    setHasStableIds(true);
  }

  /**
   * Bind an existing view holder to the data pointed to by cursor
   * @param holder The view holder to bind
   * @param cursor The {@link Cursor} from which to get the data. The Cursor is already
   * moved to the correct position.
   */
  public abstract void bindCursorToViewHolder(VH holder, Cursor cursor);

  @Override
  public final void onBindViewHolder(VH holder, int position) {
    if(!dataValid) throw new IllegalStateException("this should only be called when the cursor is valid");
    if(!cursor.moveToPosition(position)) throw new IllegalStateException("couldn't move cursor to position " + position);
    bindCursorToViewHolder(holder, cursor);
  }

  @Override public void onViewRecycled(VH holder) {
    super.onViewRecycled(holder);
  }

  @Override
  public int getItemCount() {
    if(dataValid && cursor != null) {
      return cursor.getCount();
    } else {
      return 0;
    }
  }

  @Override
  public long getItemId(int position) {
    if(hasStableIds() && dataValid && cursor != null) {
      if(cursor.moveToPosition(position)) {
        return cursor.getLong(idColumnIndex);
      } else {
        return RecyclerView.NO_ID;
      }
    } else {
      return RecyclerView.NO_ID;
    }
  }

  /**
   * Closes the held cursor on detach; reattaching needs changeCursor with a fresh cursor.
   */
  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if(cursor != null) {
      cursor.close();
    }
  }

  /**
   * Closes the replaced cursor; use swapCursor to keep it open and take ownership of it.
   */
  public void changeCursor(Cursor cursor) {
    Cursor old = swapCursor(cursor);
    if(old != null) {
      old.close();
    }
  }

  public Cursor swapCursor(Cursor newCursor) {
    // Passing the same cursor returns null, so changeCursor does not close the cursor still in
    // use.
    if(newCursor == cursor) {
      return null;
    }
    Cursor oldCursor = cursor;
    cursor = newCursor;
    if(newCursor != null) {
      idColumnIndex = newCursor.getColumnIndexOrThrow("_id");
      dataValid = true;
      // notify the observers about the new cursor
      notifyDataSetChanged();
    } else {
      idColumnIndex = -1;
      dataValid = false;
      // notify the observers about the lack of a data set
      notifyDataSetChanged();
    }
    return oldCursor;
  }
}
