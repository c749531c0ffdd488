/*
 * Gives upload targets and the processing job one object that wraps the services they need. It
 * reads and creates usernames, trims and uploads files, and creates and stores Media in the public
 * or ringtone channels. It also sets up shared contact ringtones, updates stored media URLs and
 * detects duplicates by source hash. Progress and processing messages all use the single upload
 * notification id 659, while the final success or failure messages go through NotificationHelper.
 * Toasts are routed to the main thread so worker code can call them. Several methods block or do
 * storage work synchronously and then return an already-completed Single.
 */
package com.zalvelin.android.home.gallery_updated;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationChannelType;
import com.zalvelin.android.notifications.NotificationDismissReceiver;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.NotificationMessage;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaUploader;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.OperationResult;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.Single;

import java.util.List;

public class GalleryTargetHelper {

    private VideoTranscoder transcoder;
    private VideoUploadNotificationHelper videoUploadNotifications;
    private NotificationHelper notificationHelper;
    private MediaUploader mediaUploader;
    private Context context;
    private AnalyticsHub analyticsHub;
    private PublicChannelUploader publicChannelUploader;
    private UsernameRepository usernameRepository;
    private ChannelDataRepository channelRepository;
    private MediaRepository mediaRepository;
    private VyngtoneHelper vyngtoneHelper;
    private ContactManager contactManager;
    private SchedulerProvider schedulers;
    private TextHighlighter textHighlighter;
    private ToastUtils toaster;
    private SharedVyngtoneHelper sharedVyngtoneHelper;

    public GalleryTargetHelper(Context context, TextHighlighter textHighlighter, UsernameRepository usernameRepository,
                               VideoTranscoder transcoder, VideoUploadNotificationHelper videoUploadNotifications,
                               NotificationHelper notificationHelper, MediaUploader mediaUploader,
                               AnalyticsHub analyticsHub, PublicChannelUploader publicChannelUploader,
                               ChannelDataRepository channelRepository, MediaRepository mediaRepository,
                               VyngtoneHelper vyngtoneHelper, ContactManager contactManager,
                               SchedulerProvider schedulers, ToastUtils toaster, SharedVyngtoneHelper sharedVyngtoneHelper) {
        this.context = context;
        this.textHighlighter = textHighlighter;
        this.usernameRepository = usernameRepository;
        this.transcoder = transcoder;
        this.videoUploadNotifications = videoUploadNotifications;
        this.notificationHelper = notificationHelper;
        this.mediaUploader = mediaUploader;
        this.analyticsHub = analyticsHub;
        this.publicChannelUploader = publicChannelUploader;
        this.channelRepository = channelRepository;
        this.mediaRepository = mediaRepository;
        this.vyngtoneHelper = vyngtoneHelper;
        this.contactManager = contactManager;
        this.schedulers = schedulers;
        this.toaster = toaster;
        this.sharedVyngtoneHelper = sharedVyngtoneHelper;
    }

    /**
     * Reads the username on the IO scheduler; a missing username is emitted as an empty string
     * rather than an error.
     */
    public Single<String> getMyChannelName() {
        return Single.fromCallable(this::getUsername).subscribeOn(schedulers.getIoScheduler());
    }

    private String getUsername() throws Exception {
        String username = usernameRepository.getUsername();
        if (username == null) {
            return "";
        }
        return username;
    }

    /**
     * Synchronous; the transcoder's OperationResult is returned as is.
     */
    public OperationResult trimVideo(String sourcePath, long startTimeMillis, long endTimeMillis) {
        return transcoder.trimVideo(sourcePath, startTimeMillis, endTimeMillis);
    }

    public void showProcessing() {
        // Uses id 659 with a progress of -1; setProgress reuses the same id, so later progress
        // updates replace this notification.
        videoUploadNotifications.showNotification(
                new NotificationMessage.MessageData(context.getString(R.string.video_process_message),
                        context.getString(R.string.video_process_title)),
                659, false, -1
        );
    }

    /**
     * Only removes notification 659; it posts no failure message of its own.
     */
    public void showProcessingFailed() {
        videoUploadNotifications.cancelNotification(659);
    }

    /**
     * Posts a separate failure notification in the VIDEO_UPLOAD category with priority 1;
     * notification 659 is left as it is.
     */
    public void dismissProgress() {
        notificationHelper.showNotification(
                new NotificationMessage.NotificationMessageBuilder(
                        new NotificationMessage.MessageData(context.getString(R.string.video_process_failed_description),
                                context.getString(R.string.video_process_title)))
                        .setCategory(NotificationChannelType.VIDEO_UPLOAD)
                        .setPriority(1)
                        .build()
        );
    }

