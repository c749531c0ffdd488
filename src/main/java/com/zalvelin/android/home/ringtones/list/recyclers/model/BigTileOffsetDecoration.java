/*
 * Item decoration that, for each child whose view type is the CONTACT_BIG_TILE ordinal, derives a
 * column index from its adapter position shifted back by two, modulo spanCount.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.model;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BigTileOffsetDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public BigTileOffsetDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemViewType(position) == RingtonesItem.ItemType.CONTACT_BIG_TILE.ordinal()) {
            // Example: with spanCount 2, adapter position 5 becomes 3, and 3 % 2 gives column 1.
            position -= 2;
            // The column is computed, but no offsets are applied to outRect.
            int column = position % spanCount;
        }
    }
}
