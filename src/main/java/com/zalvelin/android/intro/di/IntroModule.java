/*
 * Supplies the intro screen's view and presenter to Dagger. The view is a new IntroController, and
 * the presenter is an IntroPresenter built around that view plus analytics, preferences and the
 * job dispatcher.
 */
package com.zalvelin.android.intro.di;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.intro.IntroController;
import com.zalvelin.android.intro.IntroContract;
import com.zalvelin.android.intro.IntroPresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.Module;
import dagger.Provides;

@SuppressWarnings("unused")
@Module
public class IntroModule {
    @Provides
    IntroContract.View2 provideIntroView(){
        return new IntroController();
    }

    @Provides
    IntroContract.Presenter provideIntroPresenter(IntroContract.View2 view,
                                                  AnalyticsHub analytics,
                                                  AppPreferencesModel preferences,
                                                  FirebaseJobDispatcher jobDispatcher){
        return new IntroPresenter(view, analytics, preferences, jobDispatcher);
    }
}
