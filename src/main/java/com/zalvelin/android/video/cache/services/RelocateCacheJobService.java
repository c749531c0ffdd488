/*
 * Background job that moves cached media files from one cache directory to another and updates
 * each media's stored URL to match. onStartJob checks storage permission and picks a source, an
 * optional fallback source and a target from the injected CacheDirectory values, depending on
 * whether caching goes to external storage. It then creates the target and chains one move task
 * per source on the network scheduler. moveCacheFiles skips locked medias, cancels a media's
 * active caching before renaming its file, and re-registers it for watching afterwards. The job
 * ends with jobFinished, rescheduling only on error.
 */
package com.zalvelin.android.video.cache.services;

import android.content.Context;
import android.net.Uri;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.directory.CacheDirectory;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RelocateCacheJobService extends JobService {

    transient Context context;
    transient AndroidHelper storageResolver;
    transient MediaRepository mediaRepository;
    transient AppPreferencesModel preferences;
    transient MediaCache cacheManager;
    transient CacheListeners cacheLocks;
    /**
     * Three directory roles filled by injection; onStartJob decides which acts as source and which
     * as target, so their meaning depends on the external storage setting.
     */
    transient CacheDirectory targetCacheDirectory;
    transient CacheDirectory sourceCacheDirectory;
    transient CacheDirectory fallbackCacheDirectory;
    transient SchedulerProvider schedulers;

    /**
     * Kept so onStopJob can dispose the move chain.
     */
    private Disposable subscription;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectRelocateCacheJobService(this);

        // Returning false tells the dispatcher nothing is running; no move is attempted and no
        // retry is requested from this path.
        if (!hasStoragePermission(cacheManager.shouldCacheToExternalStorage())) {
            Timber.e("RelocateCacheJobService::onStartJob: there is no needed permission");
            return false;
        }

        String targetDirectoryPath;
        String sourceDirectoryPath;
        // Stays null on the external branch, which selects a single move task below.
        String fallbackSourceDirectoryPath = null;

        if (cacheManager.shouldCacheToExternalStorage()) {
            // When caching to external storage the cache moves the other way round
            sourceDirectoryPath = targetCacheDirectory.getDirectory().getAbsolutePath();
            targetDirectoryPath = sourceCacheDirectory.getDirectory().getAbsolutePath();
        } else {
            // Here both the source and the fallback directory are drained into the same target.
            sourceDirectoryPath = sourceCacheDirectory.getDirectory().getAbsolutePath();
            fallbackSourceDirectoryPath = fallbackCacheDirectory.getDirectory().getAbsolutePath();
            targetDirectoryPath = targetCacheDirectory.getDirectory().getAbsolutePath();
        }

        Timber.d("RelocateCacheJobService::onStartJob: started moving cache from %s to %s", sourceDirectoryPath, targetDirectoryPath);

        File targetDirectory = new File(targetDirectoryPath);
        // mkdirs is only tried when the directory is missing; if it fails the job does not start.
        if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
            Timber.e("RelocateCacheJobService::onStartJob: can't create directory %s to move cache there", targetDirectoryPath);
            return false;
        }

        Completable moveTask;
        // andThen subscribes the fallback move only after the first one completes, so the two
        // moves never overlap and an error in the first skips the second.
        if (fallbackSourceDirectoryPath == null) {
            moveTask = createMoveCompletable(sourceDirectoryPath, targetDirectoryPath);
        } else {
            moveTask = createMoveCompletable(sourceDirectoryPath, targetDirectoryPath)
                    .andThen(createMoveCompletable(fallbackSourceDirectoryPath, targetDirectoryPath));
        }

        // Success finishes without reschedule in doOnComplete; errors from either move reach
        // onMoveError, which requests one.
        subscription = moveTask.subscribeOn(schedulers.getNetworkScheduler())
                .doOnComplete(() -> onMoveComplete(jobParameters))
                .subscribe(RelocateCacheJobService::doNothing, e -> onMoveError(jobParameters, e));
        return true;
    }

    private void onMoveComplete(JobParameters jobParameters) throws Exception {
        Timber.d("RelocateCacheJobService::onStartJob: successfully finished");
        jobFinished(jobParameters, false);
    }

    private void onMoveError(JobParameters jobParameters, Throwable throwable) throws Exception {
        Timber.d(throwable, "RelocateCacheJobService::onStartJob");
        jobFinished(jobParameters, true);
    }

    /**
     * External caching needs write permission, internal caching needs read permission; e.g.
     * external with only read granted gives false && true, so false.
     */
    private boolean hasStoragePermission(boolean externalCache) {
        return (!externalCache || storageResolver.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE"))
                && (externalCache || storageResolver.hasPermission("android.permission.READ_EXTERNAL_STORAGE"));
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Disposing makes moveCacheFiles stop at its next per-media check; false means the job is
        // not retried.
        return false;
    }

    private Completable createMoveCompletable(String sourcePath, String targetPath) {
        // The lambda runs only on subscription, so directory scanning happens on the scheduler
        // thread, not when the Completable is built.
        return Completable.create(emitter -> moveCacheFiles(sourcePath, targetPath, emitter));
    }

    private void moveCacheFiles(String fromPath, String toPath, CompletableEmitter emitter) throws Exception {
        // The list is taken once up front; medias cached into this directory during the move are
        // not included.
        List<Media> cachedMedias = getMediaInDirectory(fromPath);
        Timber.d("RelocateCacheJobService::moveCache: found %d files to move", cachedMedias.size());

        for (Media media : cachedMedias) {
            // A disposed emitter ends the loop without signalling completion.
            if (emitter.isDisposed()) {
                return;
            }
            // Locked medias keep their file and URL where they are.
            if (cacheLocks.isMediaLocked(media)) {
                Timber.d("RelocateCacheJobService::moveCache: media %s is locked", media.toString());
                continue;
            }

            File file = new File(storageResolver.getFilePathFromUri(Uri.parse(media.getCachedMediaUrl())));

            // A media whose file has vanished has its cached URL cleared and saved.
            if (!file.exists()) {
                Timber.e("RelocateCacheJobService::moveCache: cached file doesn't exist");
                media.setCachedMediaUrl(null);
                mediaRepository.saveMedia(media);
                continue;
            }

            String fileName = file.getName();
            File newFile = new File(toPath, fileName);
            // An existing file of the same name in the target wins; the source file and the
            // media's URL are left unchanged.
            if (newFile.exists()) {
                continue;
            }

            // Active caching is cancelled before the rename; the returned flag records whether to
            // restart watching afterwards, on both failure and success.
            boolean caching = cacheManager.cancelMediaCache(media);

            // renameTo reports failure by returning false rather than throwing; the media is left
            // pointing at its old file.
            if (!file.renameTo(newFile)) {
                Timber.e("RelocateCacheJobService::moveCache: file %s wasn't moved to %s", file.getAbsolutePath(), newFile.getAbsolutePath());
                if (caching) {
                    cacheManager.watchCachedMedias(Collections.singletonList(media));
                }
                continue;
            }

            // Stored as a file-scheme URI string of the new location and saved before watching
            // resumes.
            media.setCachedMediaUrl(Uri.fromFile(newFile).toString());
            mediaRepository.saveMedia(media);

            if (caching) {
                cacheManager.watchCachedMedias(Collections.singletonList(media));
            }
            Timber.d("RelocateCacheJobService::moveCache: file %s was moved to %s", file.getAbsolutePath(), newFile.getAbsolutePath());
        }

        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    /**
     * Selects cached medias whose resolved file path starts with the given path string; the match
     * is a plain string prefix, e.g. source /a/cache matches /a/cache/x.mp4.
     */
    private List<Media> getMediaInDirectory(String path) {
        List<Media> cachedMedias = mediaRepository.getCachedMedia();
        List<Media> result = new ArrayList<>();

        for (Media media : cachedMedias) {
            String cachedFilePath = storageResolver.getFilePathFromUri(Uri.parse(media.getCachedMediaUrl()));
            if (cachedFilePath.startsWith(path)) {
                result.add(media);
            }
        }

        return result;
    }

    /**
     * Completion handling happens in doOnComplete, so the subscriber's own completion callback has
     * nothing to do.
     */
    private static void doNothing() throws Exception {
    }
}
