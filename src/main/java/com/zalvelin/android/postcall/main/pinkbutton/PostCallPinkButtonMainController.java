/*
 * Controller for the pink-button post-call variant. It inflates its own layout, sends taps on the
 * change-ringtone and watch-trending buttons to the presenter, and hides the play button when the
 * black overlay is clicked.
 */
package com.zalvelin.android.postcall.main.pinkbutton;

import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.postcall.main.PostCallMainController;

public class PostCallPinkButtonMainController extends PostCallMainController {

    public PostCallPinkButtonMainController() {
        super(R.layout.controller_post_call_main_pink_button);
    }

    @OnClick(R.id.changeRingtoneButton)
    void changeRingtoneButtonClicked() {
        // On this presenter, updateDuration emits CHANGE_RINGTONE_CLICKED and logs the
        // pink_change_ringtone action.
        dismissMenu().updateDuration();
    }

    @OnClick(R.id.watchTrendingVideosButton)
    void watchTrendingVideosButtonClicked() {
        dismissMenu().onTrendingClicked();
    }

    public PostCallPinkButtonPresenter dismissMenu() {
        return (PostCallPinkButtonPresenter) super.getPresenter();
    }

    @Override
    public PostCallPinkButtonPresenter getPresenter() {
        return dismissMenu();
    }

    @Override
    protected void blackOverlayClicked() {
        super.blackOverlayClicked();
        // Hidden after base handling runs. The presenter shows it again in onVideoFinished.
        setPlayButtonVisible(false);
    }

}
