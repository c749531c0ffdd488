/*
 * Inflates the section-header row and shows an item's key as its header text.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;

import timber.log.Timber;

public class RingtonesHeaderViewHolder extends RingtonesViewHolder {
    @BindView(R.id.headerTxt)
    TextView headerTxt;

    public RingtonesHeaderViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves it to the list to add the row to its parent;
        // binding must come after inflation.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtones_header, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItem(RingtonesItem item) {
        super.setItem(item);

        // A non-header item is still stored by super.setItem but only logged, so the text keeps
        // its previous value.
        if (item.getType() != RingtonesItem.ItemType.HEADER){
            Timber.e("HeaderViewHolder::bind: wrong item type!");
        } else {
            headerTxt.setText(item.getKey());
        }
    }
}
