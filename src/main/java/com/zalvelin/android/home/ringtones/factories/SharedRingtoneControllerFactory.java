/*
 * Supplies the shared ringtone view by calling RingtonesModule.provideSharedRingtoneController
 * with no arguments and rejecting a null result. Because it has no providers, get() only passes
 * through sharedRingtoneView(), resolveSharedRingtoneView and provideSharedRingtoneViewChecked on
 * the way to the module.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the shared ringtone view from {@link RingtonesModule}.
 */
public final class SharedRingtoneControllerFactory implements Factory<SharedRingtoneContract.SharedRingtoneView> {
    private final RingtonesModule module;

    /**
     * Calls the module again on every invocation; whether the same view object comes back is up to
     * the module.
     */
    @Override
    public SharedRingtoneContract.SharedRingtoneView get() {
        return sharedRingtoneView();
    }

    public SharedRingtoneControllerFactory(RingtonesModule module) {
        this.module = module;
    }

    public SharedRingtoneContract.SharedRingtoneView sharedRingtoneView() {
        return resolveSharedRingtoneView(module);
    }

    public static SharedRingtoneContract.SharedRingtoneView resolveSharedRingtoneView(RingtonesModule module) {
        return provideSharedRingtoneViewChecked(module);
    }

    public static SharedRingtoneControllerFactory create(RingtonesModule module) {
        return new SharedRingtoneControllerFactory(module);
    }

    public static SharedRingtoneContract.SharedRingtoneView provideSharedRingtoneViewChecked(RingtonesModule module) {
        // Throws a NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(module.provideSharedRingtoneController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
