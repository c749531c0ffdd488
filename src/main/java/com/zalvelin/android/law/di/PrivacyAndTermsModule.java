/*
 * Supplies the screen's parts: createView makes a new controller on each call, and createPresenter
 * builds a presenter that binds itself to the given view.
 */
package com.zalvelin.android.law.di;

import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.law.PrivacyAndTermsController;
import com.zalvelin.android.law.PrivacyAndTermsPresenter;
import com.zalvelin.core.util.UiUtils;

public class PrivacyAndTermsModule {

    PrivacyAndTermsContract.View2 createView() {
        return new PrivacyAndTermsController();
    }

    PrivacyAndTermsContract.Presenter  createPresenter(PrivacyAndTermsContract.View2 view, UiUtils uiUtils) {
        return new PrivacyAndTermsPresenter(view, uiUtils);
    }

}
