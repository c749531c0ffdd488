/*
 * Binds ChannelDetailsController's @BindView fields and two click handlers to the inflated layout,
 * and undoes both in unbind. The constructor finds each id in the source view and throws if a
 * required view is missing or of the wrong type. The gallery button is both a field and a click
 * target, while the pick-video button only gets a listener. The clicked views are kept so unbind
 * can remove their listeners and release them.
 */
package com.zalvelin.android.home.channel.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.video.VyngVideoView;

public class ChannelDetailsController_ViewBinding implements Unbinder {
    private ChannelDetailsController target;

    /**
     * Kept only so unbind can detach the listener; the controller never sees it.
     */
    private View pickVideoClickListener;
    private View galleryClickListener;

    public ChannelDetailsController_ViewBinding(final ChannelDetailsController target, View source) {
        this.target = target;

        target.vyngVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'vyngVideoView'", VyngVideoView.class);
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ViewGroup.class);
        target.leftGradient = Utils.findRequiredView(source, R.id.leftGradient, "field 'leftGradient'");
        target.rightGradient = Utils.findRequiredView(source, R.id.rightGradient, "field 'rightGradient'");
        target.touchZone = Utils.findRequiredViewAsType(source, R.id.touchZone, "field 'touchZone'", ViewGroup.class);
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ViewGroup.class);
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.placeholderImage, "field 'placeholderImage'", ImageView.class);
        target.placeholderText = Utils.findRequiredViewAsType(source, R.id.placeholderText, "field 'placeholderText'", TextView.class);
        target.connectionPlaceholder = Utils.findRequiredViewAsType(source, R.id.connectionPlaceholder, "field 'connectionPlaceholder'", ViewGroup.class);
        // One lookup serves both the field and the click handler, and the description names both
        // uses in any missing-view error.
        View view = Utils.findRequiredView(source, R.id.galleryChooseFolder, "field 'galleryChooseFolder' and method 'galleryChooseClicked'");
        target.galleryChooseFolder = Utils.castView(view, R.id.galleryChooseFolder, "field 'galleryChooseFolder'", ImageButton.class);
        galleryClickListener = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous debounced click, so a quick double tap calls galleryChooseClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.galleryChooseClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // pickVideoButton has no field in the controller, which is why setActiveState looks it up
        // by id.
        view = Utils.findRequiredView(source, R.id.pickVideoButton, "method 'setOneRingtoneClicked'");
        pickVideoClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the controller can animate it.
                target.setOneRingtoneClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelDetailsController target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vyngVideoView = null;
        target.wrapper = null;
        target.leftGradient = null;
        target.rightGradient = null;
        target.touchZone = null;
        target.placeholder = null;
        target.placeholderImage = null;
        target.placeholderText = null;
        target.connectionPlaceholder = null;
        target.galleryChooseFolder = null;
        target.title = null;

        // The listeners are removed after the fields are nulled, and these two references are then
        // dropped as well.
        galleryClickListener.setOnClickListener(null);
        galleryClickListener = null;
        pickVideoClickListener.setOnClickListener(null);
        pickVideoClickListener = null;
    }
}
