/*
 * Describes the last onboarding page: only the third image shows and there is no gradient, the
 * third dot is opaque, and the next button takes the final-page text from the string resources.
 */
package com.zalvelin.android.onboarding.instructions.pages;

import com.zalvelin.android.R;
import com.zalvelin.core.util.TextHighlighter;

public class OnboardingThirdPage extends OnboardingPage {

    public OnboardingThirdPage(TextHighlighter r) {
        setImg1Visible(false);
        setImg2Visible(false);
        setImg3Visible(true);
        setGradientVisible(false);
        setDot1Alpha(.5f);
        setDot2Alpha(.5f);
        setDot3Alpha(1f);

        setTitle(r.getString(R.string.onboarding_title_third));
        setDescription(r.getString(R.string.onboarding_description_third));
        setNextText(r.getString(R.string.onboarding_next_final));
    }
}
