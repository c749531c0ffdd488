/*
 * State for a media that is still processing: every flag ends false except showSpinner, so the
 * item is hidden and only the loading indicator shows.
 */
package com.zalvelin.android.home.channel.details.b;

import java.util.ArrayList;

public class GalleryUpdatedPlaceholder extends PlaceholderState {
    public GalleryUpdatedPlaceholder() {
        setShowGallery(false);
        setShowUploads(false);
        setShowFavorites(false);
        setShowSharing(false);
        setLiked(false);
        setEmptyReason(EmptyReason.HIDDEN);
        setCanShare(false);
        setShowTags(false);
        setShowMetadata(false);
        setShowRating(false);
        setCanDelete(false);
        setTags(new ArrayList<>());
        setUploadAllowed(false);
        // The item is hidden while the spinner is on, so the spinner takes its place.
        setVisible(false);
        setShowSpinner(true);
    }
}
