package com.zalvelin.android.base.navigation;

import com.bluelinelabs.conductor.Controller;

/**
 * Host that puts a flow's screen in front: onboarding hands each of its screens to it.
 */
public interface ScreenNavigator {

    /**
     * The host decides how the controller is attached; callers only hand it over.
     */
    void show(Controller controller);
}
