/*
 * Base controller class that forwards a layout resource id to BaseController and allows back
 * navigation by default.
 */
package com.zalvelin.android.home;

import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.base.mvp.BasePresenter;

public abstract class BaseHomePresenter<T extends BasePresenter> extends BaseController<T> {


    protected BaseHomePresenter(int layoutRes) {
        super(layoutRes);
    }


    public boolean isBackEnabled() {
        return true;
    }

}
