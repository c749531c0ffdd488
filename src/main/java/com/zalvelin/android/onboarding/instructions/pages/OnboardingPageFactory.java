/*
 * Maps a one-based page number to its page object and passes the same TextHighlighter to each
 * page, which uses it to look up its strings.
 */
package com.zalvelin.android.onboarding.instructions.pages;

import com.zalvelin.core.util.TextHighlighter;

public class OnboardingPageFactory {

    private TextHighlighter resources;

    public OnboardingPageFactory(TextHighlighter resources) {
        this.resources = resources;
    }

    /**
     * Any number outside 1 to 3, such as 0 or 4, falls through the switch and gets the first page.
     */
    public OnboardingPage createPage(int pageNumber) {
        switch (pageNumber) {
            case 1:
                return new OnboardingFirstPage(resources);
            case 2:
                return new OnboardingSecondPage(resources);
            case 3:
                return new OnboardingThirdPage(resources);
        }
        return new OnboardingFirstPage(resources);
    }
}
