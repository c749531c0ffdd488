/*
 * Holds the floating button's View and FabMenu and builds the pieces chained by this package's
 * factories. A Context yields a FabViewImpl, that view plus feature flags yields a
 * FabPresenterImpl, and that presenter plus flags yields a FabNavigator. Each method builds a new
 * object on every call.
 */
package com.zalvelin.android.fab.providers;

import android.content.Context;
import android.view.View;

import com.zalvelin.android.fab.FabContract;
import com.zalvelin.android.fab.FabMenu;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.fab.FabPresenterImpl;
import com.zalvelin.android.fab.FabViewImpl;
import com.zalvelin.core.analytics.FeatureFlags;

public class FabModule {

    private View fabView;
    private FabMenu fabMenu;

    public FabModule(View fabView, FabMenu fabMenu){
        this.fabView = fabView;
        this.fabMenu = fabMenu;
    }

    /**
     * The fabView parameter shadows the field here, so the presenter wraps the view passed in, not
     * the stored View.
     */
    FabContract.FabPresenter createFabView(
            FabContract.FabView fabView,
            FeatureFlags featureFlags
    ){
        return new FabPresenterImpl(fabView, featureFlags);
    }

    FabContract.FabView createFabMenuItems(Context context){
        return new FabViewImpl(fabView, fabMenu, context);
    }

    FabNavigator createFabPresenter(
            FabContract.FabPresenter presenter,
            FeatureFlags featureFlags
    ){
        return new FabNavigator(presenter, featureFlags);
    }
}
