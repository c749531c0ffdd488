package com.zalvelin.core.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import timber.log.Timber;

/**
 * Turns a photo upright as its camera recorded it in the file's EXIF orientation.
 */
public class ImageRotator {

    /**
     * The bitmap turned by the orientation that the image file at path records; the bitmap itself
     * when the file records none or can't be read.
     */
    public Bitmap rotateImageIfRequired(String path, Bitmap bitmap) {
        // Null path or bitmap comes back unchanged.
        if (path == null || bitmap == null) {
            return bitmap;
        }
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException e) {
            Timber.i(e);
            return bitmap;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            // Mirrored and transposed orientations are left as they are.
            default:
                return bitmap;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps width and height.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Only a new bitmap lets the input be recycled; after a turn callers must use the returned
        // bitmap only.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
