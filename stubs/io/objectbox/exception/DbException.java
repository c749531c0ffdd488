// Stand-in for ObjectBox's DbException (ObjectBox is not served for this build): any failure of the store.
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
