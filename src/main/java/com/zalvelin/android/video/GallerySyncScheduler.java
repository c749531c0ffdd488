/*
 * Starts the system gallery sync job through the job dispatcher, but only when the
 * read-external-storage permission is granted; without it nothing is queued and a debug line is
 * logged.
 */
package com.zalvelin.android.video;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.video.services.SystemGallerySyncJobService;
import com.zalvelin.core.util.AndroidHelper;

import timber.log.Timber;

public class GallerySyncScheduler {

    private AndroidHelper permissions;
    private FirebaseJobDispatcher jobDispatcher;

    public GallerySyncScheduler(AndroidHelper permissions, FirebaseJobDispatcher jobDispatcher) {
        this.permissions = permissions;
        this.jobDispatcher = jobDispatcher;
    }

    public void startGallerySync() {
        // The permission is checked on every call, so a call made after the user grants access
        // queues the job.
        if (permissions.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Job job = jobDispatcher.newJobBuilder()
                    .setService(SystemGallerySyncJobService.class)
                    .setTag("SystemGallerySyncJobService")
                    .a(true)
                    .setTrigger(Trigger.NOW)
                    .build();
            jobDispatcher.b(job);
        } else {
            Timber.d("Didn't start gallery synchronization, don't have the permission");
        }
    }
}
