/*
 * Last fallback in the strategy list: it logs an analytics event and an error, then returns true.
 * The caller recognises this class by type to report an unsupported device.
 */
package com.zalvelin.android.call.answer;

import com.zalvelin.core.analytics.AnalyticsHub;

import timber.log.Timber;

public class AnswerUnsupported implements AnswerStrategy {

    private final AnalyticsHub analytics;

    public AnswerUnsupported(AnalyticsHub analytics) {
        this.analytics = analytics;
    }

    @Override
    public boolean tryAnswer() {
        analytics.logEvent("failed_trying_answer_call");
        Timber.e("FullScreenCall: Device isn't supported for receiving calls");
        return true;
    }

    @Override
    public boolean needsDelay() {
        return true;
    }
}
