/*
 * Connects a TellFriendController to its inflated view. The constructor finds each required id in
 * source, writes it into the matching controller field and hooks both buttons to onViewClicked,
 * and unbind undoes all of that. The two button views are also kept in this class so their
 * listeners can be removed later. Build one instance per inflated view and unbind it once, because
 * a second unbind throws.
 */
package com.zalvelin.android.home.tellfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class TellFriendController_ViewBinding implements Unbinder {
    private TellFriendController target;

    private View shareBtnView;

    private View whatsAppBtnView;

    @UiThread
    public TellFriendController_ViewBinding(final TellFriendController target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and this string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.tellFriendShareBtn, "field 'tellFriendShareBtn' and method 'onViewClicked'");
        target.tellFriendShareBtn = Utils.castView(view, R.id.tellFriendShareBtn, "field 'tellFriendShareBtn'", Button.class);
        shareBtnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to doClick,
        // which then hands the view to the controller's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tellFriendWhatsAppBtn, "field 'tellFriendWhatsAppBtn' and method 'onViewClicked'");
        target.tellFriendWhatsAppBtn = Utils.castView(view, R.id.tellFriendWhatsAppBtn, "field 'tellFriendWhatsAppBtn'", Button.class);
        whatsAppBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The images get no listener, so they are not kept here and only their fields need
        // clearing on unbind.
        target.tellFriendShareIcon = Utils.findRequiredViewAsType(source, R.id.tellFriendShareIcon, "field 'tellFriendShareIcon'", ImageView.class);
        target.tellFriendAvatar = Utils.findRequiredViewAsType(source, R.id.tellFriendAvatar, "field 'tellFriendAvatar'", ImageView.class);
        target.tellFriendWhatsAppIcon = Utils.findRequiredViewAsType(source, R.id.tellFriendWhatsAppIcon, "field 'tellFriendWhatsAppIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TellFriendController target = this.target;
        // target doubles as the bound flag: it is nulled right after this check, so a second
        // unbind reaches the throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tellFriendShareBtn = null;
        target.tellFriendWhatsAppBtn = null;
        target.tellFriendShareIcon = null;
        target.tellFriendAvatar = null;
        target.tellFriendWhatsAppIcon = null;

        // Removing the listeners drops the views' references to the anonymous listeners that hold
        // the controller.
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        whatsAppBtnView.setOnClickListener(null);
        whatsAppBtnView = null;
    }
}
