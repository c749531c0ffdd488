/*
 * Binds IntroController's layout views by id. The constructor looks up the Get Started button, the
 * video view, the Terms and Privacy text and the touch zone, stores three of them in the
 * controller's fields, and wires both clickable views to onViewClicked. unbind reverses this.
 */
package com.zalvelin.android.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zalvelin.android.R;

public class IntroController_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private IntroController target;

    private View getStartedView;
    private View introTouchZoneView;

    public IntroController_ViewBinding(final IntroController target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field and method if
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.get_started, "field 'getStarted' and method 'onViewClicked'");
        target.getStarted = Utils.castView(view, R.id.get_started, "field 'getStarted'", Button.class);
        getStartedView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.intro_video_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
        target.privacyAndTos = Utils.findRequiredViewAsType(source, R.id.intro_privacy_tos, "field 'privacyAndTos'", TextView.class);
        // The touch zone is not stored in a controller field; only its click listener is set.
        view = Utils.findRequiredView(source, R.id.introTouchZone, "method 'onViewClicked'");
        introTouchZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntroController target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getStarted = null;
        target.simpleExoPlayerView = null;
        target.privacyAndTos = null;

        // Clearing the listeners removes the views' references to the controller.
        getStartedView.setOnClickListener(null);
        getStartedView = null;
        introTouchZoneView.setOnClickListener(null);
        introTouchZoneView = null;
    }
}
