package com.zalvelin.android.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.base.controller.CoreBaseController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Makes the screen's view from inflateView, binds its views and hands it to onViewBound; passes
 * itself to VyngApplication.refWatcher, depending on the latest change type.
 */
public abstract class BaseController2 extends CoreBaseController {

  private boolean needsRegistration;
  private Unbinder unbinder;

  //region Lifecycle
  protected BaseController2() {
  }

  protected BaseController2(@Nullable final Bundle args) {
    super(args);
  }

  @NonNull
  @Override
  protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    View view = inflateView(inflater, container);
    unbinder = ButterKnife.bind(this, view);
    onViewBound(view);
    return view;
  }

  /**
   * The screen's layout, inflated without attaching it to the container. Screens that make their
   * view in onCreateView themselves need not give one.
   */
  protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    throw new IllegalStateException(getClass().getName() + " gives no layout to inflate");
  }

  /**
   * Called with the screen's view once its views are bound.
   */
  protected void onViewBound(@NonNull View view) {
  }

  @Override
  protected void onDestroyView(@NonNull View view) {
    super.onDestroyView(view);
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The flag comes from the last change recorded in onChangeEnded.
    if (needsRegistration) {
      VyngApplication.refWatcher.watch(this);
    }
  }

  @CallSuper
  @Override
  protected void onChangeEnded(@NonNull ControllerChangeHandler controller, @NonNull ControllerChangeType changeHandler) {
    super.onChangeEnded(controller, changeHandler);

    // Overwritten on every change, so only the most recent change counts.
    needsRegistration = !changeHandler.isEnter;

    if (isDestroyed()) {
      VyngApplication.refWatcher.watch(this);
    }
  }

  //endregion
}
