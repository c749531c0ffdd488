// Replaces Firebase Storage (Firebase is not served): a bucket kept as a folder in the app's files; members named as the files call them (a() = getInstance(), d() = getReference()).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    static final String BUCKET = "media-storage.example";

    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage a() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage/" + BUCKET));
        }
        return instance;
    }

    public StorageReference d() {
        return new StorageReference(this, "");
    }

    File fileFor(String path) {
        return new File(root, path);
    }
}
