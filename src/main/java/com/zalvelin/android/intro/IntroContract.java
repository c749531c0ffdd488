/*
 * Pairs a view that plays the intro video and shows the exit dialog and the Get Started button
 * with a presenter that receives the user's clicks and the video-end signal.
 */
package com.zalvelin.android.intro;

import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public interface IntroContract {

    interface View2 extends BaseView<IntroContract.Presenter> {

        void startVideo();

        void releasePlayer();

        void pausePlayback();

        void resumePlayback();

        /**
         * In IntroController, acceptAction runs on the dialog's positive button and declineAction
         * runs on any other answer.
         */
        void confirmExit(Runnable acceptAction, Runnable declineAction);

        void showGetStartedButton();
    }

    interface Presenter extends PresenterView<IntroContract.View2, String> {

        void onGetStartedClicked();

        void onTermsClicked();

        void onPrivacyClicked();

        void onVideoEnded();

        void onTouchZoneClicked();

    }
}
