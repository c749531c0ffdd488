/*
 * Shows a one-pixel, untouchable overlay window that can appear over the lock screen and hosts the
 * audio-only call layout. mute silences vibration and the ringtone. show adds the window, then
 * inflates and binds the layout, then starts the presenter. Detaching from the window stops the
 * presenter and releases the binding. setPresenter must be called before show, because
 * inflateLayout calls the presenter.
 */
package com.zalvelin.android.call.audioOnly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelin.android.R;
import com.zalvelin.android.call.BaseCallView;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.core.util.AndroidHelper;

import timber.log.Timber;

@SuppressLint("ClickableViewAccessibility")
public class DefaultRingtoneCallView extends BaseCallView implements RingtoneCallContract.View2 {

    private Unbinder unbinder;

    @BindView(R.id.root)
    FrameLayout root;

    private RingtoneCallContract.Presenter presenter;

    private RingerManager ringer;

    private AndroidHelper callSettings;
    private WindowManager windowManager;

    public DefaultRingtoneCallView(Context context, AndroidHelper callSettings, RingerManager ringer) {
        super(context);
        this.callSettings = callSettings;
        this.ringer = ringer;
    }

    @Override
    public void mute() {
        // getSystemService can return null, so cancel is guarded; the ringtone is stopped either
        // way.
        Vibrator vibr = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibr != null) {
            vibr.cancel();
        }
        ringer.stopRingtone();
    }

    @Override
    public void startPlaying(Media video) {

    }

    @Override
    public void stopPlaying(boolean returnToLooped) {

    }

    @Override
    public void setPhoneCallInfo(PhoneCall phoneCall) {

    }

    @Override
    public void release() {

    }

    @Override
    public void show() {
        Timber.d("CallScreen: Init DefaultRingtoneCallView");
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // From Oreo on, apps must use TYPE_APPLICATION_OVERLAY for overlays, so older releases
        // fall back to TYPE_SYSTEM_ERROR.
        int type = callSettings.isAtLeastOreo()
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // 1x1 untouchable overlay that is shown over the lock screen
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                1,
                1,
                type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT);
        // This replaces the format passed to the constructor, so the window ends up TRANSLUCENT.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // addView runs before inflation, so if the window manager rejects the view, the exception
        // is logged at info level and the layout is never inflated or bound.
        try {
            windowManager.addView(this, layoutParams);
            inflateLayout();
            Timber.d("CallScreen: DefaultRingtoneCallView added");
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    private void inflateLayout() {
        // With attachToRoot true the layout becomes children of this view, which ButterKnife.bind
        // needs in order to find R.id.root, so binding must come after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_only_call, this, true);
        unbinder = ButterKnife.bind(this);
        root.setVisibility(VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the presenter clears its disposables; unbind then sets root to null.
        presenter.stop();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(RingtoneCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RingtoneCallContract.Presenter getPresenter() {
        return presenter;
    }
}
