/*
 * Declares for Dagger how the share screen's controller and presenter are built. The presenter is
 * made from the controller and four services, all supplied by the graph, so the controller binding
 * here feeds the presenter binding.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.home.channel.share.ShareContract;
import com.zalvelin.android.home.channel.share.ShareController;
import com.zalvelin.android.home.channel.share.SharePresenter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareModule {


    @Provides
    ShareContract.Presenter createSharePresenter(ShareContract.View2 controller,
                                                         MediaRepository mediaRepository,
                                                         ShareManager shareManager,
                                                         AuthSessionStore authSessionStore,
                                                         SchedulerProvider schedulerProvider) {

        // Each call builds a fresh presenter.
        return new SharePresenter(
                controller,
                mediaRepository,
                shareManager,
                authSessionStore,
                schedulerProvider);
    }

    @Provides
    ShareContract.View2 createShareController() {
        // A new controller is made on each call; the method carries no scope annotation.
        return new ShareController();
    }
}
