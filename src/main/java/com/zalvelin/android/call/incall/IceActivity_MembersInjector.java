package com.zalvelin.android.call.incall;

import dagger.MembersInjector;

/**
 * Sets IceActivity's presenter; the in-call UI graph calls the static method.
 */
public final class IceActivity_MembersInjector implements MembersInjector<IceActivity> {

    @Override
    public void injectMembers(IceActivity instance) {
        // The component calls the static inject method below directly.
    }

    /**
     * presenter is null until this runs, and onCreate uses it right after injection.
     */
    public static void injectPresenter(IceActivity instance, IcePresenter presenter) {
        instance.presenter = presenter;
    }
}
