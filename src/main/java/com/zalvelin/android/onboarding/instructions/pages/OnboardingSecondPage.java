/*
 * Describes the second onboarding page: only the second image shows, with the dark gradient over
 * it, and the middle dot is opaque while the others are half transparent. Its next-button text
 * reuses the first page's string resource.
 */
package com.zalvelin.android.onboarding.instructions.pages;

import com.zalvelin.android.R;
import com.zalvelin.core.util.TextHighlighter;

public class OnboardingSecondPage extends OnboardingPage {

    public OnboardingSecondPage(TextHighlighter r) {
        setImg1Visible(false);
        setImg2Visible(true);
        setImg3Visible(false);
        setGradientVisible(true);

        setDot1Alpha(.5f);
        setDot2Alpha(1f);
        setDot3Alpha(.5f);

        setTitle(r.getString(R.string.onboarding_title_second));
        setDescription(r.getString(R.string.onboarding_description_second));
        setNextText(r.getString(R.string.onboarding_next_first));
    }
}
