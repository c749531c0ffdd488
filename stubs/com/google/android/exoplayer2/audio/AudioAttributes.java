// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    /** Shortened names: a(int) setContentType, b(int) setUsage, a() build. */
    public static class Builder {
        private int contentType = 0;
        private int usage = 1;

        public Builder a(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder b(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes a() {
            return build();
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
