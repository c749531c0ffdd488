/*
 * Supplies BlockCanary with a configuration object that overrides nothing, so every
 * BlockCanaryContext default applies.
 */
package com.zalvelin.android;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class AppBlockCanaryContext extends BlockCanaryContext {

}
