/*
 * Defines the contract between the channel-list presenter and its view. The presenter takes user
 * intents such as media picks, searches and refreshes, and answers state queries. View2 renders
 * list items, header text and navigation changes, and reports lifecycle moments back.
 * ChannelListAction is the action type parameter of PresenterView, so the presenter and its
 * consumers exchange these objects: each holds an ActionType plus an optional contact, uri or
 * text.
 */
package com.zalvelin.android.home.channel.listupdated;

import android.net.Uri;

import com.zalvelin.android.MainPresenter;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

import java.util.List;

public interface ChannelListContract {

    /**
     * The constructors are package-private, so only code in this package creates actions. Each
     * constructor fills just the payload its type needs and leaves the rest null. For example, an
     * action built from a type and text has a null contact and uri. There are no setters, so the
     * fields do not change after construction.
     */
    class ChannelListAction {
        private ActionType type;
        private Contact contact;
        private Uri uri;
        private String text;

        ChannelListAction(ActionType type) {
            this.type = type;
        }

        ChannelListAction(ActionType type, String text) {
            this.type = type;
            this.text = text;
        }

        ChannelListAction(ActionType type, Contact contact, Uri uri) {
            this.type = type;
            this.contact = contact;
            this.uri = uri;
        }

        ChannelListAction(ActionType type, Contact contact) {
            this.type = type;
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }

        public Uri getUri() {
            return uri;
        }

        public ActionType getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        /**
         * Getters return null for any payload that the chosen constructor did not set, so a
         * consumer should read only the fields that match the type it switches on.
         */
        public enum ActionType {
            HIDE_NAVIGATION,
            SHOW_NAVIGATION,
            READY_TO_SHOW,
            NEW_CHANNEL_SET,
            FAB_MENU_UPLOAD_VIDEO,
            CHANNEL_TAG_CLICKED,
            MY_RINGTONE_SELECTED,
            SEARCH_VIDEO_CLICKED,
            VIDEO_SET_TO_CONTACT,
            SET_LOCAL_VIDEO_AS_SHARED_RINGTONE
        }
    }

    /**
     * The view calls isLoading and isEmpty on attach to decide whether to resume video playback,
     * so both must answer without side effects.
     */
    interface Presenter extends PresenterView<View2, ChannelListAction> {
        void setVideoSource(MainPresenter.RingtoneTarget target);

        void setChannelMedia(Channel channel, Media media);

        void selectContact(Contact contact);

        void search(String text);

        boolean isLoading();

        boolean isEmpty();

        void onSearchClicked();

        void onSettingsClicked();

        void onRefresh();

        void onViewAttached();
    }

    interface View2 extends BaseView<Presenter> {
        boolean isVisible();

        void clearChannels();

        void showChannels(List<ListItem> sections);

        void onPageSelected(int viewType);

        void showHeader(String userName);

        void hideNavigation();

        void scrollToTop();

        void onPresenterAttached();

        void loadChannels();

        void showNavigation();
    }
}
