/*
 * State for a media in the user's own public videos channel, chosen by the media's status.
 */
package com.zalvelin.android.home.channel.details.b;

import android.text.TextUtils;

import com.zalvelin.android.model.Media;

public class MyPublicVideoPlaceholder extends MediaItemPlaceholder {

    public MyPublicVideoPlaceholder(Media media, boolean readOnly) {
        super(media, readOnly);

        // TextUtils.equals accepts a null status and returns false for it, so such a media counts
        // as neither pending nor disabled.
        boolean showGallery = TextUtils.equals(media.getStatus(), "pending");
        boolean showUploads = TextUtils.equals(media.getStatus(), "disabled");

        setShowSharing(true);

        setShowGallery(showGallery);
        setShowUploads(showUploads);

        setCanDelete(false);
        setCanEdit(true);

        // Only a media that is neither pending nor disabled is visible.
        setVisible(!showUploads && !showGallery);
        // A disabled media also loses editing, favorites and sharing, on top of what the base
        // constructor set.
        if (showUploads) {
            setCanEdit(false);
            setShowFavorites(false);
            setCanShare(false);
        }

        setTags(getTags());
        setShowSpinner(false);
    }
}
