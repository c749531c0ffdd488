/*
 * Uploads a local file to Firebase Storage under a folder named after the signed-in user id and
 * exposes the result as a Single. Subscribing starts the upload; the failure, success and progress
 * listeners on the task feed the emitter and the ProgressListener. On success it emits a URL built
 * from the user id and the file name, not one read from the task.
 */
package com.zalvelin.android.util;

import timber.log.Timber;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.UploadTask;
import com.zalvelin.android.auth.model.AuthModel;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public class MediaUploader {


    private AuthModel authModel;

    public MediaUploader(AuthModel authModel) {
        this.authModel = authModel;
    }


    public Single<String> uploadMedia(String localPath, ProgressListener progressListener) {
        // Each subscription starts a new upload. The Single emits once and registers no
        // cancellation hook, so disposing only stops delivery through the isDisposed checks.
        return Single.create((SingleOnSubscribe<String>) emitter -> doUpload(localPath, progressListener, emitter));

    }

    private void doUpload(String localPath, ProgressListener progressListener, SingleEmitter emitter) throws Exception {

        // A null user id uploads to the bucket root, and the emitted URL points there too.
        String userId = authModel.getUserId() ;

        // The storage object name is the file's last path segment, so "/data/x/clip.mp4" is stored
        // as clip.mp4 under the user folder.
        Uri file = Uri.fromFile(new File(localPath));
        FirebaseStorage.a().d()
                .a(userId != null ? userId : "")
                .a(file.getLastPathSegment())
                .a(file)
                .b((OnFailureListener) ex -> failUpload(emitter, ex))
                .b((OnSuccessListener<UploadTask.TaskSnapshot>) taskSnapshot -> completeUpload(userId != null ? userId : "", file, emitter, taskSnapshot))
                .a((OnProgressListener<UploadTask.TaskSnapshot>) taskSnapshot -> reportProgress(progressListener, taskSnapshot));
    }

    private static void failUpload(SingleEmitter emitter, Exception exception) {
        timber.log.Timber.d("MediaUpload: fail: %s", exception.toString());
        if (!emitter.isDisposed()) {
            emitter.onError(exception);
        }
    }

    private static void completeUpload(String userId, Uri file,
                                       SingleEmitter emitter, UploadTask.TaskSnapshot taskSnapshot) {
        StorageMetadata downloadUrl = taskSnapshot.d();
        if (downloadUrl != null &&
                downloadUrl.h() != null) {
            timber.log.Timber.d("MediaUpload onSuccess: %s", downloadUrl.h().c().toString());
        }
        // With user id "u1" and file clip.mp4, the URL ends in "/u1/clip.mp4"; an empty id drops
        // the folder part. The metadata read above is only logged.
        String mediaUrl = "https://storage.googleapis.com/media-storage.example/" + (userId.isEmpty() ? "" : userId + "/") + file.getLastPathSegment();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(mediaUrl);
        }
    }

    private static void reportProgress(ProgressListener progressListener, UploadTask.TaskSnapshot taskSnapshot) {
        // Ratio of the two snapshot values scaled to percent: 250 of 1000 gives 25.0, which is
        // logged as 25.00 and passed on as 25. A zero divisor yields Infinity or NaN, which the
        // int cast turns into Integer.MAX_VALUE or 0.
        double progress = (100.0 * taskSnapshot.b()) / taskSnapshot.c();
        timber.log.Timber.i("Upload is %.2f%% done", progress);
        progressListener.onProgress((int) progress);
    }

    public interface ProgressListener {

        void onProgress(int progress);
    }
}
