/*
 * Defines the contract between the outgoing-call overlay and its presenter. The presenter pushes
 * caller details, audio toggle states and playback commands to View, and View forwards clicks,
 * lifecycle and video events to Presenter.
 */
package com.zalvelin.android.call.outgoing;

import android.app.Activity;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

import java.util.List;

public class OutgoingCallContract {

    public interface View extends BaseView<Presenter> {

        void show();

        void loadCallerThumbnail(String photoUri);

        void hideCallerThumbnail();

        void setDeclineIcon();

        /**
         * The id is a string resource; the presenter passes one when the caller has no display
         * name.
         */
        void setCallerName(int id);

        void setCallerName(String name);

        void setCallerPhone(String name);

        void setMediaTag(List<String> tags);

        void setMicrophoneMute(boolean active);

        void setPhoneCallInfo(PhoneCall phoneCall);

        void setSpeakerphoneOn(boolean active);

        void startPlaying(Media media);

        /**
         * isAnswered carries the answered flag from a call-stop event; the close, keyboard and
         * decline paths pass false.
         */
        void stopPlaying(boolean isAnswered);
    }


    public interface Presenter extends BasePresenter<View> {
        @Override
        View getView();

        /**
         * Must run before the microphone and speaker handlers, which do nothing until it has
         * obtained the AudioManager.
         */
        void attachCall(Activity activity, PhoneCall phoneCall);

        void onDeclineClicked();

        void onCloseClicked();

        void onMicrophoneClicked();

        void onKeyboardClicked();

        void onVolumeClicked();

        void onResume();

        void onFirstFrameRendered();

        void onVideoError(Exception e);

        /**
         * The presenter treats any value above 0.1 as ten percent of the video played.
         */
        void onVideoProgress(float progress);
    }

}
