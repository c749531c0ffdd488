/*
 * Builds the ringtones repository from an ObjectBox BoxStore and the contact manager through
 * RingtonesModule.provideRingtonesRepository. get() runs repository(), then the static
 * resolveRepository, which resolves both providers, then provideRepositoryChecked, which calls the
 * module and rejects null. Each get() repeats the lookup and the module call, and no instance is
 * kept here.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.ringtones.list.RingtonesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;
import javax.inject.Provider;

/**
 * Dagger factory that supplies the ringtones repository from {@link RingtonesModule}.
 */
public final class RingtonesRepositoryFactory implements Factory<RingtonesRepository> {
    private final RingtonesModule module;

    /**
     * The ObjectBox store is resolved first on each get(), before the contact manager, because
     * arguments are evaluated left to right.
     */
    private final Provider<BoxStore> boxStore;

    private final Provider<ContactManager> contactManager;

    @Override
    public RingtonesRepository get() {
        return repository();
    }

    public RingtonesRepositoryFactory(RingtonesModule module,
                                      Provider<BoxStore> boxStore,
                                      Provider<ContactManager> contactManager) {
        this.module = module;
        this.boxStore = boxStore;
        this.contactManager = contactManager;
    }

    public RingtonesRepository repository() {
        return resolveRepository(module, boxStore, contactManager);
    }

    public static RingtonesRepository resolveRepository(RingtonesModule module,
                                                        Provider<BoxStore> boxStoreProvider, Provider<ContactManager> contactManagerProvider) {
        return provideRepositoryChecked(module, boxStoreProvider.get(), contactManagerProvider.get());
    }

    /**
     * Behaves exactly like the constructor, with the arguments in the same order.
     */
    public static RingtonesRepositoryFactory create(RingtonesModule module,
                                                    Provider<BoxStore> boxStoreProvider, Provider<ContactManager> contactManagerProvider) {
        return new RingtonesRepositoryFactory(module, boxStoreProvider, contactManagerProvider);
    }

    public static RingtonesRepository provideRepositoryChecked(RingtonesModule module,
                                                               BoxStore store, ContactManager contactManager) {
        // If the module returns a null repository, a NullPointerException with the message below
        // is raised instead of the null reaching the caller.
        return Preconditions.checkNotNull(module.provideRingtonesRepository(store, contactManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
