/*
 * Mirrors the device's video library into the app's gallery channels, one channel per folder.
 * onStartJob injects dependencies and runs onRun on the IO scheduler. onRun loads the stored
 * gallery channels and their media, scans MediaStore through getSystemVideoFiles and
 * getSystemMedias, and merges both sets by file path. It then drops stored media whose cache entry
 * is gone, regroups the rest by folder, and saves and reloads channels only when something
 * changed. onStopJob disposes the subscription and raises the cancelled flag, which the loops poll
 * so they can return early.
 */
package com.zalvelin.android.video.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.performance.PerformanceTrace;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.BoxStore;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemGallerySyncJobService extends JobService {
    
    /**
     * Set by onStopJob and polled inside the loops of onRun and getSystemMedias to abandon a sync
     * in progress.
     */
    private boolean cancelled;
    /**
     * Subscription started in onStartJob, kept so onStopJob can dispose it.
     */
    private Disposable disposable;
    
    /**
     * These fields are package-private so SystemGallerySyncJobServiceInjector can assign them;
     * they are null until the injection call at the start of onStartJob.
     */
    transient SchedulerProvider schedulerProvider;
    transient Context context;
    transient BoxStore boxStore;
    transient MediaCache videoCache;
    transient AndroidHelper preferences;
    transient MediaRepository mediaUtils;
    transient ChannelDataRepository channelRepository;
    
    public SystemGallerySyncJobService() {
        this.cancelled = false;
    }
    
    @Override
    public boolean onStartJob(final JobParameters job) {
        // This must run first, because the scheduler provider and repositories used below are set
        // here.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectSystemGallerySyncJobService(this);
        
        // An already-complete Completable serves only to move onto the IO scheduler, where
        // doOnComplete runs onRun; an exception thrown by onRun reaches the error handler below.
        disposable = Completable.complete()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .doOnComplete(() -> onRun(job))
                .subscribe(() -> Timber.i("SystemGallerySyncJobService::onStartJob: complete"),
                        (error) -> {
                            Timber.d(error, "SystemGallerySyncJobService::onStartJob: error!");
                            // Passing true asks the dispatcher to retry the job later.
                            jobFinished(job, true);
                        });
        // Returning true tells the dispatcher that work continues on another thread and that
        // jobFinished will be called when it ends.
        return true;
    }
    
    @SuppressLint("DefaultLocale")
    private void onRun(JobParameters job) {
        List<Channel> myGalleryChannels = channelRepository.getMyGalleryChannels();
        PerformanceTrace trace = new PerformanceTrace("SystemGallerySyncJobService", "onRun()");
        List<Media> medias = channelRepository.getMediasForChannels(myGalleryChannels, 0);
        // Stored channels are keyed by serverUid, so a folder-path key from newMediaMap finds its
        // existing channel.
        Map<String, Channel> sourceChannels = new HashMap<>();
        for (Channel channel : myGalleryChannels) {
            sourceChannels.put(channel.getServerUid(), channel);
            if (cancelled) return;
        }
        // Stored media are keyed by serverUid, which for gallery media is the absolute file path
        // set in getSystemMedias.
        Map<String, Media> sourceMedias = new HashMap<>();
        for (Media media : medias) {
            sourceMedias.put(media.getServerUid(), media);
            if (cancelled) return;
        }
        trace.logStep(String.format("got %d medias from DB", medias.size()));
        
        List<Media> systemMedias = getSystemMedias();
        trace.logStep(String.format("got %d system medias", systemMedias.size()));
        
        Map<String, List<Media>> newMediaMap = new HashMap<>();
        
        // In this merge pass, a scanned file that is already known keeps its stored Media object
        // but takes the fresh URLs, thumbnail and timestamp. A new file is grouped as is, and a
        // file whose cache check fails is only logged.
        for (Media mediaFromSourcePath : systemMedias) {
            if (cancelled) return;
            if (videoCache.isMediaCached(mediaFromSourcePath)) {
                if (sourceMedias.containsKey(mediaFromSourcePath.getServerUid())) {
                    Media sourceMedia = sourceMedias.get(mediaFromSourcePath.getServerUid());
                    sourceMedia.setThumbnail(mediaFromSourcePath.getThumbnail());
                    sourceMedia.setCachedMediaUrl(mediaFromSourcePath.getCachedMediaUrl());
                    sourceMedia.setMedialUrl(mediaFromSourcePath.getMedialUrl());
                    sourceMedia.setTimestamp(mediaFromSourcePath.getTimestamp());
                    // Removing matched entries leaves sourceMedias holding just the stored media
                    // that the scan did not find.
                    sourceMedias.remove(mediaFromSourcePath.getServerUid());
                    addToFolder(newMediaMap, sourceMedia);
                } else {
                    addToFolder(newMediaMap, mediaFromSourcePath);
                }
            } else {
                Timber.d("Gallery media with broken cache: %s", mediaFromSourcePath.toString());
            }
        }
        
        // Leftover stored media are deleted when their cache entry is gone and otherwise kept in
        // their folder; the iterator's remove keeps the map in step.
        Iterator<Media> sourceIterator = sourceMedias.values().iterator();
        while (sourceIterator.hasNext()) {
            Media sourceMedia = sourceIterator.next();
            if (cancelled) return;
            if (!videoCache.isMediaCached(sourceMedia)) {
                sourceIterator.remove();
                mediaUtils.removeMedia(sourceMedia);
            } else {
                addToFolder(newMediaMap, sourceMedia);
            }
        }
        
        List<Channel> channels = new ArrayList<>();
        // Each folder becomes a channel. For "/storage/emulated/0/DCIM/Camera", the stored channel
        // with that serverUid is reused or a new one is created, and its title becomes "Camera".
        for (Map.Entry<String, List<Media>> entry : newMediaMap.entrySet()) {
            String title = entry.getKey();
            List<Media> mediaList = entry.getValue();
            Channel channel = sourceChannels.get(title);
            if (channel == null) {
                channel = channelRepository.createGalleryChannel(title);
            }
            channel.setTitle(getFolderName(title));
            channel.setMediaList(mediaList);
            channels.add(channel);
        }
        trace.logStep("medias in list updated");
        
        // Stored channels missing from the new list (checked with contains, so by Channel.equals)
        // are removed from the repository and from myGalleryChannels, so the comparison below sees
        // the pruned list.
        Iterator<Channel> i = myGalleryChannels.iterator();
        while (i.hasNext()) {
            Channel channel = i.next();
            if (!channels.contains(channel)) {
                channelRepository.removeChannel(channel);
                i.remove();
            }
        }
        
        //channels and medias are updated after comparing them from actual data on device.
        // so if there is no any differences, we do not need to save data to DB and update views
        if (!channelRepository.isChannelListEquals(channels, myGalleryChannels)
                || !mediaUtils.areSameMediaLists(medias, systemMedias)) {
            channelRepository.saveChannels(channels, true);
            channelRepository.reloadChannels();
        }
        
        trace.finish();
        // Passing false reports that the sync finished and needs no retry.
        jobFinished(job, false);
    }
    
    private List<Media> getSystemMedias() {
        List<Media> mediaList = new ArrayList<>();
        for (File file : getSystemVideoFiles()) {
            if (cancelled) {
                return new ArrayList<>();
            }
            String path = file.getAbsolutePath();
            String url = Uri.fromFile(file).toString();
            Media media = new Media();
            media.setCachedMediaUrl(url);
            media.setMedialUrl(url);
            media.setServerUid(path);
            media.setTimestamp(file.lastModified());
            Thumbnail thumbnail = new Thumbnail();
            thumbnail.setLarge(Collections.singletonList(url));
            thumbnail.setSmall(Collections.singletonList(url));
            media.setThumbnail(thumbnail);
            mediaList.add(media);
        }
        return mediaList;
    }
    
    private List<File> getSystemVideoFiles() {
        // Reads only the DATA column (the file path) of external videos, newest DATE_TAKEN first.
        Uri srcUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] dataColumn = {MediaStore.Video.Media.DATA};
        Cursor cur = context.getContentResolver().query(srcUri, dataColumn, null,
                null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        List<File> videoFileList = new ArrayList<>();
        
        if (cur == null) {
            return videoFileList;
        }
        
        while (cur.moveToNext()) {
            String path = cur.getString(0);
            File file = new File(path);
            // Skips directory entries and any path containing a "/Vyng/" segment.
            if (!file.isDirectory() && !isInAppFolder(file)) {
                videoFileList.add(file);
            }
        }
        cur.close();
        return videoFileList;
    }
    
    @Override
    public boolean onStopJob(final JobParameters job) {
        // Disposing stops the subscription; the flag is also needed because onRun checks it inside
        // its loops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        cancelled = true;
        // Returning true asks the dispatcher to reschedule the stopped job.
        return true;
    }
    
    private boolean isInAppFolder(File file) {
        return file.getAbsolutePath().contains("/Vyng/");
    }
    
    /**
     * Parent folder of the media file: "/a/b/c.mp4" gives "/a/b".
     */
    private String getFolderPath(Media media) {
        String path = media.getServerUid();
        return path.substring(0, path.lastIndexOf('/'));
    }
    
    /**
     * Last path segment: "/a/b" gives "b", and a string without '/' is returned whole.
     */
    private String getFolderName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
    
    /**
     * Groups media by parent folder path, creating the list the first time a folder is seen.
     */
    private void addToFolder(Map<String, List<Media>> newMediaMap ,Media newMedia) {
        String key = getFolderPath(newMedia);
        List<Media> mediaList = newMediaMap.get(key);
        if (mediaList == null) {
            mediaList = new ArrayList<>();
            newMediaMap.put(key, mediaList);
        }
        mediaList.add(newMedia);
    }
}
