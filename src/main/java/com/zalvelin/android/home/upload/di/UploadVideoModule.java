/*
 * Declares how the upload-related objects are constructed: a public-channel uploader, a video
 * transcoder, a media uploader and a Firebase message handler. Each method calls a constructor
 * with its arguments in the same order, so every call yields a new instance. The factories in this
 * package resolve the arguments from providers and null-check what these methods return.
 */
package com.zalvelin.android.home.upload.di;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.FirebaseMessageHandler;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaUploader;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.LogFileHelper;

public class UploadVideoModule {

    /**
     * The ApiClient parameter is named fileManager. It is passed first to PublicChannelUploader,
     * followed by the analytics hub, then the channel data, username and media repositories in
     * that order.
     */
    PublicChannelUploader provideVideoUploader(ApiClient fileManager,
                                               AnalyticsHub analytics,
                                               ChannelDataRepository channelDataRepository,
                                               UsernameRepository usernameRepository,
                                               MediaRepository mediaRepository
    ) {
        return new PublicChannelUploader(fileManager, analytics, channelDataRepository, usernameRepository, mediaRepository);
    }

    VideoTranscoder provideUploadUtils(LogFileHelper fileHelper) {
        return new VideoTranscoder(fileHelper);
    }

    /**
     * MediaUploader is built from the AuthModel alone.
     */
    MediaUploader provideAuthHelper(AuthModel authModel) {
        return new MediaUploader(authModel);
    }

    /**
     * Argument order follows the FirebaseMessageHandler constructor. The
     * VideoUploadNotificationHelper, named uploadNotificationSettings here, goes fifth, and the
     * AnalyticsHub goes last.
     */
    FirebaseMessageHandler provideGalleryUploader(Context context,
                                                  NotificationHelper notificationHelper,
                                                  MediaRepository mediaRepository,
                                                  AuthSessionStore authSessionStore,
                                                  VideoUploadNotificationHelper uploadNotificationSettings,
                                                  ChannelDataRepository channelDataRepository, AnalyticsHub analytics) {
        return new FirebaseMessageHandler(context, notificationHelper, mediaRepository, authSessionStore, uploadNotificationSettings, channelDataRepository, analytics);
    }

}
