/*
 * Drives the ringtones list screen: on start it loads contacts, drops the user's own number, sorts
 * by most recent call, turns each contact into a list item, removes repeated phones and gives the
 * adapter that list with an invite tile at the end. Adapter clicks and events from one details
 * presenter at a time become navigation, calls, analytics or events pushed onto a shared
 * PublishSubject. A debounced contact-change stream triggers a full reload, and each reload first
 * disposes the previous load, sync check and change subscription. When the shared-ringtones flag
 * is on, contacts whose shared sync was started are checked against the sync service. stop clears
 * every subscription and completes the subject.
 */
package com.zalvelin.android.home.ringtones.list;

import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract;
import com.zalvelin.android.home.ringtones.list.RingtoneEvent.RingtoneEventType;
import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.settings.SettingsActivity;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.model.dto.SyncResponseContactsItem;
import com.zalvelin.android.vyngtone.model.dto.SyncStatusResponseDto;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class RingtonesPresenter implements RingtonesContract.RingtonesPresenter {

    /**
     * The only type key put into contactTypeSets, so de-duplication runs across the whole list
     * rather than per category.
     */
    private static final java.lang.String CONTACT_TYPE_VYNG_CUSTOMS = "CONTACT_TYPE_VYNG_CUSTOMS";
    /**
     * Feature-flag key, read through isEnabled for the sync check and through getBoolean when
     * building items.
     */
    private static final String SHARED_RINGTONES_ENABLED = "is_shared_ringtones_enabled";
    private static final String EVENT_RINGTONES_START = "event_ringtones_screen_start";
    private static final String EVENT_CALL_BUTTON_CLICKED = "call_button_clicked";
    private static final String ANALYTICS_SCREEN_RINGTONE = "ringtonesScreen";
    private RingtonesContract.RingtonesView view;
    private ChannelDataRepository channelRepository;
    private RingtonesAdapter adapter;

    private RingtonesRepository ringtoneRepository;

    /**
     * Cleared in stop; the separate Disposable fields let a reload cancel one stream without
     * touching the others. contactChangeDisposable is never added here, so it is disposed on its
     * own.
     */
    private CompositeDisposable disposables;
    private Disposable ringtoneListDisposable;
    private Disposable contactsDisposable;
    private Disposable contactChangeDisposable;
    private Disposable syncStatusDisposable;

    private Provider<RingtoneDetailsContract.Presenter> detailsPresenterProvider;
    /**
     * Non-null while a details overlay is open; it blocks a second overlay and is reset by
     * doFinally on its event stream.
     */
    private RingtoneDetailsContract.Presenter detailsPresenter;
    private UiUtils router;
    private BottomNavContract.Presenter searchNavigator;
    private ActivityNavigator navigator;
    private ContactManager contactRepository;
    /**
     * Read once at construction and compared against every contact's formatted phone to drop the
     * user's own entry.
     */
    private String ownPhone;
    private AnalyticsHub analytics;
    private FeatureFlags featureToggles;
    private AppConfig versionChecker;
    private SharedVyngtoneHelper contactSyncService;
    private SchedulerProvider schedulers;
    private PermissionsHelper ringtoneSettings;
    private ApiClient appConfig;
    private MediaRepository utils;

    /**
     * Set before start and used once by start to open details as resumed.
     */
    private Contact pendingContact;

    /**
     * Replaced on each load; filled on the computation thread by splitItemsByVyngAvailability and
     * read on the main thread by addInviteTile.
     */
    private List<RingtonesItem> items = new ArrayList<>();

    /**
     * Per type key, the formatted phones already added to items.
     */
    private Map<String, HashSet<String>> contactTypeSets;

    /**
     * Outward event stream for listeners outside this presenter; completed in stop.
     */
    private io.reactivex.subjects.PublishSubject<com.zalvelin.android.home.ringtones.list.RingtoneEvent> eventSubject = io.reactivex.subjects.PublishSubject.create();

    public RingtonesPresenter(RingtonesContract.RingtonesView view,
                              ChannelDataRepository channelRepository,
                              RingtonesAdapter adapter,
                              RingtonesRepository ringtoneRepository,
                              Provider<RingtoneDetailsContract.Presenter> detailsPresenterProvider,
                              UiUtils router,
                              BottomNavContract.Presenter searchNavigator,
                              ActivityNavigator navigator,
                              ContactManager contactRepository,
                              AuthSessionStore authSessionStore,
                              AnalyticsHub analytics,
                              FeatureFlags featureToggles,
                              AppConfig versionChecker,
                              SharedVyngtoneHelper contactSyncService,
                              SchedulerProvider schedulers,
                              PermissionsHelper ringtoneSettings,
                              ApiClient appConfig,
                              MediaRepository utils) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.channelRepository = channelRepository;
        this.adapter = adapter;
        this.ringtoneRepository = ringtoneRepository;
        this.detailsPresenterProvider = detailsPresenterProvider;
        this.router = router;
        this.searchNavigator = searchNavigator;
        this.navigator = navigator;
        this.contactRepository = contactRepository;
        this.ownPhone = authSessionStore.getPhoneNumber();
        this.analytics = analytics;
        this.featureToggles = featureToggles;
        this.versionChecker = versionChecker;
        this.contactSyncService = contactSyncService;
        this.schedulers = schedulers;
        this.ringtoneSettings = ringtoneSettings;
        this.appConfig = appConfig;
        this.utils = utils;

        // Runs last, so any view callback into the presenter finds every dependency already
        // assigned.
        view.setPresenter(this);
    }

    @Override
    public BaseView getView() {
        return getRingtonesView();
    }

    @Override
    public void start() {
        // Set before refreshView so the list pushed by addInviteTile reaches the adapter the view
        // is showing.
        view.setRingtonesAdapter(adapter);

        analytics.logEvent(EVENT_RINGTONES_START);

        refreshView();
        subscribeToEvents();

        // Checked after subscribing, then cleared so the pending contact opens only once.
        if (pendingContact != null) {
            openRingtoneScreen(pendingContact, true);
            pendingContact = null;
        }
    }

    private void subscribeToEvents() {
        // Click errors are only logged; an error still ends this click subscription.
        disposables.add(adapter.getClicks().subscribe(this::handleMainEvent, Timber::i));

        subscribeToContactChanges();
    }

    private void handleMainEvent(RingtoneEvent event) throws Exception {
        switch (event.getType()) {
            case CONTACT_CLICKED:
                // The stored contact decides the route, but the event's own contact is what gets
                // passed on. If no stored contact matches the phone, nothing opens.
                Contact contact = contactRepository.getContactByPhone(event.getContact().getFormattedPhone(), false);
                if (contact == null) {
                    Timber.e("RingtonesPresenter::subscribeToMainEvents: contact is null!");
                    break;
                } else {
                    contactSyncService.sendContactSelectedAnalytics(contact, ANALYTICS_SCREEN_RINGTONE);
                }
                // A stored contact without a channel goes to the videos event; one with a channel
                // opens the details overlay as not resumed.
                if (contact.getChannel() == null) {
                    openVyngVideos(event.getContact());
                } else {
                    openRingtoneScreen(event.getContact(), false);
                }
                break;
            case CALL_CLICKED:
                navigator.callNumber(event.getContact().getFormattedPhone());
                logCallButton(event.getContact());
                break;
            case CREATE_CLICKED:
                // A create click is passed to outside listeners as a CREATE event on the subject.
                getEventSubject().onNext(new com.zalvelin.android.home.ringtones.list.RingtoneEvent(RingtoneEventType.CREATE));
                break;
            case SEARCH_ALL_CLICKED:
                searchNavigator.onVisibilityRestored(false, true);
                break;
            case SETTINGS_CLICKED:
                navigator.startActivity(SettingsActivity.class);
                break;
        }
    }

    private void logCallButton(Contact contact) {
        Bundle params = new Bundle();
        // Only the phone hash is logged, under the p_num_hash key.
        params.putString("p_num_hash", contact.getPhoneNumberHash());

        analytics.logEvent(EVENT_CALL_BUTTON_CLICKED, params);
    }

    private void subscribeToContactChanges() {
        // Disposing first keeps at most one change subscription. Changes arriving within one
        // second of each other cause a single reload.
        disposeContactChanges();
        contactChangeDisposable = contactRepository.getContactChanges()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .doOnNext(this::onContactChanged)
                .subscribe();
    }

    private void onContactChanged(Contact contact) throws Exception {
        // The changed contact is ignored; the whole list reloads. The reset also ends this change
        // subscription, which onListFiltered starts again after the new list arrives.
        resetSubscriptions();
    }

    private void disposeContactChanges() {
        if (contactChangeDisposable != null && !contactChangeDisposable.isDisposed()) {
            contactChangeDisposable.dispose();
        }
    }

    private void refreshView() {
        resetSubscriptions();
        view.showRingtones();
    }

    private void disposeLoads() {
        disposeContactsLoad();
        disposeListLoad();
    }

    /**
     * Order: cancel loads and change listening, then reload, so an old load cannot write into the
     * fresh lists.
     */
    private void resetSubscriptions() {
        disposeLoads();
        disposeContactChanges();
        loadRingtoneList();
    }

    private void disposeListLoad() {
        if (ringtoneListDisposable != null && !ringtoneListDisposable.isDisposed()) {
            ringtoneListDisposable.dispose();
        }
    }

    private void initLists() {
        // New instances empty the de-duplication sets as well, so a reload adds every phone again.
        items = new ArrayList<>();
        contactTypeSets = new HashMap<>();
    }

    private void loadRingtoneList() {
        disposeListLoad();
        disposeSyncCheck();

        initLists();

        // Removing, sorting, mapping and splitting run on the computation scheduler, the adapter
        // update runs on the main thread, and the follow-up work goes back to computation. Every
        // step is a side effect, so the final consumer is empty and errors are only logged. Each
        // doOnSuccess receives the full mapped list, not the de-duplicated items field.
        disposables.add(
                ringtoneListDisposable =
                        ringtoneRepository
                                .getContacts()
                                .subscribeOn(schedulers.getComputationScheduler())
                                .map(this::removeOwnContact)
                                .map(this::sortContacts)
                                .map(this::toRingtoneItems)
                                .doOnSuccess(this::splitItemsByVyngAvailability)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(this::onItemsLoaded)
                                .observeOn(schedulers.getComputationScheduler())
                                .doOnSuccess(this::onListFiltered)
                                .subscribe(list -> { }, error -> Timber.e(error, "RingtonesPresenter::loadRingtoneList: error!"))
        );
    }

    private void onItemsLoaded(List<RingtonesItem> items) throws Exception {
        // The argument is ignored; the adapter gets the de-duplicated items field.
        addInviteTile();
    }

    private void onListFiltered(List<RingtonesItem> items) throws Exception {
        // Listening for contact changes restarts only after a load has been shown.
        subscribeToContactChanges();

        if (featureToggles.isEnabled(SHARED_RINGTONES_ENABLED)) {
            checkSharedRingtoneSync(items);
        }
    }

    private void disposeSyncCheck() {
        if (syncStatusDisposable != null && !syncStatusDisposable.isDisposed()) {
            syncStatusDisposable.dispose();
        }
    }

    private void checkSharedRingtoneSync(List<RingtonesItem> items) {
        // Gathers contacts whose shared sync was started and which have a phone, keyed by phone so
        // response entries map back. Example: A started with phone "p1", B not started, C started
        // with an empty phone gives phones ["p1"].
        if (items.isEmpty()) {
            return;
        }

        Map<String, Contact> contacts = new HashMap<>();
        List<String> phones = new ArrayList<>();
        for (RingtonesItem item : items) {
            Contact contact = item.getContact();
            if (contact == null) {
                continue;
            }
            if (contact.getSharedRingtoneSyncStarted()) {
                if (TextUtils.isEmpty(contact.getFormattedPhone())) {
                    Timber.e("RingtonesPresenter::checkContacts__SyncStatus: empty phone!");
                    continue;
                }

                phones.add(contact.getFormattedPhone());
                contacts.put(contact.getFormattedPhone(), contact);
            }
        }

        if (phones.isEmpty()) {
            Timber.w("RingtonesPresenter::checkContactsSharedRingtonesSyncStatus: empty list");
            return;
        }

        // A newer check replaces any earlier one still in flight.
        disposeSyncCheck();
        // Results are handled on the main thread; this code sets no subscribe scheduler for the
        // request.
        disposables.add(
                syncStatusDisposable = contactSyncService
                        .getSyncStatus(phones)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> this.applySyncResults(contacts, response), RingtonesPresenter::logSyncError)
        );
    }

    private void applySyncResults(Map<String, Contact> contacts, SyncStatusResponseDto response) throws Exception {
        // Contacts are changed only when the result is true and the contact list is non-empty;
        // each synced entry has its sync state set to false. A key not among the sent phones gives
        // null from the map, and that null is passed on.
        if (response.getResult()) {
            if (response.getContacts() == null || response.getContacts().isEmpty()) {
                Timber.e("RingtonesPresenter::checkContacts__SyncStatus: empty response");
                return;
            }

            for (SyncResponseContactsItem i : response.getContacts()) {
                if (i.getSynced()) {
                    Contact contact = contacts.get(i.getContact());

                    contactSyncService.setSharedVyngtoneSyncState(contact, false);
                }
            }
        } else {
            Timber.e("RingtonesPresenter::checkContacts__SyncStatus: result is false");
        }
    }


    /**
     * Errors are logged at debug level only, and the check is not retried.
     */
    private static void logSyncError(Throwable error) throws Exception {
        Timber.d(error, "RingtonesPresenter::check__SyncStatus: error!");
    }

    /**
     * Items without a contact are logged and skipped. Because the list is already sorted, the
     * first item per phone is kept: two entries for the same phone with call dates 9 and 5 keep
     * the one dated 9.
     */
    private void splitItemsByVyngAvailability(List<RingtonesItem> items) {
        for (RingtonesItem item : items) {
            if (item.getContact() == null) {
                Timber.e("splitItemsByVyngAvailability: Item without contact!");
            } else {
                addUniqueItem(item, this.items, CONTACT_TYPE_VYNG_CUSTOMS);
            }
        }
    }

    // Adds the item only once per formatted phone within the given contact type.
    private void addUniqueItem(RingtonesItem item, List<RingtonesItem> list, String type) {
        // Items without a phone are rejected, since the phone is the de-duplication key.
        if (item.getContact() == null || TextUtils.isEmpty(item.getContact().getFormattedPhone())) {
            Timber.e("pushContactItemToList: Wrong contact item.");
            return;
        }

        // Lazy creation covers a call made before initLists.
        if (contactTypeSets == null) {
            contactTypeSets = new HashMap<>();
        }
        if (contactTypeSets.get(type) == null) {
            contactTypeSets.put(type, new HashSet<>());
        }
        HashSet<String> typeSet = contactTypeSets.get(type);
        // Example: adding phone "p1" twice under one type adds the item the first time, and the
        // second call leaves both set and list unchanged.
        if (!typeSet.contains(item.getContact().getFormattedPhone())) {
            typeSet.add(item.getContact().getFormattedPhone());
            list.add(item);
        }
    }

    private void disposeContactsLoad() {
        if (contactsDisposable != null && !contactsDisposable.isDisposed()) {
            contactsDisposable.dispose();
        }
    }

    /**
     * Sorts the given list in place, newest call first, because arguments go to Double.compare as
     * (b, a). Dates 5 and 9 come out as 9, 5.
     */
    private List<Contact> sortContacts(List<Contact> contacts) {
        Collections.sort(contacts, RingtonesPresenter::compareByLastCall);
        return contacts;
    }

    private static int compareByLastCall(Contact a, Contact b) {
        return Double.compare(b.getLastCallDate(), a.getLastCallDate());
    }

    /**
     * Removes through the iterator so the list can change during the loop. Every entry matching
     * the own phone is dropped, not just the first.
     */
    private List<Contact> removeOwnContact(List<Contact> contacts) {
        Iterator<Contact> i = contacts.iterator();
        while (i.hasNext()) {
            Contact contact = i.next();
            if (ownPhone.equals(contact.getFormattedPhone())) {
                i.remove();
            }
        }
        return contacts;
    }

    /**
     * With the flag on, a contact with a supported app version, a channel or the app gets the
     * three-argument item; the third argument reflects version support alone. Example: a channel
     * but an unsupported version gives (contact, hasApp, false). With the flag off, a channel or
     * the app gives the two-argument item. Any other contact gets the plain item.
     */
    private List<RingtonesItem> toRingtoneItems(List<Contact> contacts) {

        List<RingtonesItem> items = new ArrayList<>();

        boolean sharedRingtoneEnabled = featureToggles.getBoolean(SHARED_RINGTONES_ENABLED);
        for (Contact contact : contacts) {
            RingtonesItem item;
            if (sharedRingtoneEnabled) {
                if (versionChecker.isSupportedVersion(contact.getAppVersionCode()) || contact.getChannel() != null || contact.getHasVyngApp()) {
                    boolean sharedRingtoneSupported = versionChecker.isSupportedVersion(contact.getAppVersionCode());
                    item = new RingtonesItem(contact, contact.getHasVyngApp(), sharedRingtoneSupported);
                } else {
                    item = new RingtonesItem(contact);
                }
            } else {
                if (contact.getChannel() != null || contact.getHasVyngApp()) {
                    item = new RingtonesItem(contact, contact.getHasVyngApp());
                } else {
                    item = new RingtonesItem(contact);
                }
            }
            items.add(item);
        }
        return items;
    }

    private void addInviteTile() {
        // The copy leaves the adapter with its own list. The invite tile is always last, and it is
        // the only entry when no contacts loaded.
        List<RingtonesItem> newList = new ArrayList<>();
        if (!items.isEmpty()) {
            newList.addAll(items);
        }

        newList.add(new RingtonesItem(RingtonesItem.ItemType.INVITE_TILE));

        adapter.setItems(newList);
    }

    private void openRingtoneScreen(Contact contact, boolean isResumed) {
        // A null contact falls back to the currently active channel.
        Channel channel = (contact != null) ? contact.getChannel() : channelRepository.getCurrentActiveChannel();

        // While an overlay is open, further requests are ignored.
        if (detailsPresenter != null) {
            return;
        }
        detailsPresenter = detailsPresenterProvider.get();
        detailsPresenter.setChannel(channel);
        detailsPresenter.setContact(contact);
        detailsPresenter.setResumed(isResumed);
        disposables.add(
                detailsPresenter.getEvents()
                        .doOnNext(this::handleRingtoneEvent)
                        .doFinally(this::clearDetailsPresenter)
                        .subscribe()
        );
        router.showOverlay(RouterTransaction.with((Controller) detailsPresenter.getView())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }

    private void handleRingtoneEvent(com.zalvelin.android.home.ringtones.list.RingtoneEvent event) throws Exception {
        // Videos requests take the same path as a contact without a channel; the creation types
        // are forwarded unchanged, and any other type is ignored.
        switch (event.getType()) {
            case RINGTONE_VIDEOS:
                openVyngVideos(event.getContact());
                break;
            case RINGTONE_FROM_GALLERY:
            case RINGTONE_RECORD:
            case RINGTONE_SEARCH:
            case CREATE:
                getEventSubject().onNext(event);
                break;
        }
    }

    private void clearDetailsPresenter() throws Exception {
        detailsPresenter = null;
    }

    private void openVyngVideos(Contact contact) {

        // The contact is wrapped into a RINGTONE_VIDEOS event so outside listeners perform the
        // navigation.
        com.zalvelin.android.home.ringtones.list.RingtoneEvent action = new com.zalvelin.android.home.ringtones.list.RingtoneEvent(RingtoneEventType.RINGTONE_VIDEOS, contact);
        getEventSubject().onNext(action);
    }

    @Override
    public void stop() {
        adapter.dispose();

        // Clearing also disposes the details events, which resets detailsPresenter through
        // doFinally.
        disposables.clear();

        // The change subscription is not in the composite, so it needs its own dispose.
        disposeContactChanges();
        disposeLoads();

        // Completed last; after this the subject delivers nothing more, even if start runs again.
        getEventSubject().onComplete();
    }

    public RingtonesContract.RingtonesView getRingtonesView() {
        return view;
    }

    @Override
    public void setPendingContact(Contact contact) {
        // Kept until the next start opens it.
        this.pendingContact = contact;
    }

    @Override
    public void openRingtoneDetails(Contact contact) {
        // Opens as resumed; it does nothing while another overlay is open.
        openRingtoneScreen(contact, true);
    }

    @Override
    public void onSettingsClicked() {
        navigator.startActivity(SettingsActivity.class);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<com.zalvelin.android.home.ringtones.list.RingtoneEvent> getEventSubject() {
        return eventSubject;
    }
}
