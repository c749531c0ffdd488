// Replaces Firebase Storage's StorageException (Firebase is not served), under the name the files call it; a() = getErrorCode().
package com.google.firebase.storage;

/**
 * Firebase's StorageException extends FirebaseException; this extends Exception directly.
 */
public class f extends Exception {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    f(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int a() {
        return errorCode;
    }
}
