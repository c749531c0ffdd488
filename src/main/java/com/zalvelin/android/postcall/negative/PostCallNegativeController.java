/*
 * Hosts the negative post-call feedback layout and forwards each of its four button clicks to the
 * matching method of the bound PostCallNegativeScreen presenter, which logs and publishes the
 * choice.
 */
package com.zalvelin.android.postcall.negative;

import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;

public class PostCallNegativeController extends BaseController<PostCallNegativeScreen> {

    public PostCallNegativeController() {
        super(R.layout.controller_post_call_negative);
    }

    /**
     * The view id for each of these handlers is wired in PostCallNegativeController_ViewBinding,
     * not in the annotation.
     */
    @OnClick
    public void onDidntLikeButtonClicked() {
        getPresenter().onDidntLikeClicked();
    }

    @OnClick
    public void onVideoButtonClicked() {
        getPresenter().onVideoProblemClicked();
    }

    @OnClick
    public void onAudioButtonClicked() {
        getPresenter().onAudioProblemClicked();
    }

    @OnClick
    public void onOtherClicked() {
        getPresenter().onOtherProblemClicked();
    }
}
