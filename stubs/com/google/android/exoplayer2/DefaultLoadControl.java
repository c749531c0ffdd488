// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/**
 * This stub sets no buffer sizes or durations, unlike the library's default load control.
 */
public class DefaultLoadControl implements LoadControl {
}
