/*
 * State used while offline: every action and section is off, and only the upload flag depends on
 * the media.
 */
package com.zalvelin.android.home.channel.details.b;

import com.zalvelin.android.model.Media;

import java.util.ArrayList;

public class NotCachedPlaceholder extends PlaceholderState {
    public NotCachedPlaceholder(Media media) {
        setCanShare(false);

        setShowTags(false);
        setShowMetadata(false);
        setShowRating(false);
        setShowFavorites(false);
        setLiked(false);
        setShowTitle(false);
        setCanDelete(false);
        setShowGallery(false);

        setShowUploads(false);
        setEmptyReason(EmptyReason.HIDDEN);
        setShowSharing(false);

        setTags(new ArrayList<>());
        // Upload is allowed when there is no media or the media is not cached; a cached media
        // gives false.
        setUploadAllowed(media == null || !media.getCached());
        setShowSpinner(false);
    }
}
