/*
 * A presenter variant that passes callerId as primaryName, callerName as secondaryName and a null
 * subtitle to the base. Any call update only rewrites the header with the name and id. Answer,
 * reject and quick reply all just close the screen through the view.
 */
package com.zalvelin.dialer_ui.call_screen;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.call.VyngCall;

public class FinishingCallScreenPresenter extends CallScreenPresenter {

    public FinishingCallScreenPresenter(CallScreenView view,
                                        CallManager callManager,
                                        String callerId,
                                        String callerName,
                                        AudioRouter callSettings,
                                        FeatureFlags preferences,
                                        PhoneAccountManager phoneAccountProvider,
                                        AnalyticsHub analytics,
                                        BooleanStateRelay videoFoundSource, TextHighlighter stringResolver) {

        super(view, callManager, callerId, callerName, null, callSettings,
                preferences, phoneAccountProvider,
                analytics, videoFoundSource, stringResolver);
    }

    @Override
    protected void onCallChanged(VyngCall call) {
        // Replaces the base handling entirely: no null check, state text, timer or merge updates.
        // Updates from any call, not only the followed one, rewrite the header.
        view.setPrimaryText(secondaryName);
        view.setSecondaryText(primaryName);
    }

    @Override
    public void answerCall() {
        view.finishScreen();
    }

    @Override
    public void rejectCall() {
        view.finishScreen();
    }

    @Override
    public void onQuickReplyClicked() {
        view.finishScreen();
    }
}
