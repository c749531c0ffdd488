// Replaces Firebase Storage's StorageReference (Firebase is not served): a path in the stand-in bucket; a(String) = child, a(Uri) = putFile, c() = the gs:// address.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference a(String child) {
        String clean = child == null ? "" : child.replaceAll("^/+|/+$", "");
        if (clean.isEmpty()) {
            return this;
        }
        return new StorageReference(storage, path.isEmpty() ? clean : path + "/" + clean);
    }

    /**
     * Starts uploading the file at the Uri to this path.
     */
    public UploadTask a(Uri file) {
        return new UploadTask(this, file);
    }

    public Uri c() {
        return Uri.parse("gs://" + FirebaseStorage.BUCKET + "/" + path);
    }

    java.io.File file() {
        return storage.fileFor(path);
    }

    @Override
    public String toString() {
        return c().toString();
    }
}
