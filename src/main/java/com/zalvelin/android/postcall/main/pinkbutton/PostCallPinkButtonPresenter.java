/*
 * Presenter for the pink-button post-call variant. It adds a change-ringtone action that emits
 * CHANGE_RINGTONE_CLICKED on the inherited event subject and logs a post_call_action analytics
 * event. When the video finishes, it makes the controller's play button visible again. The
 * controller is reached by casting the inherited view.
 */
package com.zalvelin.android.postcall.main.pinkbutton;

import android.os.Bundle;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallVariant;
import com.zalvelin.android.postcall.main.PostCallEvent;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.TextHighlighter;

public class PostCallPinkButtonPresenter extends PostCallMainPresenter {
    public PostCallPinkButtonPresenter(PostCallMainController controller, AnalyticsHub analytics,
                                       ContactManager contactManager, CallTimer helper, AppPreferencesModel appPreferencesModel,
                                       TextHighlighter textHighlighter, ActivityNavigator navigator) {
        super(controller, analytics, contactManager, helper, appPreferencesModel, textHighlighter, navigator);
    }

    @Override
    public PostCallPinkButtonMainController getView() {
        return getPinkButtonController();
    }

    public PostCallPinkButtonMainController getPinkButtonController() {
        // Casting throws ClassCastException if the presenter was built with another controller
        // type.
        return (PostCallPinkButtonMainController) super.getView();
    }

    @Override
    protected PostCallVariant getVariant() {
        return PostCallVariant.PINK_BUTTON;
    }

    public void updateDuration() {
        // The event is emitted before the analytics log, the same order the autoplay variant uses
        // for its next-video tap.
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.CHANGE_RINGTONE_CLICKED));
        getFirstName();
    }

    private void getFirstName() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "pink_change_ringtone");
        analytics.logEvent("post_call_action", bundle);
    }

    @Override
    public void onVideoFinished() {
        // Pairs with blackOverlayClicked in the controller, which hides the same button.
        getPinkButtonController().setPlayButtonVisible(true);
    }


}
