/*
 * Supplies the call screen view stored in a CallScreenArguments; get, getRouter and provideRouter
 * all end in provideRouterChecked.
 */
package com.zalvelin.dialer_ui.modules;

import com.zalvelin.dialer_ui.call_screen.CallScreenView;

public final class CallScreenRouterFactory implements dagger.internal.Factory<CallScreenView> {
    private CallScreenArguments module;

    public CallScreenRouterFactory(
        CallScreenArguments module) {
        this.module = module;
    }

    @Override
    public CallScreenView get() {
        return getRouter();
    }

    public CallScreenView getRouter() {
        return provideRouter(module);
    }

    public static CallScreenView provideRouter(CallScreenArguments instance) {
        return provideRouterChecked(instance);
    }

    /**
     * Throws NullPointerException if the arguments were built with a null view, so callers never
     * receive null.
     */
    public static CallScreenView provideRouterChecked(CallScreenArguments instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
