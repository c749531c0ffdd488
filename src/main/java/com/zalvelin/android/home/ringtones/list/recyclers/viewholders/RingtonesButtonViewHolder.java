/*
 * Row holder shared by the invite and search-all buttons; the layout passed in decides which of
 * its optional views exist. When present, the no_vyng_friends text is filled from a string
 * resource formatted with c_2.a("eyes").d(). The two optional buttons emit CREATE_CLICKED and
 * SEARCH_ALL_CLICKED.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.b.a.c_2;
import com.zalvelin.android.R;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;

public class RingtonesButtonViewHolder extends RingtonesViewHolder {
    /**
     * Null when the inflated layout has no such view, hence the check in the constructor.
     */
    @BindView(R.id.no_vyng_friends)
    TextView noVyngFriends;

    public RingtonesButtonViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes,
                        parent, false));
        ButterKnife.bind(this, itemView);

        if (noVyngFriends != null) {
            noVyngFriends.setText(
                    parent.getContext()
                            .getString(R.string.why_no_vyng_friends, c_2.a("eyes")
                            .d())
            );
        }
    }

    /**
     * Other row types are only logged, and the holder still keeps the item.
     */
    @Override
    public void setItem(final RingtonesItem item) {
        super.setItem(item);
        if (item.getType() != RingtonesItem.ItemType.INVITE_BUTTON
                && item.getType() != RingtonesItem.ItemType.SEARCH_BUTTON) {
            Timber.e("InviteFriendsViewHolder::bind: wrong item type!");
        }
    }

    @Optional
    @OnClick(R.id.inviteFriendsButton)
    void onInviteFriendsButtonClicked() {
        getSubject().onNext(RingtoneEvent.EventType.CREATE_CLICKED);
    }

    @Optional
    @OnClick(R.id.searchAllButton)
    void onSearchAllButtonClicked() {
        getSubject().onNext(RingtoneEvent.EventType.SEARCH_ALL_CLICKED);
    }
}
