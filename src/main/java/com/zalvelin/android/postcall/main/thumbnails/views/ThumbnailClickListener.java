/*
 * Callback that receives the media of a tapped tile, which may be null.
 */
package com.zalvelin.android.postcall.main.thumbnails.views;

import com.zalvelin.android.model.Media;

public interface ThumbnailClickListener {
    void onClick(Media media);
}
