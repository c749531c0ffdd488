// Replaces Firebase Storage's StorageMetadata (Firebase is not served): what is known of an uploaded file; h() = getReference().
package com.google.firebase.storage;

public class StorageMetadata {

    private final StorageReference reference;

    StorageMetadata(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference h() {
        return reference;
    }
}
