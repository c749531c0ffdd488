/*
 * Declares the two sides of the search screen. The Presenter reacts to the user's choice of tags,
 * channels and media and drives loading. SearchView2 shows or hides the tags, channels, progress
 * and no-results state. SearchEvent is a small value holding an event type plus at most one
 * payload (a contact, a media or a channel), and the constructor used decides which payload is
 * set. Readers check getType before calling the matching getter, because the other payload getters
 * return null.
 */
package com.zalvelin.android.home.search;

import com.zalvelin.android.MainPresenter;
import com.zalvelin.android.home.search.adapter.item.SearchItem;
import com.zalvelin.android.home.search.model.SearchChannelsItem;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter<SearchView2> {

        void onChannelSelected(SearchChannelsItem it);

        void onMediaSelected(Media it);

        void goBack();

        void setContact(Contact contact);

        void onTagSelected(SearchTagsApiResponse.Suggestion it);

        /**
         * Returns the subject itself, so callers can both subscribe to search events and push new
         * ones.
         */
        PublishSubject<SearchEvent> getEvents();

        void setDisplayMode(MainPresenter.RingtoneTarget target);

        void loadMoreVideos();

        /**
         * SearchTagsController.navigateBack reads this flag to decide whether back restores the
         * tag list or leaves the screen.
         */
        boolean isRunning();
    }

    interface SearchView2 extends BaseView<Presenter> {

        void showNoResults();

        void hideNoResults();

        void setTagsVisible(boolean visible);

        void setProgressVisible(boolean visible);

        void attachPresenter();

        void setChannelsVisible(boolean visible);

        void navigateBack();

        void showChannels(List<SearchItem> channels, boolean showProgress);

        void showTags(String query, List<SearchTagsApiResponse.Suggestion> tags);
    }

    class SearchEvent {

        private SearchEventType type;
        private Contact contactValue;
        private Media media;
        private SearchChannelsItem channel;

        /**
         * Sets only the type, so every payload getter returns null for events built this way.
         */
        public SearchEvent(SearchEventType type) {
            this.type = type;
        }

        /**
         * The only constructor that fixes the type itself, always CHANNEL_CLICKED, and the only
         * one that fills getChannel.
         */
        public SearchEvent(SearchChannelsItem channel) {
            this.type = SearchEventType.CHANNEL_CLICKED;
            this.channel = channel;
        }

        /**
         * The type is stored as given alongside the contact, and getContact returns that contact.
         */
        public SearchEvent(SearchEventType type, Contact contactValue) {
            this.type = type;
            this.contactValue = contactValue;
        }

        /**
         * getMedia returns non-null only for events built here with a non-null media, such as the
         * MEDIA_CLICKED events the controller forwards.
         */
        public SearchEvent(SearchEventType type, Media media) {
            this.type = type;
            this.media = media;
        }

        public Contact getContact() {
            return contactValue;
        }

        public SearchEventType getType() {
            return type;
        }

        public Media getMedia() {
            return media;
        }

        public SearchChannelsItem getChannel() {
            return channel;
        }

        /**
         * SearchTagsController acts on three of these: GET_MORE_VIDEOS, CHANNEL_CLICKED and
         * MEDIA_CLICKED.
         */
        public enum SearchEventType {
            NEW_CHANNEL_SET,
            GET_MORE_VIDEOS,
            MEDIA_CLICKED,
            CHANNEL_CLICKED,
            MY_RINGTONE_SELECTED,
            VIDEO_SET_TO_CONTACT, PRESENTER_STARTED
        }
    }
}
