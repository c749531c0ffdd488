/*
 * State for a channel with nothing to show; only the empty reason varies, according to the channel
 * kind.
 */
package com.zalvelin.android.home.channel.details.b;

import java.util.ArrayList;

public class NoContentPlaceholder extends PlaceholderState {
    public NoContentPlaceholder(boolean isUserChannel, boolean isFavoriteChannel) {
        setShowGallery(false);
        setShowUploads(false);
        setShowFavorites(false);
        setShowSharing(false);
        setLiked(false);
        // Favorites take precedence: if both flags are true the reason is NO_FAVORITES, and if
        // neither is true it is NO_GALLERY.
        setEmptyReason(
                isFavoriteChannel
                        ? EmptyReason.NO_FAVORITES
                        : (isUserChannel ? EmptyReason.NO_UPLOADS : EmptyReason.NO_GALLERY)
        );
        setCanShare(false);
        setShowTags(false);
        setShowMetadata(false);
        setShowRating(false);
        setCanDelete(false);
        setTags(new ArrayList<>());
        setUploadAllowed(false);
        setShowSpinner(false);
    }
}
