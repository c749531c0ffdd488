/*
 * Declares the contract between the post-call presenter and its view, each of which refers to the
 * other through BasePresenter and BaseView. The presenter receives call, video-progress, lifecycle
 * and close events, and the view carries out display, playback, navigation and closing.
 * PostCallActivity drives the presenter, and PostCallView implements the view.
 */
package com.zalvelin.android.postcall;

import com.bluelinelabs.conductor.Controller;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

public interface PostCallContract {

  interface Presenter extends BasePresenter<View2> {
    /**
     * Narrows getView to View2 so that callers such as PostCallActivity can call addToScreen
     * without casting.
     */
    @Override
    View2 getView();

    void onClose();

    void onProgress(float percentage);

    void onCallDuration(long seconds);

    void onCallInfo(PhoneCall callInfo);

    void onVideoChanged(Media video);

    void setVisible(boolean visible);

    void onPause();

    void setCallEnded(boolean callEnded);

    void onRinging();
  }

  interface View2 extends BaseView<Presenter> {

    void addToScreen();
    void openChannel(Channel channel);
    void openChannelMedia(Channel channel, Media media);
    void showVideo(Media video);
    void openSupportScreen(String number);
    void fadeBackground(boolean fadeIn);
    void pushController(Controller controller);
    void muteVideo();
    void openContact(String contactID);
    void pauseVideo();
    void playVideo();
    void showError();
    void resetRootAnimation();
    void closeView();
    void openGlobalSettings();
    void resumeVideo();
  }
}
