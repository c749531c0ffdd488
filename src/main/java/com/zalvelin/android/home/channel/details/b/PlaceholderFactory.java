/*
 * Chooses which placeholder state describes a media in a channel, checking the cases in a fixed
 * order: offline, no content, processing, local media, the user's own public video, and finally
 * shared media. The first case that matches wins, so the order decides the state whenever more
 * than one applies.
 */
package com.zalvelin.android.home.channel.details.b;

import android.text.TextUtils;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.analytics.FeatureFlags;

import java.util.List;

public class PlaceholderFactory {
  public static PlaceholderState createPlaceholder(
          Media media,
          boolean isSearchOrHomeChannel,
          Channel channel,
          List<Media> medias,
          ChannelDataRepository dataRepository,
          FeatureFlags featureFlags,
          UsernameRepository usernameRepository,
          ProcessingMediaStore processingMediaStore,
          boolean isOffline) {

    // A NotCachedPlaceholder is returned when isOffline is true, before any other check.
    if (isOffline) {
      return new NotCachedPlaceholder(media);
    }

    // Any one of three things means no content: a null media, a server uid of "unknown", or an
    // empty media list. The channel may be null at this point.
    if (media == null ||
            media.getServerUid().equals("unknown") ||
            medias.isEmpty()) {

      boolean isUserChannel = channel != null &&
              TextUtils.equals(channel.getType(), "public_user");

      boolean isFavoriteChannel = channel != null &&
              TextUtils.equals(channel.getType(), "favorites");

      return new NoContentPlaceholder(isUserChannel, isFavoriteChannel);
    }

    // A processing media gets the spinner state before any permission is worked out.
    if (processingMediaStore.isProcessing(media.getId())) {
      return new GalleryUpdatedPlaceholder();
    }

    // Public upload needs both the feature flag and an existing public videos channel for the
    // user.
    Channel publicUserChannel = dataRepository.getMyPublicVideosChannel();
    boolean isAllowedToUploadPublic = featureFlags.getBoolean("feature_public_upload_enabled")
            && publicUserChannel != null;

    if (media.isLocalMedia()) {
      // From here on the channel is dereferenced, so it must not be null.
      boolean locked = channel.isGalleryType();
      // Unlike isAllowedToUploadPublic, this uses only the flag and ignores whether the public
      // channel exists.
      boolean uploadAllowed = featureFlags.getBoolean("feature_public_upload_enabled");

      return new LocalMediaPlaceholder(
              media,
              uploadAllowed,
              locked);
    }

    boolean isMediaInMyPublicChannel = dataRepository.checkIfMediaInPublicChannel(media);

    // The own-video state needs the media to be in the user's public channel and the current
    // channel to be that channel, compared by id.
    if (isMediaInMyPublicChannel &&
            publicUserChannel != null &&
            channel.getId() == publicUserChannel.getId()) {
      // isSearchOrHomeChannel is passed on as the readOnly flag.
      return new MyPublicVideoPlaceholder(media, isSearchOrHomeChannel);
    }
    return new SharedMediaPlaceholder(
            media,
            isSearchOrHomeChannel,
            isAllowedToUploadPublic,
            isMediaInMyPublicChannel);
  }
}
