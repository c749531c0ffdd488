/*
 * Declares the MVP contract for the channel details screen. ChannelDetailsEvent is the value a
 * view sends to its presenter, and ChannelDetailsPresenter lists the lifecycle, gesture and
 * playback callbacks the view calls. View2 lists what the presenter may ask the view to do, such
 * as play a playlist, show toasts or push another controller. ChannelDetailsController implements
 * View2 and calls the presenter through this interface.
 */
package com.zalvelin.android.home.channel.details;

import android.net.Uri;

import com.bluelinelabs.conductor.Controller;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.MainPresenter.RingtoneTarget;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

import java.util.List;

public interface ChannelDetailsContract {

    /**
     * Each constructor fills only the fields its case needs and leaves the rest null, so a reader
     * should check getType before trusting a getter.
     */
    class ChannelDetailsEvent {
        private ViewEventType type;
        private String name;
        private Contact contact;
        private Contact targetContact;
        private Uri uri;
        private RingtoneTarget ringtoneTarget;

        public enum ViewEventType {
            CHANNEL_SET_AS_MY_RINGTONE_TOGGLE, CHANNEL_DETAILS_START, CHANNEL_DETAILS_STOP,
            CHANNEL_TAG_CLICKED, CHANNEL_VIDEO_SET_AS_MY_RINGTONE, CHANNEL_SET_VIDEO_TO_CONTACT,
            SET_LOCAL_VIDEO_AS_SHARED_RINGTONE, UPLOAD_MEDIA_TO_MY_PUBLIC_CHANNEL
        }

        /**
         * The public constructor carries a target contact and a Uri. contact and ringtoneTarget
         * stay null.
         */
        public ChannelDetailsEvent(ViewEventType viewEventType, Contact targetContact, Uri uri) {
            this.type = viewEventType;
            this.targetContact = targetContact;
            this.uri = uri;
        }

        /**
         * Package-private, so only code in this package can build events that carry a
         * RingtoneTarget.
         */
        ChannelDetailsEvent(ViewEventType viewEventType, RingtoneTarget ringtoneTarget) {
            this.type = viewEventType;
            this.ringtoneTarget = ringtoneTarget;
        }

        ChannelDetailsEvent(ViewEventType viewEventType) {
            this.type = viewEventType;
        }

        /**
         * Sets contact, not targetContact, so getContact and getTargetContact return different
         * fields.
         */
        ChannelDetailsEvent(ViewEventType viewEventType, Contact contact) {
            this.type = viewEventType;
            this.contact = contact;
        }

        public RingtoneTarget getRingtoneTarget() {
            return ringtoneTarget;
        }

        public Contact getContact() {
            return contact;
        }

        public ViewEventType getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public Contact getTargetContact() {
            return targetContact;
        }

        public Uri getUri() {
            return uri;
        }
    }


    /**
     * PresenterView ties this presenter to View2 as its view and to ChannelDetailsEvent as its
     * event type.
     */
    interface ChannelDetailsPresenter extends PresenterView<View2, ChannelDetailsEvent> {

        void onDismissGesture();

        void setRingtone(RingtoneTarget target);

        void setChannelAndMedia(Channel channel, Media media);

        void setContact(Contact contact);

        void setMedia(Media media);

        void onError(Exception e);

        void onGalleryClicked();

        /**
         * The controller calls onAttach and onDetach from its own matching callbacks, after the
         * super calls.
         */
        void onAttach();

        void onDetach();

        void onViewDestroyed();

        /**
         * Called when the hosting activity resumes, not when the controller attaches.
         */
        void onResume();

        void onPlayerReady();

        void onClose();

        void onChangeGestureEnd();

        /**
         * The controller calls this when the pick-video button is tapped, right after starting the
         * button's scale animation.
         */
        void onSetOneRingtone();

        void onFirstFrame();

        void onHintDismissedAction();

        void resetFailureCount();

        void onRetryClicked();

        void onNotificationDismissed();

    }

    /**
     * The controller implements every method here. Several of them return early while its views
     * are unbound.
     */
    interface View2 extends BaseView<ChannelDetailsPresenter> {
        boolean isAttached();

        /**
         * true marks the set-ringtone button as already applied to the current media.
         */
        void setActiveState(boolean active);

        void play();

        void showMessage(int error);

        void showFormattedMessage(int error, Object... args);

        void pushController(Controller controller);

        void setMedia(Media video);

        void showChannelPicker(List<Channel> channels);

        /**
         * The controller passes the play flag for both boolean arguments of playPlaylist.
         */
        void setPlaylist(List<Media> tracks, int current, boolean play);

        void setPlaylistAtPosition(List<Media> videos, long position);

        void setTitle(String title);

        void setLoading(boolean isLoading);

        void showWarning(int error);

        void showConnectivityError(boolean errorVisible);

        void setCloseable(boolean value);

        void setGalleryButtonVisible(boolean isVisible);

        void releasePlayer();

        void close();

        /**
         * Returns null while the controller's video view field is unbound.
         */
        Media getCurrentMedia();

        void pause();

        void resumePlayback();

        void stopPlayback();

        void showTryAgainError();
    }
}