    public void showProcessingFailedToast() {
        showNotification(R.string.video_process_failed_description);
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
    private void showNotification(int messageText) {
        // Subscribing a completed Completable on the main thread runs the toast there, whatever
        // thread calls showNotification.
        io.reactivex.Completable.complete()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> showToast(messageText));
    }

    private void showToast(int messageText) throws Exception {
        toaster.showErrorToast(messageText);
    }

    /**
     * Blocks the calling thread until the upload Single yields the returned string; an upload
     * error comes out here as an exception.
     */
    public String uploadFile(String sourcePath, MediaUploader.ProgressListener progressListener) {
        return mediaUploader.uploadMedia(sourcePath, progressListener).blockingGet();
    }

    /**
     * Blocks until the update stream ends; the name is saved and sent to analytics only for an
     * emission whose valid flag is true.
     */
    public void createUsername(String username) {
        usernameRepository.updateUsername(username)
                .doOnNext(valid -> saveUsername(username, valid))
                .ignoreElements()
                .blockingAwait();
    }

    private void saveUsername(String username, Boolean valid) throws Exception {
        // A null or false flag skips the save, so only a confirmed-valid name is stored and
        // reported.
        if (!Boolean.TRUE.equals(valid)) {
            return;
        }
        usernameRepository.setUsername(username);
        recordUsernameAnalytics(username);
    }

    private void recordUsernameAnalytics(String username) {
        analyticsHub.setUserProperty("username", username);
    }

    /**
     * The Media is built for the public videos channel, given the tags and saved at call time.
     * Single.just only wraps the finished object, so the work is done even if nobody subscribes.
     */
    public Single<Media> loadMedia(UploadVideo entry, List<String> tags) {
        Channel myPublicChannel = channelRepository.getMyPublicVideosChannel();
        Media media = mediaRepository.fromGalleryItem(entry, myPublicChannel, false);
        media.setTags(tags);
        mediaRepository.saveMedia(media);
        return Single.just(media);
    }

    /**
     * Returns null when no public channel is created. Otherwise it returns the server Media, which
     * may also be null. The server copy takes the local id and source hash before it is attached,
     * so it matches the local record.
     */
    public Media createMedia(Media media, String mediaUrl, String thumbnailUrl, List<String> tags) {
        Channel channel = publicChannelUploader.createPublicChannel();
        if (channel != null) {
            Media uploadedMedia = publicChannelUploader.createMedia(channel, thumbnailUrl, tags);
            if (uploadedMedia != null) {
                uploadedMedia.setId(media.getId());
                uploadedMedia.setSourceHash(media.getSourceHash());
                publicChannelUploader.attachMedia(mediaUrl, uploadedMedia, channel.getServerUid());
            }
            return uploadedMedia;
        }
        return null;
    }

    /**
     * Replaces notification 659 with upload text and the given progress value.
     */
    public void setProgress(int progress) {
        videoUploadNotifications.showNotification(
                new NotificationMessage.MessageData(context.getString(R.string.upload_progress_message),
                        context.getString(R.string.upload_progress_tittle)),
                659, false, progress
        );
    }

    public void publishMedia(Media media) {
        // The notification id is the media id cast to int, so media 42 gets notification 42. An id
        // above the int range wraps around.
        int notificationId = (int) media.getId();
        Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
        dismissIntent.putExtra("item_category", "client_upload_complete");
        // The content intent opens the media's channel; it and the dismiss intent both carry the
        // "client_upload_complete" category.
        Intent channelIntent = notificationHelper.createChannelIntent(
                media.getChannel().getServerUid(), "client_upload_complete");

        notificationHelper.showNotification(
                new NotificationMessage.NotificationMessageBuilder(
                        new NotificationMessage.MessageData(context.getString(R.string.video_uploaded_notification_message),
                                context.getString(R.string.video_uploaded_notification_title)))
                        .setCategory(NotificationChannelType.VIDEO_UPLOAD)
                        .setId(notificationId)
                        .setContentIntent(channelIntent)
                        .setDismissIntent(dismissIntent)
                        .build()
        );
    }

    public void hideLoading() {
        videoUploadNotifications.cancelNotification(659);
    }

