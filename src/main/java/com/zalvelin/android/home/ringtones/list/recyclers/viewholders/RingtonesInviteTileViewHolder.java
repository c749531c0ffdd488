/*
 * Inflates the invite tile and turns a tap on its root view into a CREATE_CLICKED event on the
 * superclass subject. The icon and text views are bound but not changed by this code.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;

public class RingtonesInviteTileViewHolder extends RingtonesViewHolder {
    @BindView(R.id.inviteContactRootView)
    ConstraintLayout inviteContactRootView;
    @BindView(R.id.inviteIcon)
    ImageView inviteIcon;
    @BindView(R.id.inviteTxt)
    TextView inviteTxt;

    public RingtonesInviteTileViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtones_invite_tile, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItem(RingtonesItem item) {
        // Only stores the item; the tile's content comes from the layout whatever item is passed.
        super.setItem(item);
    }

    @OnClick({
            R.id.inviteContactRootView,
    })
    public void onViewClicked(View view) {
        // Only the root id is bound, so the switch has a single case, and any other id would emit
        // nothing.
        switch (view.getId()) {
            case R.id.inviteContactRootView:
                getSubject().onNext(RingtoneEvent.EventType.CREATE_CLICKED);
                break;
        }
    }
}
