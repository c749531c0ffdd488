/*
 * Performs the three steps of publishing a video to the user's public channel: make sure the
 * channel exists on the server, create the media record there, then attach it locally. The network
 * calls use blockingFirst, so they hold the calling thread until the first emission or an error.
 * Failures are logged and returned as null rather than thrown, so callers must null-check each
 * step before going on to the next.
 */
package com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.model.CreateMediaDto;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;

import java.util.List;

import timber.log.Timber;

/**
 * Encapsulates the functionality of uploading to the public channel
 */

public class PublicChannelUploader {

    private ApiClient apiProvider;
    private ChannelDataRepository channelRepository;
    private UsernameRepository authManager;
    private AnalyticsHub analytics;
    private MediaRepository mediaStore;

    public PublicChannelUploader(ApiClient apiProvider,
                                 AnalyticsHub analytics,
                                 ChannelDataRepository channelRepository,
                                 UsernameRepository authManager,
                                 MediaRepository mediaStore) {

        this.analytics = analytics;
        this.apiProvider = apiProvider;
        this.channelRepository = channelRepository;
        this.authManager = authManager;
        this.mediaStore = mediaStore;
    }

    /**
     * Creates or updates the public channel on the server. When a username is known, it overwrites
     * the channel title with it, then saves the channel through updateChannel(channel, false). Any
     * error returns null.
     */
    public Channel createPublicChannel() {
        Channel channel;

        try {
            // blockingFirst rethrows a stream error and throws if the stream completes empty. Both
            // cases land in the catch below.
            channel = channelRepository.createOrUpdatePublicChannelOnServer().blockingFirst();
        }
        catch (Throwable err) {
            Timber.d(err,"Upload: error while channel creation");
            return null;
        }

        String username = authManager.getUsername();

        if(username != null)
            channel.setTitle(username);

        channelRepository.updateChannel(channel, false);

        Timber.d("Channel " + channel.getServerUid() + " created/updated");

        return channel;
    }

    /**
     * Posts a CreateMediaDto to media/media/new. It returns null on a transport error, when the
     * response's result is false, or when no media comes back. Only on success does it log the
     * "upload_public_video" analytics event and return the server's Media.
     */
    public Media createMedia(Channel channel, String videoUrl, List<String> tags) {

        // Create media on the server and get back the media representation
        CreateMediaDto createMediaDto = buildCreateMediaDto(videoUrl, tags, channel);
        ContentResponse contentResponse;

        try {
            contentResponse = apiProvider.createService(UploadVideoApi.class)
                    .createMedia(createMediaDto)
                    .blockingFirst();
        }
        catch(Throwable err) {
            Timber.d(err,"Upload: error while media creation");
            return null;
        }

        Timber.i(contentResponse.toString());

        if(!contentResponse.isSuccess()) {
            Timber.e("StorageCloudUtils: Error while media creation on the server");
            return null;
        }

        Media media = contentResponse.getMedia();

        if (media == null) {
            Timber.e("VideoUploadJobService: Media returned was null");
            return null;
        }

        Bundle bundle = new Bundle();
        // Tags are joined with ", ". For example, ["cat", "dog"] becomes "cat, dog".
        bundle.putString("video_tags", TextUtils.join(", ", media.getTags()));
        bundle.putString("item_id", media.getServerUid());
        bundle.putString("item_category", "local video");
        bundle.putString("content_type", "upload");

        analytics.logEvent("upload_public_video", bundle);

        return media;
    }

    /**
     * Links a server-created Media to a local channel looked up by id. The media is marked
     * "pending", its source path is recorded and its media URL is copied into the dash URL. It is
     * saved before being added to the channel.
     */
    public void attachMedia(String sourcePath, Media media, String channelId) {

        Channel channel = channelRepository.getChannel(channelId);

        media.setStatus("pending");
        media.setChannel(channel);
        media.setSourceUrl(sourcePath);
        media.setDashUrl(media.getMedialUrl());

        mediaStore.updateMedia(media);

        channelRepository.addMediaToChannel(channel, media);
    }

    /**
     * The DTO carries the channel's server uid and the video URL. Null tags leave the DTO's tags
     * at whatever the DTO class defaults to.
     */
    private CreateMediaDto buildCreateMediaDto(String videoLink, List<String> tags, Channel channel) {
        CreateMediaDto createMediaDto = new CreateMediaDto();

        createMediaDto.setChannel(channel.getServerUid());
        createMediaDto.setVideoUrl(videoLink);
        if (tags != null) createMediaDto.setTags(tags);

        return createMediaDto;
    }

}
