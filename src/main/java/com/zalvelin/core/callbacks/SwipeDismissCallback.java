package com.zalvelin.core.callbacks;

/**
 * What UiUtils.setSwipeDismissListener reports: a downward swipe as it moves, and when it is let
 * go past the dismiss distance or short of it; or a tap at the left edge or on the rest of the
 * screen.
 */
public interface SwipeDismissCallback {

    void onSwipeDismiss();

    void onSwipeCancel();

    void onLeftEdgeTap();

    void onRightSideTap();

    /**
     * Called repeatedly while the finger moves; y is the current downward offset.
     */
    void onSwipe(float y);
}
