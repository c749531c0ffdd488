/*
 * Carries the per-call values for one call screen: its name, number, label, conference flag and
 * view. It builds the presenter and text highlighter for that call when the factories in this
 * package ask for them.
 */
package com.zalvelin.dialer_ui.modules;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.dialer_ui.call_screen.CallScreenPresenter;
import com.zalvelin.dialer_ui.call_screen.CallScreenView;
import com.zalvelin.dialer_ui.call_screen.FinishingCallScreenPresenter;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;

public class CallScreenArguments {
    private boolean conference;
    private String name;
    private String number;
    private String label;
    private CallScreenView router;

    public CallScreenArguments(String name, String number, String label, boolean conference, CallScreenView router) {
        this.name = name;
        this.number = number;
        this.label = label;
        this.router = router;
        this.conference = conference;
    }

    public CallScreenView getRouter() {
        return router;
    }

    /**
     * The view parameter, not the stored router, reaches the presenter. On the component's path
     * they are the same object, because the caller passes getRouter() through
     * CallScreenRouterFactory.
     */
    CallScreenPresenter createPresenter(CallManager model, final AudioRouter audioModel,
                                        final PhoneAccountManager registry,
                                        final CallScreenView view, final FeatureFlags events,
                                        final AnalyticsHub logger, final BooleanStateRelay settings,
                                        final TextHighlighter utils){
        // A conference gets a FinishingCallScreenPresenter, which receives no label; any other
        // call gets a CallScreenPresenter with the label.
        if(conference) return new FinishingCallScreenPresenter(view, model, name, number,audioModel,events,registry,logger,settings,utils);
        return new CallScreenPresenter(view, model, name, number, label, audioModel,events,registry,logger, settings,utils);
    }

    /**
     * Returns a new highlighter on each call.
     */
    TextHighlighter createCallUtils(Context context){
        return new TextHighlighter(context);
    }

}
