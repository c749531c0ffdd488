/*
 * Describes the first onboarding page: only the first image shows and there is no gradient, the
 * first dot is fully opaque and the other two are half transparent, and its texts come from the
 * first-page string resources through getString.
 */
package com.zalvelin.android.onboarding.instructions.pages;

import com.zalvelin.android.R;
import com.zalvelin.core.util.TextHighlighter;

public class OnboardingFirstPage extends OnboardingPage {

    public OnboardingFirstPage(TextHighlighter r) {
        setImg1Visible(true);
        setImg2Visible(false);
        setImg3Visible(false);
        setGradientVisible(false);

        setDot1Alpha(1f);
        setDot2Alpha(.5f);
        setDot3Alpha(.5f);

        setTitle(r.getString(R.string.onboarding_title_first));
        setDescription(r.getString(R.string.onboarding_description_first));
        setNextText(r.getString(R.string.onboarding_next_first));
    }
}
