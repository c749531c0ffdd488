// Replaces beloo's ChipsLayoutManager (library not served): a RecyclerView layout manager that flows items into wrapping rows, members named as the files call them.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Items flow left to right and wrap into new rows. */
    public static final int HORIZONTAL = 1;

    private final int orientation;

    ChipsLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** newBuilder(context) */
    public static Builder a(Context context) {
        return new Builder();
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The orientation field is never read here: items always flow into left-to-right rows.
        // Every item is laid out at once and the view does not scroll, unlike the library, which
        // scrolls and lays out only the chips in view.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            if (x > left && x + fullW > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + fullW, y + h + lp.topMargin + lp.bottomMargin);
            x += fullW;
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
    }

    public static class Builder {
        private int orientation = HORIZONTAL;

        /** setOrientation(orientation) */
        public Builder a(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** build() */
        public ChipsLayoutManager a() {
            return new ChipsLayoutManager(orientation);
        }
    }
}
