/*
 * MVP contract for the set-video screen. The presenter exposes a PublishSubject of SetVideoEvent
 * that others can subscribe to, and it drives the view through the image, adapter, no-results and
 * visibility methods. SetVideoEvent carries an event type and, for some events, a contact.
 */
package com.zalvelin.android.home.channel.setvideo;

import android.net.Uri;

import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

import java.util.List;

public interface SetVideoContract {

    class SetVideoEvent {

        private EventType type;
        private Contact contact;

        /**
         * This package-private constructor leaves contact null, so getContact returns null for
         * events built this way.
         */
        SetVideoEvent(EventType type) {
            this.type = type;
        }

        public SetVideoEvent(EventType type, Contact contact) {
            this.type = type;
            this.contact = contact;
        }

        public EventType getType() {
            return type;
        }

        public Contact getContact() {
            return contact;
        }

        public enum EventType {
            CHANNEL_SET_ACTIVE,
            CHANNEL_TOGGLE_ACTIVE_MY_RING,
            SELECT_FRIEND,
            SELECT_CURRENT_USER,
            SET_VIDEO_STOP
        }
    }

    interface SetVideoPresenter extends BasePresenter<SetVideoView> {

        /**
         * A PublishSubject gives each subscriber only the events emitted after it subscribes.
         */
        io.reactivex.subjects.PublishSubject<SetVideoEvent> getEvents();

        void selectImageUri(Uri imageUri);

        void selectMedia(Media media);

        void searchContacts(String query);

        void clearSearch();

        Boolean hasResults();

        List<Contact> getContacts();

    }

    interface SetVideoView extends BaseView<SetVideoPresenter> {

        void close();

        void showImageUrl(String url);

        void showImageUri(Uri imageUri);

        /**
         * Contacts and call log are two separate lists, each with its own adapter setter and
         * visibility setter.
         */
        void setContactsAdapter(SetVideoCursorAdapter adapter);

        void setCallLogAdapter(SetVideoAdapter adapter);

        void showNoResults();

        void hideNoResults();

        void setContactsVisible(boolean visible);

        void setCallLogVisible(boolean visible);
    }
}