    /**
     * Clears the progress notification 659 before posting the failure message, so both are never
     * shown at once.
     */
    public void cancelUpload() {
        videoUploadNotifications.cancelNotification(659);
        notificationHelper.showNotification(
                new NotificationMessage.NotificationMessageBuilder(
                        new NotificationMessage.MessageData(context.getString(R.string.upload_failed_description),
                                context.getString(R.string.upload_failed)))
                        .setCategory(NotificationChannelType.VIDEO_UPLOAD)
                        .build()
        );
    }

    public void reportError(Exception exception) {
        Bundle params = new Bundle();
        // The cast assumes the exception is this storage exception type; any other exception
        // throws ClassCastException here and no event is logged.
        com.google.firebase.storage.f storageException = (com.google.firebase.storage.f) exception;
        params.putInt("error_code", storageException.a());
        params.putString("error_message", exception.getMessage());
        analyticsHub.logEvent("upload_private_video_failure", params);
    }

    /**
     * The gallery item is rewritten into the ringtone channel, which is then made active. The
     * returned Media is the first entry of the rewritten channel's list, not the object built
     * here, and an empty list throws IndexOutOfBoundsException.
     */
    public Single<Media> loadMedia(UploadVideo entry) {
        Channel channel = channelRepository.getMyRingtoneChannel();
        Media media = mediaRepository.fromGalleryItem(entry, channel, false);
        channel = channelRepository.rewriteMediaInMyRingtoneChannel(media, false, false);
        vyngtoneHelper.setActiveChannel(channel);
        media = channel.getMediaList().get(0);
        return Single.just(media);
    }

    public Single<Media> loadMedia(UploadVideo videoEntry, String phone) {
        return sharedVyngtoneHelper.setContactRemoteVyngtone(videoEntry, phone);
    }

    public void finishUpload(Media media, String phone) throws Exception {
        sharedVyngtoneHelper.setSharedRingtoneToContact(media, phone);
    }

    /**
     * An unknown number or a contact without shared ringtone support leaves the sync state
     * unchanged.
     */
    public void startUpload(String phone) {
        Contact contact = contactManager.getContactByNumber(phone);
        if (contact != null && sharedVyngtoneHelper.supportsSharedVyngtones(contact)) {
            sharedVyngtoneHelper.setSharedVyngtoneSyncState(contact, true);
        }
    }

    public void showContactFailed(String phone) {
        Contact contact = contactManager.getContactByNumber(phone);
        // The lookup result goes to setSharedVyngtoneSyncState without a null check, unlike
        // startUpload.
        sharedVyngtoneHelper.setSharedVyngtoneSyncState(contact, false);
    }

    public void setRingtone(Media selectedMedia, String localPath) throws Exception {
        long selectedMediaId = selectedMedia.getId();
        Media media = mediaRepository.findById(selectedMedia.getId());
        if (media == null) {
            Timber.e("GalleryTargetHelper::updateLocalMediaPath: media with id %d wasn't found", selectedMediaId);
            throw new Exception("Media with id " + selectedMediaId + " wasn't found");
        }

        String url = "file://" + localPath;
        media.setCachedMediaUrl(url);
        media.setMedialUrl(url);
        mediaRepository.saveMedia(media);

        selectedMedia.setCachedMediaUrl(media.getCachedMediaUrl());
        selectedMedia.setMedialUrl(media.getMedialUrl());
    }

    /**
     * Only the stored copy gets the new URL; selectedMedia is left unchanged, unlike setRingtone.
     */
    public void setVideoUrl(Media selectedMedia, String mediaUrl) throws Exception {
        long selectedMediaId = selectedMedia.getId();
        Media media = mediaRepository.findById(selectedMedia.getId());
        if (media == null) {
            Timber.e("GalleryTargetHelper::updateLocalMediaPath: media with id %d wasn't found", selectedMediaId);
            throw new Exception("Media with id " + selectedMediaId + " wasn't found");
        }
        media.setMedialUrl(mediaUrl);
        mediaRepository.saveMedia(media);
    }

    public Contact getContact(String mobileNumber) {
        return contactManager.getContactByNumber(mobileNumber);
    }

    public String getString(int resId) {
        return textHighlighter.getString(resId);
    }

    /**
     * Any stored media with the same source hash counts as a duplicate and triggers a toast on the
     * main thread.
     */
    public boolean isDuplicateVideo(Media media) {
        if (mediaRepository.findBySourceHash(media.getSourceHash()) != null) {
            showNotification(R.string.duplicate_video_message);
            return true;
        }
        return false;
    }
}
