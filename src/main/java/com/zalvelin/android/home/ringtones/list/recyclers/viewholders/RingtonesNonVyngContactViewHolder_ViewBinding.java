/*
 * Wires a RingtonesNonVyngContactViewHolder to its inflated item view. The constructor finds the
 * avatar and the two text views by id and stores them in the holder's fields. It also connects
 * both the row root and the set-ringtone button to the holder's single onViewClicked callback.
 * unbind reverses all of this by nulling the holder fields and detaching both listeners, and it
 * can run only once per binding.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.shared.ContactAvatarView;

public class RingtonesNonVyngContactViewHolder_ViewBinding implements Unbinder {
    private RingtonesNonVyngContactViewHolder target;

    /**
     * Kept only so unbind can detach the click listener installed here, since the holder has no
     * field for this view.
     */
    private View viewNonVyngContactRoot;

    private View viewSetRingtone;

    public RingtonesNonVyngContactViewHolder_ViewBinding(final RingtonesNonVyngContactViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is of another
        // type, so a layout lacking any of these views fails during binding, not later.
        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ContactAvatarView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
        target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.nonVyngContactRootView, "method 'onViewClicked'");
        viewNonVyngContactRoot = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // finished being handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The row and the button call the same handler, so the holder cannot tell which of the two
        // was tapped.
        view = Utils.findRequiredView(source, R.id.setRingtone, "method 'onViewClicked'");
        viewSetRingtone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RingtonesNonVyngContactViewHolder target = this.target;
        // target is cleared just below, so a second unbind call on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profilePicture = null;
        target.contactName = null;
        target.contactNumber = null;

        // Removing the listeners matters because each anonymous listener captures the holder, and
        // the views would otherwise keep it reachable.
        viewNonVyngContactRoot.setOnClickListener(null);
        viewNonVyngContactRoot = null;
        viewSetRingtone.setOnClickListener(null);
        viewSetRingtone = null;

    }
}
