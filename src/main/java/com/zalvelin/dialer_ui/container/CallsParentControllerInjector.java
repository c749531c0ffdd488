/*
 * Writes three package-private fields of CallsParentController. delegateProvider supplies the
 * presenter, presenterProvider the vibration controller, and frameworkProvider the container
 * delegate. Each static inject method sets one field and can be called on its own.
 * CallsParentController relies on all three being set before it reads them in onViewBound.
 */
package com.zalvelin.dialer_ui.container;

import dagger.MembersInjector;

import me.zalvelin.dialer.core.framework.VibrationController;

/**
 * Sets CallsParentController's presenter, vibration controller and container delegate fields.
 */
public final class CallsParentControllerInjector implements MembersInjector<CallsParentController> {
    private final javax.inject.Provider<CallsParentPresenter> delegateProvider;
    private final javax.inject.Provider<VibrationController> presenterProvider;
    private final javax.inject.Provider<CallContainerDelegate> frameworkProvider;

    public CallsParentControllerInjector(javax.inject.Provider<CallsParentPresenter> delegateProvider,
                                         javax.inject.Provider<VibrationController> presenterProvider,
                                         javax.inject.Provider<CallContainerDelegate> frameworkProvider) {
        this.delegateProvider = delegateProvider;
        this.presenterProvider = presenterProvider;
        this.frameworkProvider = frameworkProvider;
    }

    @Override
    public void injectMembers(CallsParentController instance) {
        // Each call asks every provider anew, so whether the controller gets a fresh or a shared
        // object depends on how the provider is scoped.
        injectDelegate(instance, delegateProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectFramework(instance, frameworkProvider.get());
    }

    public static void injectDelegate(CallsParentController instance, CallsParentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(CallsParentController instance, VibrationController vibrationController) {
        instance.vibrationController = vibrationController;
    }

    public static void injectFramework(CallsParentController instance, CallContainerDelegate containerDelegate) {
        instance.containerDelegate = containerDelegate;
    }
}
