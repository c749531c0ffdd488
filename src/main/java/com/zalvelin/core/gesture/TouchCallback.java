package com.zalvelin.core.gesture;

import com.zalvelin.core.callbacks.SwipeDismissCallback;

/**
 * A SwipeDismissCallback told as gestures: dismiss or restore after a swipe, drag while it moves,
 * and left or right taps.
 */
public abstract class TouchCallback implements SwipeDismissCallback {

    /**
     * Each SwipeDismissCallback event maps one to one onto these five, so subclasses must
     * implement all.
     */
    public abstract void onDismiss();

    public abstract void onRestore();

    /**
     * offset is the y of onSwipe, unchanged.
     */
    public abstract void onDrag(float offset);

    public abstract void onLeftGesture();

    public abstract void onRightGesture();

    @Override
    public void onSwipeDismiss() {
        onDismiss();
    }

    @Override
    public void onSwipeCancel() {
        onRestore();
    }

    @Override
    public void onLeftEdgeTap() {
        onLeftGesture();
    }

    @Override
    public void onRightSideTap() {
        onRightGesture();
    }

    @Override
    public void onSwipe(float y) {
        onDrag(y);
    }
}
