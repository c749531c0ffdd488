/*
 * Drives the channel list screen: it turns the repository's stream of channels into categorized
 * list rows, opens a channel details overlay for taps and deep links, and reacts to calls,
 * connectivity and share links. start() adds its subscriptions to a CompositeDisposable that
 * stop() clears, so the two are meant to be called as a pair. Each channel list emission is
 * filtered, converted to ChannelItem rows, zipped with the sorted categories and grouped into
 * sections. The sections are then flattened into adapterItems with title rows and a trailing
 * search button. The details presenter's events set flags that decide, when it stops, whether the
 * list reloads or an action is published on the event subject for the host screen.
 */
package com.zalvelin.android.home.channel.listupdated;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.R;
import com.zalvelin.android.MainPresenter.RingtoneTarget;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListModel.CategorySection;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SearchButtonItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SectionTitleItem;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.model.MediaApiResponse;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.target.PublicVideoTarget;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Category;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.settings.SettingsActivity;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import me.zalvelin.dialer.core.model.CallManager;
import timber.log.Timber;

/**
 * Presenter for the channel list view; it holds list state (adapterItems, the open details
 * presenter, call and offline flags) that is read and written from main-thread callbacks.
 */
public class ChannelListPresenter implements ChannelListContract.Presenter {
    /**
     * Set when the details overlay reports a video set to a contact; CHANNEL_DETAILS_STOP reads it
     * to skip the list reload and then resets it.
     */
    boolean videoSetToContact = false;
    /**
     * Only filled by injectListUpdated in injectDependencies, which runs only when
     * getShouldUseFreshIce() is true; start() reads it only under that same check.
     */
    CallManager callStateRepository;

    /**
     * Seeded from the monitor in start() and kept current by the connection stream;
     * setActiveChannel uses it to warn that a channel was set while offline.
     */
    private boolean isOffline = false;
    /**
     * True between a call start and its finish event; isEmpty() reports this value.
     */
    private boolean isCallActive = false;
    /**
     * Together with clickedTag, records a tag tap inside the details overlay so that the following
     * CHANNEL_DETAILS_STOP forwards the tag instead of reloading the list.
     */
    private boolean isChannelTagClicked = false;
    /**
     * Set by SET_LOCAL_VIDEO_AS_SHARED_RINGTONE; like videoSetToContact, it makes the next
     * CHANNEL_DETAILS_STOP skip the reload and is reset there.
     */
    private boolean setAsRingtone = false;
    private String clickedTag = null;
    protected SchedulerProvider schedulers;
    protected ChannelDataRepository channelRepository;
    private ToastUtils toaster;
    private UiUtils router;
    private UriRouter deepLinks;
    private com.zalvelin.android.ringer.CustomRingtoneMigrator ringerManager;
    private com.zalvelin.android.video.cache.CacheUtils videoCache;
    private com.zalvelin.android.home.gallery_updated.GalleryManager galleryPresenter;
    private CompositeDisposable disposables;
    /**
     * Outgoing actions for the host screen; being a PublishSubject, only observers subscribed at
     * the time of onNext receive an action.
     */
    private PublishSubject<ChannelListContract.ChannelListAction> eventSubject;
    private Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider;
    /**
     * Non-null while a details overlay is open; isLoading() and the call handlers use that to tell
     * whether the list is covered.
     */
    private ChannelDetailsContract.ChannelDetailsPresenter channelDetailsPresenter;
    private MediaRepository shareLinkHelper;
    private PermissionsHelper permissions;
    /**
     * Passed to each new details presenter; defaults to BOTH until setVideoSource changes it.
     */
    private RingtoneTarget mediaFilter = RingtoneTarget.BOTH;
    private ChannelListContract.View2 view;
    private AppRouter appConfig;
    private com.zalvelin.android.search.SearchContract.SearchPresenter channelsFetcher;
    private ActivityNavigator navigator;
    private FabNavigator fabController;
    private Contact contact;
    private AppPreferencesModel prefs;
    private UsernameRepository auth;
    private AnalyticsHub analytics;
    private AuthSessionStore userSession;
    private ChannelMediaCache mediaHelper;
    /**
     * The rows last passed to the view, kept so onChannelUpdated can replace one channel row in
     * place without rebuilding the whole list.
     */
    private List<ListItem> adapterItems;

    @Override
    public BaseView getView() {
        return getListView();
    }

