/*
 * Declares the contract between the ringtone details screen and its presenter. View2 lists the
 * display and navigation calls the presenter makes, and Presenter lists the user actions,
 * lifecycle and error callbacks the view forwards. The two are linked through BaseView and
 * PresenterView, with RingtoneEvent as the presenter's event type.
 */
package com.zalvelin.android.home.ringtones.details;

import com.zalvelin.android.home.ringtones.list.RingtoneEvent;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

import java.util.List;

public interface RingtoneDetailsContract {

    interface View2 extends BaseView<Presenter> {
        void setNoContactVisible(boolean show);

        void setTitle(String title);

        void setSubtitle(String subtitle);

        /**
         * loadFirst tells the view whether to start on the first item; the presenter passes true
         * only when online and no processing media is being shown.
         */
        void showMediaList(List<Media> medias, boolean loadFirst);

        void setDisabled(boolean disabled);

        void setPending(boolean pending);

        /**
         * count is the channel's unwatched total minus the size of medias, so 7 unwatched with 3
         * new medias gives 4.
         */
        void showMediaAndUnwatchedCount(List<Media> medias, long count);

        void setOfflineMode(boolean offlineMode);

        void showCurrentRingtone();

        void hideCurrentRingtone();

        void showSyncStarted();

        void showSyncNotStarted();

        void showContactNotSynced();

        void setContactName(String displayName);

        void removeMediaFromView(Media media);

        void setActionsEnabled(boolean enabled);

        /**
         * May return null when nothing is selected; the presenter checks for that before reading
         * the id or server uid.
         */
        Media getCurrentMedia();

        void showContactDetails();

        void showInviteFriends();

        void showVideos();

        void showOffline();

        void showError();

        void showEmptyState();

        void openVideoPicker();
    }

    /**
     * Events published by this presenter are RingtoneEvent values, emitted on start, stop and
     * when videos are opened.
     */
    interface Presenter extends PresenterView<View2, RingtoneEvent> {
        void onReconnect();

        void setChannel(Channel channel);

        void setContact(Contact contact);

        void onMediaSelected(Media media);

        void onSyncNotAvailable();

        void onSyncStopped();

        void onSyncCanceled();

        void onMediaWatched(Media media);

        void onRefreshRequested();

        void onCallButtonClicked();

        void onAskFriendClicked();

        void onRetryRequested();

        void onVideosClicked();

        void onVideoNotApprovedClicked();

        void onPlayClicked();

        void onShareClicked();

        void resetRetryCount();

        /**
         * VideoException drops the matching media, and IOException counts toward the retry limit
         * that resetRetryCount sets back to zero.
         */
        void onLoadError(Exception error);

        void setResumed(boolean resumed);

        void onViewShown();

        void onViewHidden();
    }
}
