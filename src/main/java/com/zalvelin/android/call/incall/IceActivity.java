/*
 * Hosts the in-call screen: onCreate joins the in-call UI graph, which sets the presenter, then
 * hands it the call number from the launch intent. The presenter drives the screen back through
 * showVideo, hideVideo and muteVideo. showVideo builds one looping video view on first use and
 * inserts it under the content, while hideVideo releases and detaches it. onDestroy stops the
 * presenter, tears down the video and clears the in-call UI graph, in that order.
 */
package com.zalvelin.android.call.incall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.dialer_ui.container.CallScreenActivity;

import me.zalvelin.dialer.core.model.call.VyngCall;

/**
 * The in-call screen of the app's own dialer: the dialer's call controls with the caller's video
 * playing behind them.
 */
public class IceActivity extends CallScreenActivity implements IceView {
    /**
     * Holds the number from IcePresenter.numberOf; plain launch intents carry no such extra.
     */
    private static final String EXTRA_CALL_NUMBER = "call_number";

    /**
     * Package-private so IceActivity_MembersInjector can set it; null until the injection in
     * onCreate runs.
     */
    IcePresenter presenter;
    private VyngVideoView videoView;

    /**
     * A null call leaves the extra null, which onNewIntent treats like a plain launch.
     */
    public static Intent createCallIntent(Context context, VyngCall call) {
        return createLaunchIntent(context)
                .putExtra(EXTRA_CALL_NUMBER, call == null ? null : IcePresenter.numberOf(call));
    }

    /**
     * NEW_TASK lets non-activity contexts such as the broadcast receiver start it; SINGLE_TOP
     * sends a repeat launch to onNewIntent of the instance on top instead of stacking a second
     * screen.
     */
    public static Intent createLaunchIntent(Context context) {
        return new Intent(context, IceActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before presenter.start, as presenter is null until it runs.
        VyngApplication.getInstance().getAppComponent()
                .createInCallUiComponent(this)
                .injectIceActivity(this);
        presenter.start(getIntent().getStringExtra(EXTRA_CALL_NUMBER));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest launch.
        setIntent(intent);
        // a launch intent without a number keeps the call that is already shown
        String number = intent.getStringExtra(EXTRA_CALL_NUMBER);
        if (number != null) {
            presenter.start(number);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        hideVideo();
        VyngApplication.getInstance().getAppComponent().clearInCallUiComponent();
        super.onDestroy();
    }

    @Override
    public void showVideo(Media media) {
        // Created once and reused; later calls only make it visible and replay.
        if (videoView == null) {
            videoView = new VyngVideoView(this);
            videoView.setLooping(true);
            videoView.setAnalyticsScreen("In Call");
            videoView.setAllowSoundOverride(true);
            videoView.setListener(new VyngVideoView.VideoViewCallback() {
                @Override
                public void onVideoChanged(Media video) {
                }

                @Override
                public void onVideoPlayProgress(float progress) {
                    presenter.onVideoPlayProgress(progress);
                }

                @Override
                public void onFirstFrameRendered() {
                    presenter.onFirstFrameRendered();
                }

                @Override
                public void onError(Exception e) {
                    presenter.onVideoError(e);
                }
            });
            // index 0 keeps the video under the dialer's call controls
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(videoView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.playSingleMedia(media, 6, true, true, true);
    }

    @Override
    public void hideVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.releasePlayers();
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            // Nulling lets the next showVideo build a fresh view, and makes repeat calls harmless,
            // such as onDestroy hiding a video the presenter already hid.
            videoView = null;
        }
    }

    @Override
    public void muteVideo() {
        if (videoView != null) {
            // Does nothing when no video is showing.
            videoView.muteVolume();
        }
    }
}
