/*
 * Supplies a TextHighlighter from a CallScreenArguments and a context, either through a context
 * provider held by an instance or through static methods that take the context directly.
 */
package com.zalvelin.dialer_ui.modules;

import android.content.Context;

import com.zalvelin.core.util.TextHighlighter;

public final class CallUtilsFactory implements dagger.internal.Factory<TextHighlighter> {
    private CallScreenArguments module;

    private javax.inject.Provider<Context> contextProvider;

    public CallUtilsFactory(
        CallScreenArguments module,
        javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TextHighlighter get() {
        return getCallUtils();
    }

    public TextHighlighter getCallUtils() {
        return provideCallUtils(module, contextProvider);
    }

    /**
     * Resolves the context provider once, then takes the same path the component uses with a ready
     * context.
     */
    public static TextHighlighter provideCallUtils(CallScreenArguments instance, javax.inject.Provider<Context> context) {
        return provideCallUtilsFromContext(instance, context.get());
    }

    /**
     * Null results are refused with NullPointerException; the arguments make a new highlighter
     * each time.
     */
    public static TextHighlighter provideCallUtilsFromContext(CallScreenArguments instance, Context context) {
        return dagger.internal.Preconditions.checkNotNull(instance.createCallUtils(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
