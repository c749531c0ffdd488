/*
 * Keeps the bottom navigation bar and its container, and builds the bottom-nav view and presenter.
 * Each provideView call wraps the stored views in a new BottomNavView. providePresenter pairs a
 * given view with the FeatureFlags. The two factory classes below call these methods.
 */
package com.zalvelin.android.bottomnav.di;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.bottomnav.mvp.BottomNavPresenter;
import com.zalvelin.android.bottomnav.mvp.BottomNavView;
import com.zalvelin.core.analytics.FeatureFlags;

public class BottomNavModule {
    private BottomNavigationView navigation;
    private View container;

    public BottomNavModule(BottomNavigationView navigation1, View container1) {
        this.navigation = navigation1;
        this.container = container1;
    }

    BottomNavContract.Presenter providePresenter(BottomNavContract.View view, FeatureFlags preferences) {
        return new BottomNavPresenter(view, preferences);
    }

    BottomNavContract.View provideView() {
        return new BottomNavView(navigation, container);
    }
}
