package com.zalvelin.android.postcall.main.autoplay;

import java.util.List;

/**
 * A post-call screen that plays videos on its own and shows the hashtags of the one playing.
 */
public interface AutoplayView {

    void showTags(List<String> hashTags);
}
