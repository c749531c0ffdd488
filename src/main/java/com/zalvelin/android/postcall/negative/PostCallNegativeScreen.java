/*
 * Presenter for negative post-call feedback: each click handler logs an analytics event tagged
 * with the issue and then emits the matching NegativeAction on a subject that outside code
 * subscribes to through getActions. It reports no replay support and ignores the end of video
 * playback.
 */
package com.zalvelin.android.postcall.negative;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.core.analytics.AnalyticsHub;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PostCallNegativeScreen extends BasePresenter<PostCallNegativeController> implements PostCallScreen {
    /**
     * A PublishSubject delivers only actions emitted after a subscriber arrives, so observers must
     * subscribe before the user can click.
     */
    private Subject<NegativeAction> actions = PublishSubject.create();

    private AnalyticsHub analytics;

    public PostCallNegativeScreen(PostCallNegativeController controller, AnalyticsHub analytics) {
        super(controller);
        this.analytics = analytics;
    }

    @Override
    public boolean supportsReplay() {
        return false;
    }

    public void onDidntLikeClicked() {
        // Logs before emitting, so the analytics event comes before whatever subscribers do with
        // the action.
        trackFeedback("bad_video");
        actions.onNext(NegativeAction.DIDNT_LIKE_CLICKED);
    }

    public void onVideoProblemClicked() {
        trackFeedback("video_issue");
        actions.onNext(NegativeAction.VIDEO_PROBLEM_CLICKED);
    }

    public void onAudioProblemClicked() {
        trackFeedback("audio_issue");
        actions.onNext(NegativeAction.AUDIO_PROBLEM_CLICKED);
    }

    public void onOtherProblemClicked() {
        trackFeedback("other");
        actions.onNext(NegativeAction.OTHER_PROBLEM_CLICKED);
    }

    @Override
    public void onVideoFinished() {

    }

    public enum NegativeAction {
        DIDNT_LIKE_CLICKED, VIDEO_PROBLEM_CLICKED, AUDIO_PROBLEM_CLICKED, OTHER_PROBLEM_CLICKED
    }

    public Subject<NegativeAction> getActions() {
        return actions;
    }

    /**
     * Builds the bundle for a post_call_feedback event: action is always negative, and
     * item_category is added only for a non-empty issue name. For example,
     * trackFeedback("audio_issue") logs action=negative, item_category=audio_issue.
     */
    private void trackFeedback(String issueName) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "negative");
        if (!TextUtils.isEmpty(issueName)) {
            bundle.putString("item_category", issueName);
        }
        analytics.logEvent("post_call_feedback", bundle);
    }
}
