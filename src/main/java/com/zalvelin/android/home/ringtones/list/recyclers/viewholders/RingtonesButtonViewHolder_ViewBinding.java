/*
 * ButterKnife binding for the button holder in which every view is optional. A missing view leaves
 * its field or listener unset instead of throwing, so one holder can serve two layouts. unbind
 * clears the field and any listeners that were attached, and throws IllegalStateException on a
 * second call.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesButtonViewHolder_ViewBinding implements Unbinder {
    private RingtonesButtonViewHolder target;
    private View btnInviteFriendsItem;
    private View btnSearchAllItem;

    public RingtonesButtonViewHolder_ViewBinding(final RingtonesButtonViewHolder target, View source) {
        this.target = target;

        // Returns null when the id is absent but still checks the type when the view exists.
        target.noVyngFriends = Utils.findOptionalViewAsType(source, R.id.no_vyng_friends, "field 'noVyngFriends'", TextView.class);
        View view;
        // A missing button just leaves btnInviteFriendsItem null and adds no listener.
        view = source.findViewById(R.id.inviteFriendsButton);
        if (view != null) {
            btnInviteFriendsItem = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onInviteFriendsButtonClicked();
                }
            });
        }
        view = source.findViewById(R.id.searchAllButton);
        if (view != null) {
            btnSearchAllItem = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onSearchAllButtonClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        RingtonesButtonViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noVyngFriends = null;

        // The null checks mirror the constructor, so only listeners that were set get removed.
        if (btnInviteFriendsItem != null) {
            btnInviteFriendsItem.setOnClickListener(null);
            btnInviteFriendsItem = null;
        }

        if (btnSearchAllItem != null) {
            btnSearchAllItem.setOnClickListener(null);
            btnSearchAllItem = null;
        }
    }
}
