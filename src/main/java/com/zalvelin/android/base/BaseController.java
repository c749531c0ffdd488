package com.zalvelin.android.base;

import android.support.annotation.NonNull;
import android.view.View;

import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

/**
 * After the base handling in onDestroyView(View), stops the presenter of a controller that implements
 * BaseView.
 */
public abstract class BaseController extends BaseController2 {

  //region Lifecycle
  protected BaseController() {
  }

  @Override
  protected void onAttach(@NonNull final View view) {
    super.onAttach(view);

  }

  @Override
  protected void onDestroyView(@NonNull View view) {
    super.onDestroyView(view);

    // Only controllers that implement BaseView and have a non-null presenter are affected.
    if (this instanceof BaseView) {
      BasePresenter presenter = ((BaseView) this).getPresenter();
      if (presenter != null) {
        presenter.stop();
      }
    }
  }
}
