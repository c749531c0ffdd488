/*
 * Drives a screen where the user picks who a chosen video or image applies to: either a contact,
 * or the current user's own ringtone. start() hands two adapters to the view, subscribes to their
 * selection streams and loads a sectioned call-log list. searchContacts replaces that list with a
 * cursor-backed search list, and clearSearch switches back. Both loads share loadDisposable, so
 * starting one cancels whichever is still running. A selection is recorded in presenter state,
 * re-emitted on the lazily created events subject, and then the view closes; stop() tears down
 * subscriptions and emits a final stop event before completing that subject.
 */
package com.zalvelin.android.home.channel.setvideo;

import android.database.Cursor;
import android.net.Uri;

import com.zalvelin.android.R;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoEvent;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;
import com.zalvelin.android.home.channel.setvideo.contacts.ContactSearchRepository;
import com.zalvelin.android.home.channel.setvideo.contacts.SectionItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class SetVideoPresenter implements SetVideoContract.SetVideoPresenter {

    /**
     * Set once a SET_MY_RINGTONE selection arrives and never cleared; hasResults() reports this
     * flag.
     */
    private boolean myRingtoneSelected;
    private UiUtils stringProvider;
    /**
     * Read only in start(), so selectMedia must be called before start() for the adapters and
     * preview to see it. When both are set, it takes precedence over selectedUri.
     */
    private Media selectedMedia;
    /**
     * Collects every contact chosen through SET_VIDEO events. Duplicates are kept, and
     * getContacts() returns this same list.
     */
    private List<Contact> selectedContacts = new ArrayList<>();
    private Uri selectedUri;
    private SetVideoContract.SetVideoView view;
    /**
     * Holds whichever load is in flight, call-log or search, so cancelContactsLoad can drop it
     * before the next one starts.
     */
    private Disposable loadDisposable;
    private ContactSearchRepository contactsRepository;
    private SetVideoCursorAdapter contactsAdapter;
    private SetVideoAdapter sectionAdapter;
    private FabNavigator fabController;
    private PublishSubject<SetVideoContract.SetVideoEvent> eventSubject;
    /**
     * Holds the two adapter selection subscriptions made in start(); stop() clears them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulerProvider;

    @Override
    public BaseView getView() {
        return requireView();
    }

    /**
     * Stores the collaborators and registers itself with the view, so the view can call back as
     * soon as construction finishes. Nothing is loaded until start().
     */
    public SetVideoPresenter(SetVideoContract.SetVideoView view,
                             SetVideoCursorAdapter contactsAdapter,
                             SetVideoAdapter sectionAdapter,
                             UiUtils stringProvider,
                             ContactSearchRepository contactsRepository,
                             FabNavigator fabController,
                             SchedulerProvider schedulerProvider) {
        this.view = view;
        this.contactsAdapter = contactsAdapter;
        this.sectionAdapter = sectionAdapter;
        this.stringProvider = stringProvider;
        this.contactsRepository = contactsRepository;
        this.fabController = fabController;
        this.schedulerProvider = schedulerProvider;

        view.setPresenter(this);
    }

    /**
     * Order matters here. The adapters get the media before any rows bind, and the selection
     * streams are subscribed before the list loads. The preview uses the media URL when set,
     * otherwise the URI, otherwise nothing.
     */
    @Override
    public void start() {
        fabController.hideFab();
        view.setContactsAdapter(contactsAdapter);
        view.setCallLogAdapter(sectionAdapter);
        sectionAdapter.setMedia(selectedMedia);
        contactsAdapter.setMedia(selectedMedia);

        // Both adapters feed the same handler, so a pick from the search list is treated the same
        // as a pick from the call-log list.
        disposables.add(contactsAdapter.getSelectionSubject().doOnNext(this::handleSelection).subscribe());
        disposables.add(sectionAdapter.getSelectionSubject().doOnNext(this::handleSelection).subscribe());


        if (selectedMedia != null) {
            view.showImageUrl(selectedMedia.getMedialUrl());
        } else if (selectedUri != null) {
            view.showImageUri(selectedUri);
        }

        // Shows the call-log sections first; a later search replaces them.
        loadCallLogContacts();

    }

    @Override
    public void searchContacts(String s) {
        searchContacts2(s);
    }

    /**
     * Returns to the call-log list, reusing sections already built when there are any.
     */
    @Override
    public void clearSearch() {
        loadCallLogContacts();
    }

    @Override
    public void selectMedia(Media media) {
        selectedMedia = media;
    }

    public void closeView() {
        view.close();
    }

    @Override
    public List<Contact> getContacts() {
        return selectedContacts;
    }

    /**
     * Reports only whether the user picked their own ringtone; contact picks do not change it.
     */
    @Override
    public Boolean hasResults() {
        return myRingtoneSelected;
    }

    @Override
    public void selectImageUri(Uri uri) {
        selectedUri = uri;
    }

    /**
     * Gives the query to the adapter and then starts a cursor load for it.
     */
    private void searchContacts2(String query) {
        contactsAdapter.setQuery(query);
        loadContactsByQuery(query);
    }

    /**
     * Both handled actions end by closing the view. A SET_VIDEO event with no contact still closes
     * the view but records and emits nothing. Any other action is ignored.
     */
    private void handleSelection(SetVideoEvent event) {

        switch (event.getAction()) {

            case SET_VIDEO:
                Contact contact = event.getContact();
                if (contact != null) {
                    selectedContacts.add(contact);
                    getEvents().onNext(new SetVideoContract.SetVideoEvent(
                            SetVideoContract.SetVideoEvent.EventType.SELECT_FRIEND, contact));
                }
                closeView();
                break;
            case SET_MY_RINGTONE:
                myRingtoneSelected = true;
                getEvents().onNext(new SetVideoContract.SetVideoEvent(
                        SetVideoContract.SetVideoEvent.EventType.SELECT_CURRENT_USER));
                closeView();
                break;
            default:
                break;
        }
    }


    /**
     * Repository work runs on the IO scheduler and results are handled on the main thread, because
     * onContactsCursor touches the view and the adapter. Errors are only logged, which leaves the
     * screen as it was.
     */
    private void loadContactsByQuery(String query) {

        Timber.w("loadContactList");

        cancelContactsLoad();

        loadDisposable = contactsRepository.getContactsCursor(query)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onContactsCursor)
                .subscribe(cursor -> { }, throwable -> Timber.e(throwable, "loadContactList failed"));
    }

    private void loadCallLogContacts() {

        Timber.w("loadCallLogContactList");

        // Cancels a running search first, so a late cursor cannot replace the call-log list.
        cancelContactsLoad();

        // Sections already loaded: just show them again
        if (!sectionAdapter.getItems().isEmpty()) {
            // Hides the search list and drops its cursor, matching what displayContacts does after
            // a fresh load.
            view.setCallLogVisible(true);
            view.setContactsVisible(false);
            contactsAdapter.swapCursor(null);
            view.hideNoResults();
        } else {
            // Built sections stay in the section adapter, so this fetch runs only while that
            // adapter is still empty.
            loadDisposable = contactsRepository.getCallLogContacts()
                    .subscribeOn(schedulerProvider.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::buildContactSections)
                    .subscribe(contacts -> { }, throwable -> Timber.e(throwable, "loadCallLogContactList failed"));
        }

    }

    /**
     * Splits contacts by the getHasVyngApp flag, keeping input order within each group. The layout
     * is a header, then the own-ringtone row, then each non-empty group under its own header.
     * Example: three contacts with one flagged gives 7 items (title, my ringtone, title, 1
     * contact, title, 2 contacts). An empty list gives only the first 2.
     */
    private void buildContactSections(List<Contact> contacts) {

        List<Contact> friendContacts = new ArrayList<>();
        List<Contact> regularContacts = new ArrayList<>();

        for (Contact c : contacts) {
            if (c.getHasVyngApp()) {
                friendContacts.add(c);
            } else {
                regularContacts.add(c);
            }
        }

        List<SectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(new SectionItem(stringProvider.getString(R.string.custom_vyng_header0), SetVideoAdapter.ViewType.TITLE.ordinal()));
        // This row carries an empty label; its view type alone marks it as the own-ringtone entry.
        sectionItems.add(new SectionItem("", SetVideoAdapter.ViewType.MY_RINGTONE.ordinal()));

        if (friendContacts.size() != 0) {
            sectionItems.add(new SectionItem(stringProvider.getString(R.string.friends_on_vyng), SetVideoAdapter.ViewType.TITLE.ordinal()));

            for (Contact friendContact : friendContacts) {
                sectionItems.add(new SectionItem(friendContact, SetVideoAdapter.ViewType.DEFAULT.ordinal()));
            }
        }

        if (regularContacts.size() != 0) {
            sectionItems.add(new SectionItem(stringProvider.getString(R.string.custom_vyng_header2), SetVideoAdapter.ViewType.TITLE.ordinal()));

            for (Contact regularContact : regularContacts) {
                sectionItems.add(new SectionItem(regularContact, SetVideoAdapter.ViewType.DEFAULT.ordinal()));
            }
        }

        displayContacts(sectionItems);

        view.hideNoResults();
    }

    /**
     * Runs for every cursor the query emits and always switches to the search list. An empty or
     * null cursor is closed if present, and the adapter is cleared so the no-results state shows.
     * A non-empty cursor is handed to the adapter.
     */
    private void onContactsCursor(Cursor cursor) {

        view.setCallLogVisible(false);
        view.setContactsVisible(true);

        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            view.showNoResults();
            contactsAdapter.swapCursor(null);
        } else {
            view.hideNoResults();
            contactsAdapter.swapCursor(cursor);
        }
    }

    /**
     * The emptiness check only logs; the list is shown either way.
     */
    private void displayContacts(List<SectionItem> contacts) {
        if (contacts.isEmpty()) {
            Timber.e("SetVideoPresenter::showContactsCallLog: contacts are empty");
        }

        view.setCallLogVisible(true);
        view.setContactsVisible(false);
        contactsAdapter.swapCursor(null);
        sectionAdapter.setItems(contacts);
        sectionAdapter.refresh();
    }

    /**
     * Does nothing when no load has started yet or the last one has already finished.
     */
    private void cancelContactsLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * Drops the adapter subscriptions and any pending load, then emits SET_VIDEO_STOP and
     * completes the subject. After this, events emitted later never reach listeners, because a
     * completed PublishSubject ignores onNext.
     */
    @Override
    public void stop() {
        disposables.clear();

        cancelContactsLoad();
        contactsAdapter.clearDisposables();
        sectionAdapter.clearDisposables();

        getEvents().onNext(new SetVideoContract.SetVideoEvent(
                SetVideoContract.SetVideoEvent.EventType.SET_VIDEO_STOP));
        getEvents().onComplete();
    }

    public SetVideoContract.SetVideoView requireView() {
        return view;
    }

    /**
     * Created on first use, so outside listeners and handleSelection share one subject.
     * Subscribers see only events emitted after they subscribe.
     */
    @Override
    public PublishSubject<SetVideoContract.SetVideoEvent> getEvents() {
        if (eventSubject == null) {
            eventSubject = PublishSubject.create();
        }
        return eventSubject;
    }
}
