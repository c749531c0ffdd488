/*
 * Defines the MVP contract for the full-screen call screen. The view side lists what the presenter
 * can ask the screen to do: play or stop media, show caller details, add or remove its window, and
 * reflect ringer volume. The presenter side lists the user and video callbacks the view forwards
 * back. The presenter also exposes a PublishSubject of CallScreenEvent, so other code can react
 * when the phone view finishes or text reply is chosen.
 */
package com.zalvelin.android.call.fullscreen;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public interface CallScreenContract {

    interface CallScreenView extends BaseView<CallScreenPresenter> {
        void setAnalyticScreen(String analyticsName);
        void startPlaying(Media media);
        void stopPlaying(boolean animated);
        void setPhoneCallInfo(PhoneCall currentCall);
        void setCallerName(String name);
        /**
         * The int overloads take a string resource id, since the implementing view passes it
         * straight to TextView.setText(int).
         */
        void setCallerName(int name);
        void setCallerPhone(int phone);
        void setCallerPhone(String phone);
        void removeWindow();
        void show();
        void mute();
        void setVolume(float volume);
        void setVolumeMuted(boolean isMuted);
        void setSoundButtonVisibility(boolean isShown);
        void showAdjustRingerHint();
    }

    interface CallScreenPresenter extends PresenterView<CallScreenView, CallScreenEvent> {
        @Override
        CallScreenView getView();

        void onVolumeUpClicked();
        void onReplyClicked();
        void onVideoError(Exception e);
        void onSliderCompleted();
        void onVideoPlayProgress(float progress);
        void onSwipeDismissed();
        void onBackPressed();
        void onFirstFrameRendered();
        /**
         * The view asks this when it adds its overlay window, to choose the window type it
         * requests.
         */
        boolean isSystemAlertWindowAllowed();
        @Override
        io.reactivex.subjects.PublishSubject<CallScreenEvent> getEvents();
    }

    class CallScreenEvent {
        private CallScreenEventType event;

        /**
         * The constructor is package-private, so only code in this package can create events.
         */
        CallScreenEvent(CallScreenEventType type) {
            this.event = type;
        }

        public CallScreenEventType getEvent() {
            return event;
        }

        public enum CallScreenEventType {
            PHONE_VIEW_FINISHED,
            TEXT_REPLY_CLICKED
        }
    }
}
