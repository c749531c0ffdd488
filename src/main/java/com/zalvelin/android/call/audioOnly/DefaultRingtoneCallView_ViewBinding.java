/*
 * Binds the root field of DefaultRingtoneCallView to the R.id.root FrameLayout found in a source
 * view, and clears it again on unbind.
 */
package com.zalvelin.android.call.audioOnly;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class DefaultRingtoneCallView_ViewBinding implements Unbinder {
    private DefaultRingtoneCallView target;

    public DefaultRingtoneCallView_ViewBinding(DefaultRingtoneCallView target, View source) {
        this.target = target;

        // Throws if R.id.root is absent or is not a FrameLayout.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DefaultRingtoneCallView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
    }
}
