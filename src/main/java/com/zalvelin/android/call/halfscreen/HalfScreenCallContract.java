package com.zalvelin.android.call.halfscreen;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

/**
 * Contract between the half-screen caller view and its presenter.
 */
public class HalfScreenCallContract {
    public interface Presenter extends BasePresenter<View> {
        @Override
        View getView();

        void onCloseCallViewClicked();
        void onVideoError(Exception ex);
        void onFirstFrameRendered();
        void onVideoPlayProgress(float progress);
    }

    public interface View extends BaseView<Presenter> {
        void addViewToScreen();

        void startPlaying(Media media);

        /**
         * isAccepted tells the view whether playback stops because the call was answered.
         */
        void stopPlaying(boolean isAccepted);

        void removeView();

        void setPhoneCallInfo(PhoneCall phoneCall);

        void showMessage(int message);
    }
}
