/*
 * Chooses which legal document URL the view loads. setDocumentType stores the type, and start
 * resolves the matching string resource and passes it to view.loadUrl.
 */
package com.zalvelin.android.law;

import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.util.UiUtils;

public class PrivacyAndTermsPresenter implements PrivacyAndTermsContract.Presenter {

    private PrivacyAndTermsContract.View2 view;
    private UiUtils stringResolver;
    private String documentType;


    public PrivacyAndTermsPresenter(PrivacyAndTermsContract.View2 view, UiUtils stringResolver) {
        this.view = view;
        this.stringResolver = stringResolver;
        // Registers itself with the view at construction, so the view already holds this presenter
        // when its onViewBound calls start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Only the exact value "privacy" selects the privacy policy; null, empty or any other
        // type, such as "terms", gives the terms of use.
        final String TEST_URL = !TextUtils.isEmpty(documentType) && documentType.equals("privacy") ? stringResolver.getString(R.string.privacyPolicyUrl) : stringResolver.getString(R.string.termsOfUseUrl);
        view.loadUrl(TEST_URL);
    }

    @Override
    public void stop() {
        // After stop both references are null, so a later start would throw a
        // NullPointerException.
        view = null;
        stringResolver = null;
    }

    @Override
    public BaseView getView() {
        return getBoundView();
    }

    public PrivacyAndTermsContract.View2 getBoundView() {
        return view;
    }

    @Override
    public void setDocumentType(String type) {
        documentType = type;
    }
}
