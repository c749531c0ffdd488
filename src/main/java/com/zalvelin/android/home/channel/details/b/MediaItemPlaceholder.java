/*
 * Base state for a media from the server: the media's tags, rating, metadata and sharing are
 * shown, and favorites depend on its status.
 */
package com.zalvelin.android.home.channel.details.b;

import com.zalvelin.android.model.Media;

import java.util.ArrayList;

public abstract class MediaItemPlaceholder extends PlaceholderState {

    public MediaItemPlaceholder(Media media, boolean readOnly) {
        setShowTitle(false);
        // The media is dereferenced at once, so it must not be null.
        setLiked(media.getLiked());
        setEmptyReason(EmptyReason.HIDDEN);

        setCanShare(true);
        setShowTags(true);
        setShowMetadata(true);
        setShowRating(true);

        // The tags are copied, so later changes to this state's list leave the media's own list
        // alone; null tags become an empty list.
        setTags(media.getTags() == null ? new ArrayList<>() : new ArrayList<>(media.getTags()));

        // Favorites are hidden for disabled medias and in read-only mode.
        setShowFavorites(!"disabled".equals(media.getStatus()) && !readOnly);

        setUploadAllowed(false);
    }
}
