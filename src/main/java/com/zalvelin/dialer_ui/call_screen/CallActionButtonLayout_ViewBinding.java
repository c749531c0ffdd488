/*
 * Wires the four child-view fields of a CallActionButtonLayout from a source view, failing with an
 * exception that names the field when an id is missing, and nulls the fields again on unbind.
 * ButterKnife.bind(this) in the layout's constructor reaches this class with the layout as both
 * target and source.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallActionButtonLayout_ViewBinding implements Unbinder {
    private CallActionButtonLayout target;

    public CallActionButtonLayout_ViewBinding(CallActionButtonLayout target, View source) {
        this.target = target;

        target.iconActionView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.iconActionView, "field 'iconActionView'", ImageView.class);
        target.textActionView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.textActionView, "field 'textActionView'", TextView.class);
        target.backgroundView = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.backgroundView, "field 'backgroundView'");
        target.arrowTriangleView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.arrowTriangleView, "field 'arrowTriangleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CallActionButtonLayout target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconActionView = null;
        target.textActionView = null;
        target.backgroundView = null;
        target.arrowTriangleView = null;
    }
}
