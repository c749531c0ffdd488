/*
 * Tells Dagger how to build a TellFriendPresenter. providePresenter receives eight dependencies
 * from the graph and pairs them with a TellFriendController constructed right here, so the view is
 * never requested from the graph.
 */
package com.zalvelin.android.home.tellfriend.di;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.tellfriend.TellFriendController;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class TellFriendModule {
    @Provides
    TellFriendPresenter providePresenter(UsernameRepository authManager,
                                         TextHighlighter resources,
                                         AndroidHelper installChecker,
                                         ApiEndpoints userInfo,
                                         ShareManager shareHelper,
                                         UiUtils progress,
                                         AnalyticsHub analytics,
                                         FeatureFlags featureToggles) {
        // The method has no scope annotation, and each call constructs a new presenter with a new
        // controller, so two calls never share a view.
        return new TellFriendPresenter(new TellFriendController(),
                authManager,
                resources,
                installChecker,
                userInfo,
                shareHelper,
                progress,
                analytics,
                featureToggles);
    }
}
