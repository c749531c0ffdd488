package com.zalvelin.core.util;

import android.graphics.BitmapFactory;

/**
 * Picks how much to scale an image down while decoding it.
 */
public class BitmapSizeCalculator {

    /**
     * The largest power of two that keeps both sides of the decoded image (size in options, read
     * with inJustDecodeBounds) at least as large as the requested ones: a 4000x3000 image asked
     * for at 640x640 gives 4.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A 4000x3000 image asked for at 640x640 halves to 2000x1500; 1500/1 and 1500/2 stay at or
        // above 640, 1500/4 is 375, so the loop stops with 4.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the request on both sides decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
