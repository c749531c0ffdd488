/*
 * Pairs the two roles of the privacy and terms screen: the presenter picks a document type and the
 * view loads its URL.
 */
package com.zalvelin.android.law;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public interface PrivacyAndTermsContract {

    interface View2 extends BaseView<PrivacyAndTermsContract.Presenter> {
        void loadUrl(String url);
    }

    interface Presenter extends BasePresenter<View2> {
        void setDocumentType(String type);
    }

}
