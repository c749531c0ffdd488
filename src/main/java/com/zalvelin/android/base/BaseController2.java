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
  public void l() {
    super.l();
    // The flag comes from the last change recorded in b(ControllerChangeHandler,
    // ControllerChangeType).
    if (needsRegistration) {
      VyngApplication.refWatcher.a(this);
    }
  }

  @CallSuper
  @Override
  protected void b(@NonNull ControllerChangeHandler controller, @NonNull ControllerChangeType changeHandler) {
    super.b(controller, changeHandler);

    // Overwritten on every change, so only the most recent change counts.
    needsRegistration = !changeHandler.f;

    if (u_()) {
      VyngApplication.refWatcher.a(this);
    }
  }

  //endregion
}
