// Stand-in for ScalableVideoView (not served here): only its scale types, which the app's own video view reads.
package com.yqritc.scalablevideoview;

/**
 * Only two of the library's many scale types.
 */
public enum ScalableType {
    FIT_CENTER,
    CENTER_CROP
}
