// Replaces Firebase Storage's UploadTask (Firebase is not served): copies the file into the stand-in bucket on a background thread, reporting progress, then success or a StorageException (f), each on the main thread; listeners added late still hear the outcome. Members named as the files call them (b(listener) = addOnFailureListener/addOnSuccessListener, a(listener) = addOnProgressListener).
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firebase's UploadTask, this class is not a Task and has no pause, resume or cancel, so it
 * can't be chained, awaited or stopped once started.
 */
public class UploadTask {

    private static final int CHUNK = 64 * 1024;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new ArrayList<>();
    private TaskSnapshot result;
    private Exception failure;

    UploadTask(StorageReference reference, Uri file) {
        new Thread(() -> upload(reference, file), "UploadTask").start();
    }

    public UploadTask b(OnFailureListener listener) {
        Exception done;
        synchronized (this) {
            failureListeners.add(listener);
            done = failure;
        }
        if (done != null) {
            main.post(() -> listener.onFailure(done));
        }
        return this;
    }

    public UploadTask b(OnSuccessListener<TaskSnapshot> listener) {
        TaskSnapshot done;
        synchronized (this) {
            successListeners.add(listener);
            done = result;
        }
        if (done != null) {
            main.post(() -> listener.onSuccess(done));
        }
        return this;
    }

    public synchronized UploadTask a(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    private void upload(StorageReference reference, Uri file) {
        File target = reference.file();
        long total = 0;
        long sent = 0;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Can't create " + parent);
            }
            InputStream in = "file".equals(file.getScheme()) || file.getScheme() == null
                    ? new java.io.FileInputStream(file.getPath())
                    : FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(file);
            if (in == null) {
                throw new IOException("Can't open " + file);
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                total = "file".equals(file.getScheme()) || file.getScheme() == null ? new File(file.getPath()).length() : input.available();
                byte[] buffer = new byte[CHUNK];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    progress(new TaskSnapshot(sent, Math.max(total, sent), null));
                }
            }
            finish(new TaskSnapshot(sent, sent, new StorageMetadata(reference)), null);
        } catch (IOException | RuntimeException e) {
            // Every failure other than a missing file gets ERROR_UNKNOWN here, while Firebase
            // Storage also reports server-side causes with codes such as ERROR_NOT_AUTHORIZED or
            // ERROR_QUOTA_EXCEEDED.
            int code = e instanceof java.io.FileNotFoundException ? f.ERROR_OBJECT_NOT_FOUND : f.ERROR_UNKNOWN;
            finish(null, new f(code, "Upload of " + file + " failed: " + e.getMessage(), e));
        }
    }

    private void progress(TaskSnapshot snapshot) {
        List<OnProgressListener<TaskSnapshot>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(progressListeners);
        }
        main.post(() -> {
            for (OnProgressListener<TaskSnapshot> listener : listeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    private void finish(TaskSnapshot snapshot, Exception error) {
        List<OnSuccessListener<TaskSnapshot>> onSuccess;
        List<OnFailureListener> onFailure;
        synchronized (this) {
            result = snapshot;
            failure = error;
            onSuccess = new ArrayList<>(successListeners);
            onFailure = new ArrayList<>(failureListeners);
        }
        main.post(() -> {
            if (error != null) {
                for (OnFailureListener listener : onFailure) {
                    listener.onFailure(error);
                }
            } else {
                for (OnSuccessListener<TaskSnapshot> listener : onSuccess) {
                    listener.onSuccess(snapshot);
                }
            }
        });
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, long totalByteCount, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.metadata = metadata;
        }

        /**
         * The bytes sent so far (getBytesTransferred).
         */
        public long b() {
            return bytesTransferred;
        }

        /**
         * The size of the whole file (getTotalByteCount).
         */
        public long c() {
            return totalByteCount;
        }

        /**
         * The uploaded file's metadata once it is stored, else null (getMetadata).
         */
        public StorageMetadata d() {
            return metadata;
        }
    }
}
