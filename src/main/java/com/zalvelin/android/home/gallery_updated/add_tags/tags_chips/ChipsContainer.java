/*
 * Sets up a RecyclerView that lays out tag chips with ChipsLayoutManager, turns nested scrolling
 * off and adds a per-item margin decoration. Every constructor runs the same setUp, so views built
 * from XML and views built in code get the same layout. The inner decoration reads two dimension
 * resources once. It gives every child horizontal margins, and adds vertical margins only to
 * adapter positions before the final one.
 */
package com.zalvelin.android.home.gallery_updated.add_tags.tags_chips;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.zalvelin.android.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ChipsContainer extends RecyclerView {

  /**
   * Handed out only as an Observable, so callers can subscribe but cannot push items through it.
   */
  private PublishSubject<String> itemsPublisher = PublishSubject.create();

  public ChipsContainer(Context context) {
    super(context);
    setUp();
  }

  public ChipsContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUp();
  }

  public ChipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUp();
  }

  public Observable<String> getItemsInsertedDeletedPublisher() {
    return itemsPublisher;
  }

  private void setUp() {
    setLayoutManager(ChipsLayoutManager.a(getContext()).a(1).a());
    setNestedScrollingEnabled(false);
    addItemDecoration(new MarginDecoration(getContext()));
  }

  private class MarginDecoration extends ItemDecoration {
    private final int horizontalMargin;
    private final int verticalMargin;

    MarginDecoration(Context context) {
      horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.chips_horizontal_margin);
      verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.chips_vertical_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.right = horizontalMargin;
      outRect.left = horizontalMargin;

      if (parent != null) {
        int position = parent.getChildAdapterPosition(view);
        // The last item (the input field) gets no vertical margin
        int last = parent.getAdapter().getItemCount() - 1;
        // A view not bound to an adapter item reports position -1 and is skipped here. With three
        // items, last is 2, so only positions 0 and 1 get top and bottom margins.
        if (position >= 0 && position < last) {
          outRect.top = verticalMargin;
          outRect.bottom = verticalMargin;
        }
      }
    }
  }
}
