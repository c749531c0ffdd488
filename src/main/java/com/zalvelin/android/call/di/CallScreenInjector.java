/*
 * Declares injection of dependencies into a CallScreenActivity passed to inject.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallScreenActivity;

public interface CallScreenInjector {
  void inject(CallScreenActivity activity );
}
