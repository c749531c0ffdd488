/*
 * Wires the views of the create-public-channel layout into the controller's fields and routes Next
 * taps to onNextButtonClick. The constructor looks up each view by id and fails if one is missing
 * or of the wrong type. unbind reverses this by nulling every field and detaching the click
 * listener, and may run only once.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class CreatePublicChannelController_ViewBinding implements Unbinder {
    private CreatePublicChannelController target;

    /**
     * Kept so unbind can remove the click listener after the target's own field is cleared.
     */
    private View nextView;

    public CreatePublicChannelController_ViewBinding(final CreatePublicChannelController target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the layout.
        target.usernameText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameText'", TextInputEditText.class);
        View nextFabView = Utils.findRequiredView(source, R.id.nextFab, "field 'nextButton' and method 'onNextButtonClick'");
        target.nextButton = Utils.castView(nextFabView, R.id.nextFab, "field 'nextButton'", Button.class);
        nextView = nextFabView;
        // DebouncingOnClickListener ignores further clicks that follow one in quick succession, so
        // a double tap triggers onNextButtonClick once.
        nextFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextButtonClick();
            }
        });
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.usernameBackground = Utils.findRequiredView(source, R.id.usernameBackground, "field 'usernameBackground'");
        target.usernameStatusImage = Utils.findRequiredViewAsType(source, R.id.usernameStatusImage, "field 'usernameStatusImage'", ImageView.class);
        target.usernameInfoText = Utils.findRequiredViewAsType(source, R.id.usernameInfoText, "field 'usernameInfoText'", TextView.class);
        target.usernameHintText = Utils.findRequiredViewAsType(source, R.id.usernameHintText, "field 'usernameHintText'", TextView.class);
    }

    @Override
    public void unbind() {
        CreatePublicChannelController target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameText = null;
        target.nextButton = null;
        target.subtitle = null;
        target.usernameBackground = null;
        target.usernameStatusImage = null;
        target.usernameInfoText = null;
        target.usernameHintText = null;

        // Clearing the listener drops the anonymous class's reference to the controller.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
