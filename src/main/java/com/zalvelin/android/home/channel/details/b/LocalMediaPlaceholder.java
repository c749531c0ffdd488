/*
 * State for a media stored on the device: metadata and sharing are shown, while tags, rating,
 * favorites, editing and deleting are off and the item is hidden.
 */
package com.zalvelin.android.home.channel.details.b;

import com.zalvelin.android.model.Media;

import java.util.ArrayList;

public class LocalMediaPlaceholder extends PlaceholderState {
    public LocalMediaPlaceholder(Media media,
                                 boolean uploadAllowed,
                                 boolean isLocked) {
        setShowGallery(false);
        setShowUploads(false);
        // The title follows the caller's flag; PlaceholderFactory passes the public-upload feature
        // flag here.
        setShowTitle(uploadAllowed);
        setShowFavorites(false);
        setShowSharing(true);
        // A null media counts as not liked.
        setLiked(media != null && media.getLiked());
        setEmptyReason(EmptyReason.HIDDEN);
        setCanShare(true);
        setShowTags(false);
        setShowMetadata(true);
        setShowRating(false);
        setCanDelete(false);
        setCanEdit(false);
        setTags(new ArrayList<>());
        // This stays false whatever uploadAllowed is; the parameter only drives the title.
        setUploadAllowed(false);
        // PlaceholderFactory passes whether the current channel is a gallery channel.
        setLocked(isLocked);
        setVisible(false);
        setShowSpinner(false);
    }
}
