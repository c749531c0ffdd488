/*
 * Supplies a holder whose item view is a bare, empty View, for list rows that must show nothing.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(Context context) {
        super(new View(context));
    }
}
