/*
 * Builds the add-tags presenter for the graph: on each get the four held providers are resolved in
 * turn, and their results are passed to the module's provideAddTagsPresenter, whose return value
 * is null-checked. Holding providers rather than instances defers resolution to each request, so
 * the controller, repository, username source and scheduler come from whatever those providers
 * yield at that moment.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsPresenter;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAddTagsPresenterFactory implements Factory<AddTagsPresenter> {
    private final GalleryUpdatedModule module;
    /**
     * When this is backed by ProvideAddTagsControllerFactory, each get yields a new controller,
     * since that factory's module method constructs one per call.
     */
    private final Provider<AddTagsController> controllerProvider;
    private final Provider<SearchTagsDataRepository> searchModelProvider;
    private final Provider<UsernameRepository> authProvider;
    private final Provider<SchedulerProvider> utilProvider;

    public ProvideAddTagsPresenterFactory(GalleryUpdatedModule module, Provider<AddTagsController> controllerProvider, Provider<SearchTagsDataRepository> searchModelProvider, Provider<UsernameRepository> authProvider, Provider<SchedulerProvider> utilProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
        this.searchModelProvider = searchModelProvider;
        this.authProvider = authProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public AddTagsPresenter get() {
        return provideAddTagsPresenter();
    }

    public AddTagsPresenter provideAddTagsPresenter() {
        return provideAddTagsPresenter(module, controllerProvider, searchModelProvider, authProvider, utilProvider);
    }

    /**
     * Resolves the providers in argument order, controller first and scheduler last; a provider
     * that throws stops construction before the module is called.
     */
    public static AddTagsPresenter provideAddTagsPresenter(GalleryUpdatedModule instance, Provider<AddTagsController> controllerProvider, Provider<SearchTagsDataRepository> searchModelProvider, Provider<UsernameRepository> authProvider, Provider<SchedulerProvider> utilProvider) {
        return proxyProvideAddTagsPresenter(instance, controllerProvider.get(), searchModelProvider.get(), authProvider.get(), utilProvider.get());
    }

    public static ProvideAddTagsPresenterFactory create(GalleryUpdatedModule module, Provider<AddTagsController> controllerProvider, Provider<SearchTagsDataRepository> searchModelProvider, Provider<UsernameRepository> authProvider, Provider<SchedulerProvider> utilProvider) {
        return new ProvideAddTagsPresenterFactory(module, controllerProvider, searchModelProvider, authProvider, utilProvider);
    }

    /**
     * Entry point for callers that already hold the four dependencies; it skips provider
     * resolution and applies only the null check.
     */
    public static AddTagsPresenter proxyProvideAddTagsPresenter(GalleryUpdatedModule instance, AddTagsController controller, SearchTagsDataRepository model, UsernameRepository auth, SchedulerProvider util) {
        return Preconditions.checkNotNull(instance.provideAddTagsPresenter(controller, model, auth, util), "Cannot return null from a non-@Nullable @Provides method");
    }
}
