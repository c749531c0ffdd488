package com.zalvelin.android.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.base.controller.CoreBaseController;

/**
 * Passes itself to VyngApplication.refWatcher, depending on the latest change type.
 */
public abstract class BaseController2 extends CoreBaseController {

  private boolean needsRegistration;

  //region Lifecycle
  protected BaseController2() {
  }

  protected BaseController2(@Nullable final Bundle args) {
    super(args);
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
