/*
 * State for a server media shown outside the user's own public channel view. Delete and edit
 * depend on the upload permission and on whether the media is already public.
 */
package com.zalvelin.android.home.channel.details.b;

import com.zalvelin.android.model.Media;

public class SharedMediaPlaceholder extends MediaItemPlaceholder {

    public SharedMediaPlaceholder(Media media, boolean readOnly, boolean canUpload, boolean isMediaInMyPublicChannel) {
        super(media, readOnly);

        setShowSharing(true);

        setShowGallery(false);
        setShowUploads(false);

        // Both actions need canUpload, and whether the media is in the user's public channel
        // decides between them: with canUpload true, a media in that channel can be edited only,
        // and any other media can be deleted only.
        setCanDelete(canUpload && !isMediaInMyPublicChannel);
        setCanEdit(canUpload && isMediaInMyPublicChannel);

        setShowSpinner(false);
    }
}