    /**
     * Stores the collaborators and registers itself with the view; injection and stream creation
     * come after, so nothing here subscribes to anything yet.
     */
    public ChannelListPresenter(ChannelListContract.View2 view,
                                ChannelDataRepository channelRepository,
                                ToastUtils toaster,
                                SearchContract.SearchPresenter channelsFetcher,
                                Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider,
                                UiUtils router, UriRouter deepLinks,
                                com.zalvelin.android.ringer.CustomRingtoneMigrator ringerManager,
                                ConnectionMonitor connectionState,
                                MediaRepository shareLinkHelper,
                                com.zalvelin.android.video.cache.CacheUtils videoCache,
                                PermissionsHelper permissions,
                                FabNavigator fabNavigator,
                                UsernameRepository auth,
                                AnalyticsHub analytics,
                                AuthSessionStore userSession,
                                ActivityNavigator navigator,
                                AppRouter appConfig,
                                ChannelMediaCache mediaHelper,
                                GalleryManager galleryPresenter,
                                SchedulerProvider schedulers,
                                AppPreferencesModel prefs) {
        this.view = view;
        this.channelsFetcher = channelsFetcher;
        this.channelDetailsProvider = channelDetailsProvider;
        this.router = router;
        this.deepLinks = deepLinks;
        this.fabController = fabNavigator;
        this.auth = auth;
        this.analytics = analytics;
        this.userSession = userSession;
        this.navigator = navigator;
        this.appConfig = appConfig;
        this.mediaHelper = mediaHelper;
        this.galleryPresenter = galleryPresenter;
        this.schedulers = schedulers;

        // Registration happens before disposables and eventSubject exist, so any call the view
        // makes back into the presenter here would find them null.
        view.setPresenter(this);

        this.channelRepository = channelRepository;
        this.toaster = toaster;
        this.ringerManager = ringerManager;
        this.connectionState = connectionState;
        this.videoCache = videoCache;
        this.shareLinkHelper = shareLinkHelper;
        this.permissions = permissions;
        this.prefs = prefs;

        // Must follow the prefs assignment, because it reads the flag from prefs.
        injectDependencies();

        // Created once per presenter; stop() only clears it, so start() can add to it again later.
        this.disposables = new CompositeDisposable();
        this.eventSubject = PublishSubject.create();
    }

    @SuppressLint("NewApi")
    private void injectDependencies() {
        // When the flag is off, nothing is injected and callStateRepository stays null.
        if (prefs.getShouldUseFreshIce()) {
            VyngApplication.getInstance().getAppComponent()
                    .getInCallComponent()
                    .getComponent()
                    .injectListUpdated(this);
        }
    }

    private ConnectionMonitor connectionState;

    @SuppressLint("NewApi")
    @Override
    public void start() {
        // Each channel list is built on the network scheduler inside buildChannelStream and
        // rendered on the main thread; errors are only logged, which ends this subscription.
        disposables.add(buildChannelStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderChannelList,
                        ChannelListPresenter::logStartError));

        // Asks the repository to emit channels again from local data and from the server; the
        // stream above renders whatever it publishes.
        channelRepository.reloadChannels();
        channelRepository.updateChannelsFromServer();

