/*
 * Lists the post-call screen variants as plain constants without behavior.
 */
package com.zalvelin.android.postcall;

public enum PostCallVariant {
    DEFAULT,
    THUMBNAILS_TRENDING,
    AUTOPLAY_TRENDING,
    PINK_BUTTON,
}
