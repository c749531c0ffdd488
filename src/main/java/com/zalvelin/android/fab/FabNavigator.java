/*
 * Gives callers a narrow handle on the floating-button presenter: hiding the button and changing
 * its layout anchor are both passed straight through to it.
 */
package com.zalvelin.android.fab;

import com.zalvelin.core.analytics.FeatureFlags;

public class FabNavigator {
    private FabContract.FabPresenter presenter;
    private FeatureFlags featureFlags;
    public FabNavigator(FabContract.FabPresenter presenter, FeatureFlags featureFlags) {
        this.presenter = presenter;
        this.featureFlags = featureFlags;
    }

    public void hideFab() {
        presenter.onFabHidden();
    }

    public void changeAnchor(int anchorId) {
        presenter.changeAnchor(anchorId);
    }
}
