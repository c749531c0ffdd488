// Stand-in for BlockCanary's BlockCanaryContext (the library is not served): the settings the app may override.
package com.github.moduth.blockcanary;

public class BlockCanaryContext {
    /** A main-thread message that runs longer than this many milliseconds counts as a block. */
    public int provideBlockThreshold() {
        return 1000;
    }
}
