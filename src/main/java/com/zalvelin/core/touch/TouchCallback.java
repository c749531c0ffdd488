package com.zalvelin.core.touch;

import com.zalvelin.core.callbacks.SwipeDismissCallback;

/**
 * A SwipeDismissCallback that screens override only in part. A screen hears a finished swipe as
 * onDismiss or onSwipeClose, a swipe let go early as onReset or onSwipeCancel, the moving swipe as
 * onDrag or onSwipeProgress, and the taps as onSwipeLeft and onSwipeRight; whatever it doesn't
 * override does nothing.
 */
public abstract class TouchCallback implements SwipeDismissCallback {

    public void onDismiss() {
    }

    public void onSwipeClose() {
    }

    public void onReset() {
    }

    public void onDrag(float offset) {
    }

    public void onSwipeProgress(float distance) {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    @Override
    public void onSwipeDismiss() {
        // Both names are called, in this order, so a screen overriding both runs both.
        onDismiss();
        onSwipeClose();
    }

    @Override
    public void onSwipeCancel() {
        // Overriding onSwipeCancel itself replaces this call, and onReset then never runs. The
        // same holds for the other interface methods.
        onReset();
    }

    @Override
    public void onLeftEdgeTap() {
        onSwipeLeft();
    }

    @Override
    public void onRightSideTap() {
        onSwipeRight();
    }

    @Override
    public void onSwipe(float y) {
        // Same value to both, in this order.
        onDrag(y);
        onSwipeProgress(y);
    }
}
