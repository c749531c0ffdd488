/*
 * View side of the MVP pair; presenters hand themselves over through setPresenter.
 */
package com.zalvelin.android.base.mvp;

public interface PostCallMainControllerBase<T extends BasePresenter> {

    void setPresenter(T presenter);

}
