/*
 * Pairs an integer status code with a message; code 0 counts as success and any other code counts
 * as failure.
 */
package com.zalvelin.android.video;

public class OperationResult {

    private final int code;
    private final String message;

    public OperationResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
