/*
 * ButterKnife binding that ButterKnife.bind creates for the big contact tile. The constructor
 * looks up each required view by id, casts it into the holder's field and gives it a debouncing
 * click listener that forwards to onViewClicked, keeping each view so unbind can detach it. unbind
 * clears the holder's fields and these listeners and drops the target; calling it a second time
 * throws IllegalStateException.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.shared.ContactAvatarView;

public class RingtonesBigContactViewHolder_ViewBinding implements Unbinder {
    private RingtonesBigContactViewHolder target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View backgroundPictureView;
    private View contactAvatarView;
    private View contactNameView;
    private View syncIconView;
    private View waitVyngInstallIconView;

    public RingtonesBigContactViewHolder_ViewBinding(final RingtonesBigContactViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.backgroundPicture, "field 'backgroundPicture' and method 'onViewClicked'");
        // castView throws, naming the field, if the found view is not an ImageView.
        target.backgroundPicture = Utils.castView(view, R.id.backgroundPicture, "field 'backgroundPicture'", ImageView.class);
        backgroundPictureView = view;
        // The debouncing listener filters rapid repeat clicks and passes the clicked view itself,
        // so onViewClicked can switch on its id. This is separate from the long-click listener
        // that the holder sets on the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.contactAvatar, "field 'contactAvatar' and method 'onViewClicked'");
        target.contactAvatar = Utils.castView(view, R.id.contactAvatar, "field 'contactAvatar'", ContactAvatarView.class);
        contactAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.contactName, "field 'contactName' and method 'onViewClicked'");
        target.contactName = Utils.castView(view, R.id.contactName, "field 'contactName'", TextView.class);
        contactNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.syncIcon, "field 'syncIcon' and method 'onViewClicked'");
        target.syncIcon = Utils.castView(view, R.id.syncIcon, "field 'syncIcon'", ImageView.class);
        syncIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitVyngInstallIcon, "field 'waitVyngInstallIcon' and method 'onViewClicked'");
        target.waitVyngInstallIcon = Utils.castView(view, R.id.waitVyngInstallIcon, "field 'waitVyngInstallIcon'", ImageView.class);
        waitVyngInstallIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local, because this.target is nulled next and serves as the cleared flag.
        RingtonesBigContactViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first marks the binding cleared, which the check above uses to reject
        // a second call.
        this.target = null;

        // From here on, holder code that touches these fields would get null.
        target.backgroundPicture = null;
        target.contactAvatar = null;
        target.contactName = null;
        target.syncIcon = null;
        target.waitVyngInstallIcon = null;

        // Later clicks no longer reach the holder; the holder's own long-click listener on the
        // background stays in place.
        backgroundPictureView.setOnClickListener(null);
        backgroundPictureView = null;
        contactAvatarView.setOnClickListener(null);
        contactAvatarView = null;
        contactNameView.setOnClickListener(null);
        contactNameView = null;
        syncIconView.setOnClickListener(null);
        syncIconView = null;
        waitVyngInstallIconView.setOnClickListener(null);
        waitVyngInstallIconView = null;
    }
}
