package com.zalvelin.core.util;

/**
 * Something to run later, such as the answer to a dialog.
 */
public interface Action {

    /**
     * Runs on the caller's thread.
     */
    void doAction();
}
