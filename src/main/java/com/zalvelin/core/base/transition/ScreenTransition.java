package com.zalvelin.core.base.transition;

import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

/**
 * The change between two screens: the new screen slides in from the side. With
 * removesFromViewOnPush false the screen below stays in place under the pushed one.
 */
public class ScreenTransition extends HorizontalChangeHandler {

    /**
     * Handler default: the screen below is removed once the push ends.
     */
    public ScreenTransition() {
    }

    /**
     * False keeps the screen below in the view hierarchy.
     */
    public ScreenTransition(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }
}
