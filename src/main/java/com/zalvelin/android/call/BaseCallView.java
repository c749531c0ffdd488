/*
 * Abstract base for call-screen views. Subclasses supply media playback, call info, release and
 * mute, while this class watches volume keys. Any volume mute, down or up key that reaches the
 * view through dispatchKeyEvent or onKeyDown calls mute() first; normal key handling then
 * continues and its result is returned.
 */
package com.zalvelin.android.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;

public abstract class BaseCallView extends RelativeLayout {

    public BaseCallView(Context context) {
        super(context);
    }

    public BaseCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startPlaying(Media currentMedia);

    public abstract void setPhoneCallInfo(PhoneCall phoneCallInfo);

    public abstract void stopPlaying(boolean error);

    public abstract void release();

    public abstract void mute();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not checked, so a press and its release each call mute(). Subclass
        // implementations of mute() must tolerate repeated calls.
        checkKeyCode(event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        checkKeyCode(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    private void checkKeyCode(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mute();
        }
    }
}
