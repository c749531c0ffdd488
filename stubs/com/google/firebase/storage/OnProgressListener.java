// Replaces Firebase Storage's OnProgressListener (Firebase is not served).
package com.google.firebase.storage;

public interface OnProgressListener<T> {

    void onProgress(T state);
}
