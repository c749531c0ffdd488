/*
 * Lets a vertical drag on touchTarget move slideView, slideBackground and slideFooter together
 * between a lowered and a raised position, then snaps all three to one position on release.
 * Geometry is read on the first press and kept in the listener's own fields.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.view.MotionEvent;
import android.view.View;

public class SlideTouchHelper {

    public static void attachSlideTouchListener(View touchTarget, View slideView,
                                                View slideBackground, View slideFooter) {
        touchTarget.setOnTouchListener(new View.OnTouchListener() {
            float lastY;
            float slideViewY = 0;
            float footerY = 0;
            int touchTargetHeight = 0;
            int slideViewHeight = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Geometry is read while slideViewY is still 0, so it is read again on
                        // each press while the view sits at Y 0.
                        if (slideViewY == 0) {
                            touchTargetHeight = touchTarget.getHeight();
                            slideViewHeight = slideView.getHeight();
                            slideViewY = slideView.getY();
                            footerY = slideFooter.getY();
                        }
                        lastY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // lastY changes only on press and release, so dy is always measured from
                        // where the press started.
                        float dy = event.getRawY() - lastY;
                        // Moves under 30 px are ignored as jitter, and moves larger than the slide
                        // view's height are ignored.
                        if (Math.abs(dy) < 30 || Math.abs(dy) > slideViewHeight) break;

                        boolean up = dy < 0;

                        // Raised means the top is at touchTargetHeight minus slideViewHeight;
                        // lowered means the Y read on the first press.
                        if ((up && slideView.getY() == touchTargetHeight - slideViewHeight) || (!up && slideView.getY() == slideViewY))
                            break;

                        if (up) {
                            slideView.setY(slideViewY + dy);
                            slideBackground.setY(slideViewY + dy);
                            slideFooter.setY(footerY + dy);
                        } else {
                            // A downward drag is offset from the raised position, which is
                            // slideViewY minus slideViewHeight.
                            slideView.setY(slideViewY - slideViewHeight + dy);
                            slideBackground.setY(slideViewY - slideViewHeight + dy);
                            slideFooter.setY(footerY - slideViewHeight + dy);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastY = 0;
                        // Example with height 200: a lift under 100 px snaps slideView and
                        // slideBackground to touchTargetHeight and the footer back to its start; a
                        // larger lift snaps all three up by one height.
                        if (slideViewY - slideView.getY() < slideViewHeight / 2) {
                            slideView.animate().y(touchTargetHeight).setDuration(100).start();
                            slideBackground.animate().y(touchTargetHeight).setDuration(100).start();
                            slideFooter.animate().y(footerY).setDuration(100).start();

                        } else {
                            slideView.animate().y(touchTargetHeight - slideViewHeight).setDuration(100).start();
                            slideBackground.animate().y(touchTargetHeight - slideViewHeight).setDuration(100).start();
                            slideFooter.animate().y(footerY - slideViewHeight).setDuration(100).start();
                        }

                        break;
                }
                // Every event is consumed, including ignored moves.
                return true;
            }
        });
    }
}