        // Single-channel updates patch the current rows through onChannelUpdated instead of going
        // through the full stream.
        disposables.add(mediaHelper.getChannelUpdatedSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelUpdated));

        channelsFetcher.hide();

        // A pending "channel/{channelId}" deep link is consumed here; only a match with exactly
        // one captured segment opens that channel.
        List<String> match = deepLinks.consumeMatch("channel/{channelId}");
        if (match != null && match.size() == 1) {
            showChannelById(match.get(0));
        }

        // Initial state is taken synchronously because the stream only reports later changes to
        // onConnectionStateChanged.
        isOffline = !connectionState.isConnected();
        disposables.add(connectionState.getConnectionStates()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onConnectionStateChanged)
                .subscribe());

        // Guarded by the same flag as injectDependencies, since callStateRepository is only set
        // when it is true.
        if (prefs.getShouldUseFreshIce()) {
            disposables.add(callStateRepository.getEventSubject()
                    .doOnNext(this::onCallStateChanged)
                    .subscribe());
        }

        // Call events from the channel repository go through a separate handler with its own
        // POST_CALL_STARTED case.
        disposables.add(channelRepository.getPublisherCall()
                .doOnNext(this::onCallEvent)
                .subscribe());

        // Pending links are consumed first by handleDeepLinks; subscribeToDeepLinks then handles
        // links that arrive later through the URI subject.
        handleDeepLinks();

        subscribeToDeepLinks();

        // The header shows the selected contact's name, or its phone number, only when
        // selectContact was called before start().
        if (contact != null) {
            String displayName = contact.getDisplayNameOrPhone();
            getListView().showHeader(displayName);
        }
    }

    private static void logStartError(Throwable err) throws Exception {
        Timber.d(err, "ChannelListPresenter::start: ");
    }

    /**
     * Any state other than CONNECTED, including intermediate ones, counts as offline.
     */
    private void onConnectionStateChanged(ConnectionMonitor.ConnectionState connectionState) throws Exception {
        isOffline = connectionState != ConnectionMonitor.ConnectionState.CONNECTED;
    }

    /**
     * A started call clears the list; when all calls finish, the list reloads only if no details
     * overlay is open and the view is visible, so a hidden or covered list is not refreshed.
     */
    private void onCallStateChanged(CallManager.CallEvent event) throws Exception {
        switch (event) {
            case CALL_STARTED:
                view.clearChannels();
                isCallActive = true;
                break;
            case ALL_CALLS_FINISHED:
                isCallActive = false;
                if (channelDetailsPresenter == null && view.isVisible()) {
                    view.loadChannels();
                }
                break;
        }
    }

    /**
     * POST_CALL_STARTED clears the list without setting isCallActive, so it does not change what
     * isEmpty() returns.
     */
    private void onCallEvent(ChannelDataRepository.CallEvents event) throws Exception {
        switch (event) {
            case CALL_STARTED:
                view.clearChannels();
                isCallActive = true;
                break;
            case POST_CALL_STARTED:
                view.clearChannels();
                break;
            case CALL_FINISHED:
                isCallActive = false;
                if (channelDetailsPresenter == null && view.isVisible()) {
                    view.loadChannels();
                }
                break;
        }
    }

    /**
     * Replaces the row of the updated channel by matching ids and redraws; if no ChannelItem
     * matches, it asks the repository for a full reload, which rebuilds every row through the
     * channel stream.
     */
    private void onChannelUpdated(Channel channel) {
        // Nothing is rendered yet, so there is no row to patch.
        if (!(adapterItems != null && !adapterItems.isEmpty())) {
            return;
        }
        // Gallery channels are ignored here, so updates to them never trigger a reload.
        if (channel.isGalleryType()) {
            return;
        }
        boolean reloadAll = false;
        for (int i = 0; i < adapterItems.size(); i++) {
            ListItem item = adapterItems.get(i);
            if (item instanceof ChannelItem) {
                ChannelItem channelItem = (ChannelItem) item;
                // The new row is built with toAdapterItem, so its preview media, path and active
                // flag are fetched again.
                if (channelItem.getChannel().getId() == channel.getId()) {
                    ChannelItem newItem = toAdapterItem(channel);
                    adapterItems.remove(i);
                    adapterItems.add(i, newItem);
                    break;
                }
            }
            // Reached only when the loop gets to the last row without the break; for rows [title,
            // A, B] and an update to C, i reaches 2 with no match and reloadAll is set.
            if (i == adapterItems.size() - 1) {
                reloadAll = true;
            }
        }
        if (reloadAll) {
            channelRepository.reloadChannels();
        } else {
            view.showChannels(adapterItems);
        }
    }

    /**
     * Pipeline per emission: filterChannels, then mapChannelsToItems (which appends the gallery
     * channel), then a READY_TO_SHOW action, then a zip with the categories into a
     * ChannelListModel.
     */
    private Observable<ChannelListModel> buildChannelStream() {
        // Categories are sorted by index, then given My Videos at the front and the default
        // category at the end; for indexes 3, 1, 2 the result is [MyVideos, 1, 2, 3, Default].
        Single<List<Category>> sortedCategories = channelRepository.loadCategoriesWithoutDefault()
                .map(ChannelListPresenter::sortCategories)
                .map(this::addDefaultCategories);

        return channelRepository.getPublisherChannelsUpdated()
                .observeOn(schedulers.getNetworkScheduler())
                .map(this::filterChannels)
                .map(this::mapChannelsToItems)
                .doOnNext(this::notifyChannelsLoaded)
                .flatMapSingle(channels -> combineWithCategories(sortedCategories, channels));
    }

    /**
     * Sorts a copy, so the list from the repository is not reordered.
     */
    private static List<Category> sortCategories(List<Category> unsorted) throws Exception {
        List<Category> sorted = new ArrayList<>(unsorted);
        Collections.sort(sorted, ChannelListPresenter::compareCategoryIndex);
        return sorted;
    }

    private static int compareCategoryIndex(Category a, Category b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }

    private List<Category> addDefaultCategories(List<Category> categories) throws Exception {
        List<Category> result = new ArrayList<>(categories);
        // Appending the default category first and then inserting My Videos at index 0 leaves the
        // server categories between them.
        result.add(channelRepository.getDefaultCategory());
        result.add(0, channelRepository.getMyVideosCategory());
        return result;
    }

    private List<ChannelItem> mapChannelsToItems(List<Channel> channels) throws Exception {
        // The default gallery channel is added after filtering, so it is present whatever
        // filterChannels removed; this changes the list filterChannels returned, not the
        // repository's list.
        channels.add(channelRepository.getOrCreateDefaultGalleryChannel());

        List<ChannelItem> channelItems = new ArrayList<>();
        for (Channel ch : channels) {
            channelItems.add(toAdapterItem(ch));
        }
        return channelItems;
    }

    private void notifyChannelsLoaded(List<ChannelItem> channels) throws Exception {
        Timber.d("%d channels loaded!", channels.size());
        // Sent before categories are combined, so the host hears READY_TO_SHOW before the rows
        // reach the view.
        getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.READY_TO_SHOW));
    }

    /**
     * Zipping with Single.just pairs this channel list with the next categories result.
     */
    private SingleSource combineWithCategories(Single<List<Category>> sortedCategories,
                                      List<ChannelItem> channels) throws Exception {
        return Single.zip(Single.just(channels),
                sortedCategories,
                this::buildChannelModel);
    }

    /**
     * The model is built with no header, so renderChannelList adds no header row for lists from
     * this stream.
     */
    private ChannelListModel buildChannelModel(List<ChannelItem> channelItems, List<Category> sortedCategories) throws Exception {
        List<CategorySection> sections = groupChannelsByCategory(channelItems, sortedCategories);
        return new ChannelListModel(null, sections);
    }

    /**
     * Wraps a channel with its preview media, its media path (the false flag as passed) and
     * whether it is the current active channel.
     */
    private ChannelItem toAdapterItem(Channel channel) {
        Media previewMedia = mediaHelper.getMedia(channel);
        String mediaPath = mediaHelper.getMediaPath(channel, false);
        return new ChannelItem(channel, previewMedia, mediaPath, channelRepository.isCurrentActiveChannel(channel));
    }

    /**
     * Worked example: categories [MyVideos{A}, Music{B, X}, Default{}] and items A, B, C (type
     * "search"), D (no media), E. MyVideos gets A; Music gets B, logs X as missing, then takes C
     * and drops D from unseen; Default stays empty and is skipped. E, never referenced, is
     * appended to Music, the last section.
     */
    private List<CategorySection> groupChannelsByCategory(List<ChannelItem> channels,
                                                          List<Category> categories) {
        // Tracks channels not yet referenced by any category; whatever remains is appended at the
        // end.
        Set<ChannelItem> unseen = new HashSet<>(channels);
        // Keyed by server uid, which is what category channel lists hold; if two channels share a
        // uid, the later one wins.
        Map<String, ChannelItem> index = new HashMap<>();
        for (ChannelItem item : channels) {
            index.put(item.getChannel().getServerUid(), item);
        }

        List<CategorySection> result = new ArrayList<>();
        for (int c = 0; c < categories.size(); c++) {
            Category category = categories.get(c);
            List<ChannelItem> items = new ArrayList<>();

            for (String channelId : category.getChannels()) {
                ChannelItem item = index.get(channelId);
                // A category may name channels that were filtered out or never loaded; those ids
                // are logged and skipped.
                if (item == null) {
                    Timber.e("ChannelListPresenter::updateViewWithModel: Channel %s wasn't found in category %s",
                            channelId, category.getTitle());
                    continue;
                }
                unseen.remove(item);
                // A channel without media still counts as seen, so it is removed from unseen but
                // not shown.
                if (item.getMedia() != null) {
                    items.add(item);
                }
            }

            if (c == 1) {
                // the second category takes the search channels; channels without media are dropped from the unseen set
                for (Iterator<ChannelItem> iterator = unseen.iterator(); iterator.hasNext(); ) {
                    ChannelItem item = iterator.next();
                    boolean isSearchChannel = "search".equals(item.getChannel().getType());
                    if (isSearchChannel || item.getMedia() == null) {
                        iterator.remove();
                        if (item.getMedia() != null) {
                            items.add(item);
                        }
                    }
                }
            }

            // Empty categories get no section and so no title row.
            if (!items.isEmpty()) {
                result.add(
                        new CategorySection(category, items)
                );
            }
        }

        // place any remaining channels at the end of the last category
        List<ChannelItem> itemList = new ArrayList<>(unseen);
        Collections.sort(itemList, ChannelListPresenter::compareChannelTitles);
        // Any channels never referenced by a category are sorted by title and appended to the last
        // section. With no section yet (nothing loaded), there is nothing to append to.
        if (!result.isEmpty()) result.get(result.size() - 1).getItems().addAll(itemList);

        // Sections keep the category order, and items within a section keep the order of the
        // category's channel ids; search channels added at index 1 follow HashSet iteration order.
        return result;
    }

    /**
     * Plain String.compareTo, so ordering is case-sensitive and uppercase titles sort before
     * lowercase ones.
     */
    private static int compareChannelTitles(ChannelItem i1, ChannelItem i2) {
        return i1.getChannel().getTitle().compareTo(i2.getChannel().getTitle());
    }

    /**
     * Each pattern is consumed, so a pending link handled here is not handled again by another
     * consumer.
     */
    private void handleDeepLinks() {
        List<String> deeplinkMatch = deepLinks.consumeMatch("socialSync");
        // A "socialSync" link is only recorded as an analytics event.
        if (deeplinkMatch != null) {
            analytics.logEvent("we_got_removed_socialSync");
        }

        // A profile-style share link starts the same flow as links that arrive later through
        // subscribeToDeepLinks.
        deeplinkMatch = deepLinks.consumeMatch("@{username}/{mediaId}");
        if (deeplinkMatch != null) {
            handleShareLink(deeplinkMatch);
        }
    }

    @Override
    public void stop() {
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // start().
        disposables.clear();
        // The open details presenter is stopped and dropped, so the next open builds a fresh one
        // from the provider.
        if (channelDetailsPresenter != null) {
            channelDetailsPresenter.stop();
            channelDetailsPresenter = null;
        }
    }

    public ChannelListContract.View2 getListView() {
        return view;
    }

    @Override
    public PublishSubject<ChannelListContract.ChannelListAction> getEventSubject() {
        return eventSubject;
    }

    /**
     * Toggles the channel with this id as the active channel, then reloads so the rows pick up the
     * new active flag.
     */
    @Override
    public void search(String tag) {
        toggleActiveChannel(tag);
        channelRepository.reloadChannels();
    }

    @Override
    public void setChannelMedia(Channel channel, Media media) {
        if (channel == null) {
            return;
        }
        // Gallery channels read local files, so opening them waits for READ_EXTERNAL_STORAGE;
        // other channel types open at once.
        if ("gallery".equals(channel.getType())) {
            disposables.add(permissions.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> onStoragePermission(channel, media, granted)));
        } else {
            openChannelDetails(channel, media);
        }
    }

    /**
     * A denied request only shows an error toast; the overlay is not opened.
     */
    private void onStoragePermission(Channel channel, Media media, Boolean granted) throws Exception {
        if (granted) {
            openChannelDetails(channel, media);

        } else {
            toaster.showErrorToast(R.string.vyng_needs_access_to_your_media);
        }
    }

    /**
     * The list is cleared even when a details presenter already exists; in that case the existing
     * presenter is kept and left unchanged.
     */
    private void showChannelDetails(Channel channel, Media media) {
        Timber.d("Show channel details: %s", channel.toString());
        view.clearChannels();
        if (channelDetailsPresenter != null) {
            return;
        }

        // The new presenter gets the channel and media, the ringtone target from setVideoSource
        // and the selected contact before its events are subscribed.
        channelDetailsPresenter = channelDetailsProvider.get();
        channelDetailsPresenter.setChannelAndMedia(channel, media);
        channelDetailsPresenter.setRingtone(mediaFilter);
        channelDetailsPresenter.setContact(contact);
        disposables.add(
                channelDetailsPresenter.getEvents()
                        .doOnNext(this::onChannelDetailsEvent)
                        .subscribe()
        );
    }

    /**
     * Maps details overlay events to list actions; several cases only set flags that the
     * CHANNEL_DETAILS_STOP case reads later.
     */
    private void onChannelDetailsEvent(ChannelDetailsContract.ChannelDetailsEvent event) throws Exception {
        switch (event.getType()) {
            // The overlay is dismissed and the contact is forwarded, and the flag makes the
            // following stop skip the reload.
            case CHANNEL_SET_VIDEO_TO_CONTACT: {
                videoSetToContact = true;
                if (channelDetailsPresenter != null) {
                    channelDetailsPresenter.onDismissGesture();
                } else {
                    Timber.e("SearchTagsPresenter::setChannelDetailsListener: 2 channelDetailsPresenter is null!");
                }
                getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.VIDEO_SET_TO_CONTACT, event.getContact()));
                break;
            }
            // Passes the target contact and the video URI on to the host, and sets the flag that
            // makes the following stop skip the reload.
            case SET_LOCAL_VIDEO_AS_SHARED_RINGTONE: {
                setAsRingtone = true;
                getEventSubject().onNext(new ChannelListContract.ChannelListAction(
                        ChannelListContract.ChannelListAction.ActionType.SET_LOCAL_VIDEO_AS_SHARED_RINGTONE,
                        event.getTargetContact(),
                        event.getUri()
                ));
                break;
            }
            // Only the MY_RINGTONE target dismisses the overlay and publishes an action; every
            // toggle reloads channels so active flags are refreshed.
            case CHANNEL_SET_AS_MY_RINGTONE_TOGGLE: {
                if (event.getRingtoneTarget() == RingtoneTarget.MY_RINGTONE) {
                    channelDetailsPresenter.onDismissGesture();
                    getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.MY_RINGTONE_SELECTED));
                }
                channelRepository.reloadChannels();
                break;
            }
            // Same handling as the toggle case for MY_RINGTONE, but no reload is requested.
            case CHANNEL_VIDEO_SET_AS_MY_RINGTONE: {
                if (event.getRingtoneTarget() == RingtoneTarget.MY_RINGTONE) {
                    channelDetailsPresenter.onDismissGesture();
                    getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.MY_RINGTONE_SELECTED));
                }
                break;
            }
            // Flags are checked in a fixed order: tag click, then video set to contact, then
            // shared ringtone; only when none is set does the list reload. Each path clears
            // channelDetailsPresenter.
            case CHANNEL_DETAILS_STOP: {

                // The tag is forwarded only after the overlay has stopped, using the name saved by
                // CHANNEL_TAG_CLICKED.
                if (isChannelTagClicked) {
                    channelDetailsPresenter = null;
                    getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.CHANNEL_TAG_CLICKED, clickedTag));
                    isChannelTagClicked = false;
                    break;
                }
                if (videoSetToContact) {
                    channelDetailsPresenter = null;
                    videoSetToContact = false;
                    break;
                }
                if (setAsRingtone) {
                    channelDetailsPresenter = null;
                    setAsRingtone = false;
                    break;
                }
                // Default path: the list was cleared when the overlay opened, so it is loaded
                // again.
                view.loadChannels();
                channelDetailsPresenter = null;
                isChannelTagClicked = false;
                break;
            }
            // Only records the tag; the action is published when the overlay stops.
            case CHANNEL_TAG_CLICKED: {
                isChannelTagClicked = true;
                clickedTag = event.getName();
                break;
            }
            // Closes the overlay and opens the gallery for a public video upload of the given URI.
            case UPLOAD_MEDIA_TO_MY_PUBLIC_CHANNEL: {
                router.popOverlay();
                // Only a true result from the gallery goes on to open the public videos channel;
                // errors go to onShowChannelError.
                disposables.add(
                        galleryPresenter.openGalleryWithUri(new PublicVideoTarget(), event.getUri())
                                .filter(ChannelListPresenter::shouldUpload)
                                .subscribe(this::onPublicVideoUploaded, this::onShowChannelError)
                );
                break;
            }
        }

    }

    /**
     * Filter predicate that keeps only successful uploads.
     */
    private static boolean shouldUpload(Boolean uploaded) throws Exception {
        return uploaded;
    }

    /**
     * The argument is always true here because of the filter; the public videos channel is opened
     * only if the repository has one.
     */
    private void onPublicVideoUploaded(Boolean isSuccessful) throws Exception {
        Channel chanel = channelRepository.getMyPublicVideosChannel();
        if (chanel != null) {
            openChannel(chanel);
        }
    }

    /**
     * IllegalArgumentException is shown as file not found; any other error as try again.
     */
    private void onShowChannelError(Throwable e) throws Exception {
        Timber.d(e, "ChannelListPresenter::showChannel: error!");
        if (e instanceof IllegalArgumentException) {
            getListView().onPageSelected(R.string.file_not_found);
        } else {
            getListView().onPageSelected(R.string.try_again);
        }
    }

    /**
     * Creates or reuses the details presenter, then shows its view as an overlay with fade
     * transitions on push and pop.
     */
    private void openChannelDetails(Channel channel, Media media) {
        showChannelDetails(channel, media);
        router.showOverlay(RouterTransaction.with((Controller) channelDetailsPresenter.getView())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
        );
    }

    /**
     * Unknown ids are logged and ignored, so a deep link to a missing channel opens nothing.
     */
    private void showChannelById(String channelId) {
        Channel channel = findChannel(channelId);
        if (channel == null) {
            Timber.e("ChannelListPresenter::showChannelById: channel %s not found", channelId);
            return;
        }
        openChannel(channel);
    }

    private Channel findChannel(String channelId) {
        Channel channel;
        // The literal id "currentActive" resolves to the active channel; any other id is looked up
        // as a channel id.
        if (!TextUtils.isEmpty(channelId) && channelId.equals("currentActive")) {
            channel = channelRepository.getCurrentActiveChannel();
        } else {
            channel = channelRepository.getChannel(channelId);
        }
        return channel;
    }

    /**
     * Opens details with no preselected media.
     */
    public void openChannel(Channel channel) {
        openChannelDetails(channel, null);
    }

    /**
     * True while a details overlay is held.
     */
    @Override
    public boolean isLoading() {
        return channelDetailsPresenter != null;
    }

    /**
     * Returns whether a call is active, as tracked by the call handlers.
     */
    @Override
    public boolean isEmpty() {
        return isCallActive;
    }

    /**
     * Read when the next details presenter is created; an overlay that is already open keeps the
     * target it was given.
     */
    @Override
    public void setVideoSource(RingtoneTarget ringtoneTarget) {
        mediaFilter = ringtoneTarget;
    }

    /**
     * The selected contact, possibly null, goes with the action.
     */
    @Override
    public void onSearchClicked() {
        getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.SEARCH_VIDEO_CLICKED, contact));

    }

    @Override
    public void onSettingsClicked() {
        navigator.startActivity(SettingsActivity.class);
    }

    /**
     * Refresh only scrolls the list to the top; it does not reload channels.
     */
    @Override
    public void onRefresh() {
        view.scrollToTop();
    }

    /**
     * Used for the header in start() and passed to details presenters created later.
     */
    @Override
    public void selectContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Forwards the attach notice to the view.
     */
    @Override
    public void onViewAttached() {
        getListView().onPresenterAttached();
    }

    /**
     * The new state is the opposite of the channel's current active state; a null channel counts
     * as inactive and so is treated as an activation.
     */
    private boolean toggleActiveChannel(String tagId) {
        Channel channel = channelRepository.getChannel(tagId);
        boolean newIsActive = !channelRepository.isCurrentActiveChannel(channel);
        setActiveChannel(channel, newIsActive);
        return newIsActive;
    }

    /**
     * Activating requires a channel with media; otherwise a toast is shown and the active channel
     * is left unchanged.
     */
    private void setActiveChannel(Channel channel, boolean isActive) {
        if (isActive && (channel == null || channel.getMediaList().isEmpty())) {
            toaster.showInfoToast(R.string.toast_add_video_message);
            return;
        }
        // Deactivating stores null, so no channel is active afterwards.
        channelRepository.setCurrentActiveChannel(isActive ? channel : null, true);
        if (!isActive) {
            // Deactivation only informs the user by naming the channel.
            toaster.showFormattedInfoToast(R.string.active_channel_no_longer_set, channel.getTitle());
        } else {
            // Activation publishes READY_TO_SHOW, makes sure the channel's videos are cached and
            // checks custom ringtones, in that order.
            getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.READY_TO_SHOW));

            DebugLog.log("ChannelListPresenter", "checkIfRecacheNeeded %s", channel.toString());
            videoCache.ensureCache(channel);

            ringerManager.checkCustomRingtones();

            // When offline, the host also receives NEW_CHANNEL_SET and the user sees a toast.
            if (isOffline) {
                getEventSubject().onNext(new ChannelListContract.ChannelListAction(ChannelListContract.ChannelListAction.ActionType.NEW_CHANNEL_SET));
                toaster.showInfoToast(R.string.channel_offline_channel_set);
            }
        }
    }

    /**
     * Two subscriptions on the same URI subject: one opens channel links on the main thread, the
     * other resolves share links, with its upstream subscribed on the network scheduler.
     */
    private void subscribeToDeepLinks() {
        // channel deeplinks
        disposables.add(deepLinks.getUriSubject()
                .map(this::extractChannelId)
                .filter(ChannelListPresenter::isSingleSegment)
                .map(ChannelListPresenter::firstSegment)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleChannelLink)
                .subscribe());

        // share video deeplinks
        disposables.add(deepLinks.getUriSubject()
                .subscribeOn(schedulers.getNetworkScheduler())
                .filter(this::isShareLink)
                .map(this::extractShareSegments)
                .doOnNext(ChannelListPresenter::logShareLink)
                .filter(ChannelListPresenter::isPairSegments)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleShareLink)
                .subscribe());
    }

    /**
     * The uri argument is not used; the router's pending match is consumed instead, and an empty
     * list stands for no match so the next filter drops it.
     */
    private List extractChannelId(Uri uri) throws Exception {
        List<String> result = deepLinks.consumeMatch("channel/{channelId}");
        return result != null ? result : new ArrayList<>();
    }

    /**
     * Only a match with exactly one captured id is treated as a channel link.
     */
    private static boolean isSingleSegment(List segments) throws Exception {
        return segments.size() == 1;
    }


    private static String firstSegment(List list) throws Exception {
        return (String) list.get(0);
    }

    private void handleChannelLink(String channelId) throws Exception {
        router.popOverlay();
        view.clearChannels();
        showChannelById(channelId);
    }

    /**
     * Links matching "share/{mediaId}" are excluded even when they also match the profile pattern.
     */
    private boolean isShareLink(Uri uri) throws Exception {
        return !deepLinks.hasMatch("share/{mediaId}") && deepLinks.hasMatch("@{username}/{mediaId}");
    }

    /**
     * Yields [username, mediaId] on a match, or an empty list that isPairSegments then rejects.
     */
    private List extractShareSegments(Uri uri) throws Exception {
        List<String> result = deepLinks.consumeMatch("@{username}/{mediaId}");
        return result != null ? result : new ArrayList<>();
    }

    private static void logShareLink(List segments) throws Exception {
        Timber.d("Share deelplink caught: %s", segments);
    }

    /**
     * Exactly two segments are needed because handleShareLink reads index 0 and index 1.
     */
    private static boolean isPairSegments(List segments) throws Exception {
        return segments.size() == 2;
    }

    /**
     * With an unverified session the link opens directly with the raw username; with a verified
     * one the username is first checked, and may be resolved, on the IO scheduler.
     */
    private void handleShareLink(List<String> segments) {
        String userName = segments.get(0);
        String mediaId = segments.get(1);
        if (!userSession.isVerified()) {
            showShare(userName, mediaId);
        } else {
            // singleOrError needs exactly one emission from the check; failures anywhere in the
            // chain are only logged at info level.
            disposables.add(auth.checkUsernameAvailable(userName)
                    .subscribeOn(schedulers.getIoScheduler())
                    .doOnSubscribe(this::onShareStarted)
                    .singleOrError()
                    .flatMap((Boolean usernameAvailable) -> resolveShareAccess(userName, usernameAvailable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((String username) -> openSharedChannel(mediaId, username),
                            Timber::i));
        }
    }

    private void onShareStarted(Disposable statusDisposable) throws Exception {
        view.showNavigation();
    }

    /**
     * If the check reports the name as available, the segment is looked up as an id to get a
     * username; otherwise it is used unchanged.
     */
    private SingleSource<String> resolveShareAccess(String userName, Boolean usernameAvailable) throws Exception {
        if (usernameAvailable) {
            return auth.fetchUsernameById(userName);
        } else {
            return Single.just(userName);
        }
    }

    private void openSharedChannel(String mediaId, String userNameFoundByID) throws Exception {
        showShare(userNameFoundByID, mediaId);
    }

    /**
     * Closes any overlay and clears the list before fetching, so the shared media opens on an
     * empty list.
     */
    private void showShare(String userName, String mediaId) {
        router.popOverlay();
        view.clearChannels();
        // doFinally hides the navigation after success, error or disposal, pairing with the
        // showNavigation in onShareStarted.
        disposables.add(fetchSharedChannel(mediaId, userName)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onShareFinished)
                .subscribe(channel -> showSharedMedia(mediaId, channel), ChannelListPresenter::logShareError));
    }

    private void onShareFinished() throws Exception {
        getListView().hideNavigation();
    }

    /**
     * A channel without a media list is only logged; if the media id is not found, details still
     * open with no preselected media.
     */
    private void showSharedMedia(String mediaId, Channel channel) throws Exception {
        Timber.d("Time to show the media! %s", channel);
        if (channel != null && channel.getMediaList() != null) {
            Media mediaFind = shareLinkHelper.getMediaFromChannel(mediaId, channel);
            // The found media is linked back to its channel before the overlay opens.
            if (mediaFind != null) {
                mediaFind.setChannel(channel);
            }
            openChannelDetails(channel, mediaFind);
            Timber.d("Show channel called %s", channel);
        } else {
            Timber.e("showShareScreen: Something went wrong, can't show shared media!");
        }
    }

    private static void logShareError(Throwable err) throws Exception {
        Timber.d(err, "showShareScreen error");
    }

    /**
     * Gets permalink channel from media server
     */
    private Single<Channel> fetchSharedChannel(String mediaId, String userNameFoundByID) {
        // The emitter is handed to resolveSharedChannel, which either emits at once or after a
        // server fetch.
        return Single.create((SingleOnSubscribe<Channel>) emitter -> resolveSharedChannel(mediaId, userNameFoundByID, emitter));
    }

    /**
     * Media already in the user's own public videos channel is shown from there; otherwise a
     * temporary single-video channel is filled from the server.
     */
    private void resolveSharedChannel(String mediaId, String userNameFoundByID, SingleEmitter emitter) throws Exception {
        Channel publicVideosChannel = channelRepository.getMyPublicVideosChannel();
        Media media = null;
        if (publicVideosChannel != null) {
            media = shareLinkHelper.findByServerUidInChannel(mediaId, publicVideosChannel);
        }
        if (media != null) {
            emitter.onSuccess(publicVideosChannel);
        } else {
            // The channel is created before the fetch, so on a failed result it is still emitted,
            // with no server media added.
            Channel singleVideo = channelRepository.createChannel("SINGLE_VIDEO_CHANNEL");
            singleVideo.setType("temporary");

            Disposable disposable = channelRepository.getMediaFromServer(mediaId)
                    .subscribe(
                            response -> onSharedMediaFetched(singleVideo, userNameFoundByID, mediaId, emitter, response),
                            err -> onSharedMediaError(emitter, mediaId, userNameFoundByID, err));
            // Disposing the returned Single also disposes the server request.
            emitter.setDisposable(disposable);
        }
    }

    private void onSharedMediaFetched(Channel singleVideo, String userNameFoundByID, String mediaId, SingleEmitter emitter, MediaApiResponse response) throws Exception {
        if (response.isResult()) {
            singleVideo.setTitle("@" + userNameFoundByID);
            singleVideo.setPlayAsRinger(true);
            // Existing media are removed before the fetched media are added, so a reused temporary
            // channel holds only the latest shared video.
            channelRepository.removeMediaAndUpdate(singleVideo);

            channelRepository.addMediaToChannel(singleVideo, response.getMedia());
            Timber.d("Temp channel created: %s", singleVideo);
        } else {
            Timber.e("getMediaFromServer: Error while getting media from server " + mediaId + " " + userNameFoundByID);
        }
        // Emitted whether or not the response has a result; only a failed request turns into an
        // error.
        emitter.onSuccess(singleVideo);
    }

    /**
     * The original throwable is not attached; the error carries only the media id and username in
     * its message.
     */
    private static void onSharedMediaError(SingleEmitter emitter, String mediaId, String userNameFoundByID, Throwable err) throws Exception {
        emitter.onError(new RuntimeException("getMediaFromServer: : Error while getting media from server " + mediaId + " " + userNameFoundByID));
    }

    /**
     * Works on a copy; removes the empty my-ringtone channel, untitled channels and an empty my
     * public videos channel, then keeps only the types and special channels listed below.
     */
    private List<Channel> filterChannels(List<Channel> channels) {
        List<Channel> newChannels = new ArrayList<>(channels);
        Timber.d("%d channels loaded from DB!", channels.size());

        Channel myPublicVideosChannel = channelRepository.getMyPublicVideosChannel();

        Channel myRingtoneChannel = channelRepository.getMyRingtoneChannel();
        // The my-ringtone channel is shown only when it is not the active channel and has at least
        // one media item.
        boolean showMyRingtoneChannel = !channelRepository.isCurrentActiveChannel(myRingtoneChannel)
                && myRingtoneChannel.getMediaList() != null
                && myRingtoneChannel.getMediaList().size() != 0;

        // This channel is dropped only when it has a non-null, empty media list and is in the
        // loaded list.
        Channel chan = channelRepository.getMyRingtoneChannelDontSave();
        if (chan.getMediaList() != null
                && chan.getMediaList().isEmpty()
                && newChannels.contains(chan)) {
            newChannels.remove(chan);
        }

        String myPublicVideosChannelTitle = channelRepository.getMyPublicVideosChannelTitle();
        for (Iterator<Channel> iterator = newChannels.iterator(); iterator.hasNext(); ) {
            Channel channel = iterator.next();
            // Example: a non-"public_user" channel titled like my public videos with no media is
            // removed; the same channel with one video passes this check.
            if (channel == null
                    || channel.getTitle() == null
                    || (// prevent from showing empty my public videos
                    channel.getTitle() != null
                            && (TextUtils.equals(channel.getTitle(),
                            myPublicVideosChannelTitle)
                            && isEmptyChannel(channel)
                            && !isPublicUserChannel(channel)))) {
                // Only a missing title is logged; null channels and empty public videos channels
                // are removed without a log.
                if (channel != null && channel.getTitle() == null) {
                    Timber.e("ChannelListPresenter::filterChannels: Channel title is null!");
                }
                iterator.remove();
            } else if (!"public".equals(channel.getType())
                    && !"personal".equals(channel.getType())
                    && !("public_user".equals(channel.getType()) && channel.equals(myPublicVideosChannel))
                    && !"favorites".equals(channel.getType())
                    && !(showMyRingtoneChannel && channel.equals(myRingtoneChannel))
                    && !channelRepository.isCurrentActiveChannel(channel)) {
                // keep only public, personal and favorites channels, my public videos, my ringtone and the active channel
                iterator.remove();
            }
        }
        // The result may be empty; mapChannelsToItems still adds the gallery channel.
        return newChannels;
    }

    /**
     * Null and empty media lists are both treated as empty.
     */
    private boolean isEmptyChannel(Channel channel) {
        return channel.getMediaList() == null || channel.getMediaList().isEmpty();
    }

    private boolean isPublicUserChannel(Channel channel) {
        return TextUtils.equals(channel.getType(), "public_user");
    }

    /**
     * Rows are built in order: optional header, then each section's title row followed by its
     * channel rows, then one search button row at the end.
     */
    private void renderChannelList(ChannelListModel viewModel) {
        List<ListItem> items = new ArrayList<>();

        if (viewModel.getHeader() != null) {
            items.add(viewModel.getHeader());
        }

        for (CategorySection section : viewModel.getSections()) {
            items.add(new SectionTitleItem(section.getCategory().getTitle()));
            items.addAll(section.getItems());
        }

        items.add(new SearchButtonItem());
        // Saved before the view is updated so onChannelUpdated patches exactly the rows that are
        // on screen.
        adapterItems = items;

        view.showChannels(items);
    }
}
