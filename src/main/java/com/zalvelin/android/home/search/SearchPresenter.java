/*
 * Runs a search screen: events from the search bar controller either load tag suggestions while
 * the user types, or start a paged content search that fills a sectioned list of channels, users
 * and videos. Picking a channel or a video opens a channel details overlay. This presenter relays
 * that overlay's events and forwards ringtone and contact choices on its own event subject.
 * start() must run before anything else, because it subscribes to the controller and parents the
 * channel, suggestion and content containers under lifecycleDisposables. stop() clears that
 * parent, collapses the search bar and completes the event stream. Query, page, tab and the
 * accumulated result lists are shared by every load path.
 */
package com.zalvelin.android.home.search;

import timber.log.Timber;

import android.content.Context;
import android.text.TextUtils;

import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.MainPresenter;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsEvent;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsPresenter;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.search.SearchContract.SearchEvent;
import com.zalvelin.android.home.search.SearchContract.SearchEvent.SearchEventType;
import com.zalvelin.android.home.search.SearchContract.Presenter;
import com.zalvelin.android.home.search.SearchContract.SearchView2;
import com.zalvelin.android.home.search.adapter.item.ChannelsItem;
import com.zalvelin.android.home.search.adapter.item.SearchItem;
import com.zalvelin.android.home.search.adapter.item.TitleItem;
import com.zalvelin.android.home.search.adapter.item.VideoItem;
import com.zalvelin.android.home.search.model.ContentResponse;
import com.zalvelin.android.home.search.model.PublicChannel;
import com.zalvelin.android.home.search.model.SearchChannelsItem;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class SearchPresenter implements Presenter {

    /**
     * Supplies suggestions through getSuggestions and paged results through getContent; its
     * DEFAULT_LIMIT is both the suggestion count and the full-page threshold for the hasMore
     * flags.
     */
    SearchTagsDataRepository config;

    Context context;

    /**
     * The search bar; its event stream drives handleSearchEvent, and it is hidden and shown again
     * as the details overlay starts and stops.
     */
    com.zalvelin.android.search.SearchContract.SearchPresenter searchController;

    ChannelDataRepository channelRepository;

    /**
     * Called once per opened channel or video, so each overlay gets its own details presenter.
     */
    javax.inject.Provider<ChannelDetailsPresenter> channelDetailsPresenterProvider;

    AnalyticsHub searchEventBus;

    /**
     * Only used to push the details view as an overlay with fade transitions.
     */
    UiUtils router;

    ToastUtils preferences;

    CustomRingtoneMigrator ringtoneManager;

    ConnectionMonitor schedulers;

    MediaRepository mediaUtils;

    CacheUtils videoCache;

    FeatureFlags analytics;

    /**
     * Gives the network and io schedulers that fetchChannel hops between.
     */
    SchedulerProvider schedulerProvider;

    /**
     * One-based page of the current content query; startContentSearch resets it to 1 and
     * loadMoreVideos increments it.
     */
    private int page = 1;
    /**
     * Each hasMore flag is true when the last page returned at least DEFAULT_LIMIT items of that
     * kind; it is recomputed for every page.
     */
    private boolean hasMoreVideos = false;
    private boolean hasMoreChannels = false;
    private boolean hasMoreUsers = false;
    private SearchView2 view;
    /**
     * After start() it also holds the other three containers, so clearing it tears down every
     * subscription this presenter made.
     */
    private io.reactivex.disposables.CompositeDisposable lifecycleDisposables = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.CompositeDisposable suggestionDisposables = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.CompositeDisposable contentDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Passed to each new details presenter through setRingtone; defaults to BOTH.
     */
    private MainPresenter.RingtoneTarget displayMode = MainPresenter.RingtoneTarget.BOTH;
    /**
     * Last query: "" for the default suggestions, otherwise the typed or cleaned text;
     * loadMoreVideos reuses it, it forms the "#" titles, and it becomes the server uid of a newly
     * built query channel.
     */
    private String query;
    /**
     * Handed to every details presenter opened after setContact.
     */
    private Contact contact;
    private io.reactivex.disposables.CompositeDisposable channelDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The panel the user is on; late results check it so they do not switch panels after the user
     * has moved on.
     */
    private Tab tab = Tab.SUGGESTIONS;
    /**
     * These three lists pile up results across pages and are cleared only when page 1 arrives.
     */
    private List<SearchChannelsItem> channelResults = new ArrayList<>();
    private List<SearchChannelsItem> userResults = new ArrayList<>();
    private List<Media> videoResults = new ArrayList<>();
    private SearchChannelsItem selectedItem;
    /**
     * Once true, a CHANNEL_DETAILS_STOP no longer shows the search bar again; nothing here sets it
     * back to false.
     */
    private boolean ringtoneOrContactSet = false;
    private FabNavigator fabController;

    /**
     * Created on first use by getEvents().
     */
    private io.reactivex.subjects.PublishSubject<SearchEvent> eventSubject;
    /**
     * Non-null while a details overlay is held; it blocks new selections and is what isRunning
     * reports. The doFinally in subscribeToChannelDetails sets it back to null.
     */
    private ChannelDetailsPresenter channelDetailsPresenter;

    @Override
    public BaseView getView() {
        return getSearchView();
    }

    /**
     * Chooses what setTab shows: SUGGESTIONS shows the tags list, CONTENT shows the channels list,
     * and NONE changes neither.
     */
    private enum Tab {
        NONE,
        SUGGESTIONS,
        CONTENT
    }

    /**
     * Injection runs before the view is wired, so the fields are set before setPresenter lets the
     * view call back.
     */
    public SearchPresenter(SearchView2 view, FabNavigator fabController) {
        this.fabController = fabController;

        VyngApplication.getInstance().getAppComponent().getSearchComponent().inject(this);

        this.view = view;
        view.setPresenter(this);
    }

    public SearchView2 getSearchView() {
        return view;
    }

    @Override
    public void start() {
        // The child containers are added here so that lifecycleDisposables.clear() in stop() disposes
        // any pending channel, suggestion or content work too.
        lifecycleDisposables.add(channelDisposables);
        lifecycleDisposables.add(suggestionDisposables);
        lifecycleDisposables.add(contentDisposables);

        // The search bar must be visible before its events are consumed and the default
        // suggestions are shown.
        searchController.show();
        searchController.showSearchItem();

        // No scheduler is given, so each event is handled on the thread the controller emits it
        // on.
        lifecycleDisposables.add(searchController.getEvents()
                .doOnNext(this::handleSearchEvent)
                .subscribe());

        loadDefaultSuggestions();

        // A PublishSubject gives this only to observers already subscribed through getEvents().
        getEvents().onNext(new SearchEvent(SearchEventType.PRESENTER_STARTED));
    }

    /**
     * Details events are handled on the main thread. doFinally runs when that stream completes,
     * fails or is disposed, including through stop(), and it clears channelDetailsPresenter so a
     * new selection is accepted again.
     */
    private void subscribeToChannelDetails() {
        lifecycleDisposables.add(channelDetailsPresenter.getEvents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onChannelDetailsEvent)
                .doFinally(this::clearChannelDetailsPresenter)
                .subscribe());
    }

    /**
     * The two ringtone events count only when the target is MY_RINGTONE; other targets fall
     * through with no effect. Both the ringtone and contact branches dismiss the overlay, park the
     * FAB on controller_container and re-emit the outcome.
     */
    private void onChannelDetailsEvent(ChannelDetailsEvent event) throws Exception {
        switch (event.getType()) {
            case CHANNEL_VIDEO_SET_AS_MY_RINGTONE:
            case CHANNEL_SET_AS_MY_RINGTONE_TOGGLE:
                if (event.getRingtoneTarget() == MainPresenter.RingtoneTarget.MY_RINGTONE) {
                    ringtoneOrContactSet = true;
                    if (channelDetailsPresenter != null) {
                        channelDetailsPresenter.onDismissGesture();
                    } else {
                        Timber.e("SearchTagsPresenter::setChannelDetailsListener: 1 channelDetailsPresenter is null!");
                    }
                    fabController.changeAnchor(R.id.controller_container);
                    fabController.hideFab();
                    getEvents().onNext(new SearchEvent(SearchEventType.MY_RINGTONE_SELECTED));
                }
                break;
            case CHANNEL_DETAILS_STOP:
                // After a ringtone or contact was set, the search bar stays hidden when the
                // overlay stops.
                if (!ringtoneOrContactSet) {
                    searchController.show();
                }
                fabController.changeAnchor(R.id.controller_container);
                fabController.hideFab();
                break;
            case CHANNEL_DETAILS_START:
                searchController.hide();
                break;
            case CHANNEL_TAG_CLICKED:
                // The bar is shown first so the tag text is set into a visible search field.
                searchController.show();
                searchController.setQuery(event.getName(), true);
                break;
            case CHANNEL_SET_VIDEO_TO_CONTACT:
                ringtoneOrContactSet = true;
                if (channelDetailsPresenter != null) {
                    channelDetailsPresenter.onDismissGesture();
                } else {
                    Timber.e("SearchTagsPresenter::setChannelDetailsListener: 2 channelDetailsPresenter is null!");
                }
                fabController.changeAnchor(R.id.controller_container);
                fabController.hideFab();
                // The chosen contact travels with the event so listeners know whose ringtone
                // changed.
                getEvents().onNext(new SearchEvent(SearchEventType.VIDEO_SET_TO_CONTACT, event.getContact()));
                break;
        }
    }

    private void clearChannelDetailsPresenter() throws Exception {
        channelDetailsPresenter = null;
    }

    @Override
    public void onChannelSelected(SearchChannelsItem item) {
        // ignore while channel details are already shown
        if (channelDetailsPresenter != null) {
            return;
        }

        selectedItem = item;

        // Clearing drops any lookup still pending, so only the latest selection can open an
        // overlay.
        channelDisposables.clear();
        // Database first. resolveChannel throws when the channel is missing, which switches to the
        // server fetch, and that fetch saves what it gets. doOnError and the error consumer both
        // log only when both lookups fail.
        channelDisposables.add(findChannel(item)
                .onErrorResumeNext(fetchChannel(item))
                .doOnError(SearchPresenter::onChannelNotFound)
                .subscribe(this::showChannelDetails, SearchPresenter::onChannelLoadError));
    }

    private static void onChannelNotFound(Throwable error) throws Exception {
        Timber.e("Channel wan't found in DB nor on server");
    }

    private void showChannelDetails(Channel channel) throws Exception {
        if (channelDetailsPresenter != null) {
            channelDetailsPresenter.stop();
        }

        channelDetailsPresenter = channelDetailsPresenterProvider.get();
        channelDetailsPresenter.setContact(contact);
        channelDetailsPresenter.setChannelAndMedia(channel, null);
        channelDetailsPresenter.setRingtone(displayMode);
        subscribeToChannelDetails();

        router.showOverlay(RouterTransaction.with((com.bluelinelabs.conductor.Controller) channelDetailsPresenter.getView())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }

    private static void onChannelLoadError(Throwable error) throws Exception {
        Timber.e("SearchTagsPresenter::onChannelClicked: error while channel loading");
    }

    /**
     * The repository lookup sits inside map, so it runs at subscription time rather than when the
     * Single is built.
     */
    private Single<Channel> findChannel(SearchChannelsItem item) {
        // find if already in db
        final String serverUid = item.getServerUid();
        return Single
                .just(serverUid)
                .map(resolvedUid -> resolveChannel(serverUid, item, resolvedUid));
    }

    /**
     * Returns the stored channel. For the "QUERY_CHANNEL" item it builds one from a copy of
     * videoResults, so a later page-1 clear cannot change it. Any other miss throws, so the caller
     * falls back to the server. resolvedUid is the same value as serverUid.
     */
    private Channel resolveChannel(String serverUid, SearchChannelsItem item, String resolvedUid) throws Exception {
        Channel channel = channelRepository.getChannel(serverUid);

        // query channel
        if (channel == null && serverUid.equals("QUERY_CHANNEL")) {
            channel = createQueryChannel(item, new ArrayList<>(videoResults));
        }

        if (channel == null) {
            throw new IllegalArgumentException("Can't find channel in database: " + item.getServerUid());
        }

        return channel;
    }

    /**
     * The server call runs on the network scheduler and the save on the io scheduler; the result
     * and the progress hide come on the main thread. Progress is shown on subscribe and hidden on
     * success, error or disposal.
     */
    private Single<Channel> fetchChannel(SearchChannelsItem item) {
        final String serverUid = item.getServerUid();
        return Single
                .just(serverUid)
                .observeOn(schedulerProvider.getNetworkScheduler())
                .flatMap(s -> fetchChannelFromServer(serverUid, s))
                .observeOn(schedulerProvider.getIoScheduler())
                .map(this::saveChannel)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(SearchPresenter.this::showChannelLoading)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(SearchPresenter.this::hideChannelLoading);
    }

    /**
     * firstOrError keeps only the first channel the repository emits, and fails if the stream
     * completes empty.
     */
    private SingleSource<Channel> fetchChannelFromServer(String serverUid, String s) throws Exception {
        return channelRepository
                .getChannelFromServer(serverUid, 20)
                .firstOrError();
    }

    /**
     * Persists the fetched channel as a one-element list and passes the same object on, so the
     * overlay opens with what was saved.
     */
    private Channel saveChannel(Channel channel1) throws Exception {
        channelRepository.saveChannels(Collections.singletonList(channel1));
        return channel1;
    }

    private void showChannelLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.setProgressVisible(true);
    }

    private void hideChannelLoading() throws Exception {
        view.setProgressVisible(false);
    }

    /**
     * With no stored channel it builds a "search" channel keyed by the current query, holding the
     * given media and linking each media back to it; a "public_user" item gets an "@" title. With
     * a stored channel, the given and stored media go into a TreeSet, so duplicates by Media's
     * compareTo collapse. Each merged media is then linked to the channel before it is updated in
     * the repository.
     */
    private Channel createQueryChannel(SearchChannelsItem item, List<Media> medias) {
        Channel channel = channelRepository.getChannel(item.getServerUid());

        if (channel == null) {
            channel = new Channel();
            channel.setServerUid(query);
            channel.setIconUrl(item.getThumbnail());
            String title = item.getTitle();
            channel.setTitle("public_user".equals(item.getType()) ? "@" + title : title);

            channel.setMediaList(medias);
            channel.updateMediaList();
            channel.setPlayAsRinger(true);
            channel.setType("search");

            for (Media media : medias) {
                media.setChannel(channel);
            }
        } else {
            List<Media> oldMedia = channel.getMediaList();

            Set<Media> mediaSet = new TreeSet<>();
            mediaSet.addAll(medias);
            mediaSet.addAll(oldMedia);

            List<Media> combinedMedia = new ArrayList<>(mediaSet);
            for (Media media : combinedMedia) {
                media.setChannel(channel);
            }
            channel.updateMediaList();
            channelRepository.updateChannel(channel, false);
        }

        return channel;
    }

    @Override
    public void onMediaSelected(Media media) {
        // ignore while channel details are already shown
        if (channelDetailsPresenter != null) {
            return;
        }

        // The item reuses the "QUERY_CHANNEL" uid and "#" + query title that displayContentPage
        // uses for its query item, with the tapped video's thumbnail.
        selectedItem = new SearchChannelsItem(
                mediaUtils.getThumbnailUrl(media),
                "#" + query,
                "QUERY_CHANNEL",
                "search");

        // It goes straight to the query channel without a database or server lookup, and
        // setChannelAndMedia below opens it at the tapped video.
        Channel channel = createQueryChannel(selectedItem, new ArrayList<>(videoResults));

        channelDetailsPresenter = channelDetailsPresenterProvider.get();
        channelDetailsPresenter.setChannelAndMedia(channel, media);
        channelDetailsPresenter.setContact(contact);
        channelDetailsPresenter.setRingtone(displayMode);
        subscribeToChannelDetails();

        router.showOverlay(RouterTransaction.with((com.bluelinelabs.conductor.Controller) channelDetailsPresenter.getView())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler(false))
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }

    /**
     * Resets paging and the hasMore flags before the first page is requested. The CONTENT tab is
     * shown as non-empty while loading, and displayContentPage judges emptiness again when the
     * page arrives.
     */
    private void startContentSearch(String query) {
        hasMoreVideos = false;
        hasMoreChannels = false;
        hasMoreUsers = false;
        page = 1;
        loadContent(query, page);
        setTab(Tab.CONTENT, false);
    }

    /**
     * Any request still running is cancelled first, so only the newest query or page reaches the
     * lists. Errors are only logged at info level, and the list keeps its last content.
     */
    private void loadContent(String query, int page) {
        this.query = query;
        cancelContentSearch();
        contentDisposables.add(config.getContent(query, page)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showContentLoading(disposable))
                .doFinally(this::hideContentLoading)
                .doOnNext(contentResponse -> handleContentPage(page, contentResponse))
                .subscribe(contentResponse1 -> onEmptyContentPage(contentResponse1), Timber::i)
        );
    }

    private void showContentLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.setProgressVisible(true);
    }

    private void hideContentLoading() throws Exception {
        view.setProgressVisible(false);
    }

    /**
     * Page 1 replaces the accumulated results; later pages append to them.
     */
    private void handleContentPage(int page, ContentResponse contentResponse) throws Exception {
        if (page == 1) {
            videoResults.clear();
            channelResults.clear();
            userResults.clear();
        }

        displayContentPage(contentResponse);
    }

    private static void onEmptyContentPage(ContentResponse contentResponse) throws Exception {
    }

    /**
     * A category counts as having more when this page filled it: exactly DEFAULT_LIMIT items sets
     * its flag true, one fewer sets it false, and a null list sets it false.
     */
    private void displayContentPage(ContentResponse contentResponse) {
        List<Media> videos = contentResponse.getVideos();
        hasMoreVideos =
                videos != null &&
                        contentResponse.getVideos().size()
                                >= SearchTagsDataRepository.DEFAULT_LIMIT;

        hasMoreChannels =
                contentResponse.getChannels() != null &&
                        contentResponse.getChannels().size()
                                >= SearchTagsDataRepository.DEFAULT_LIMIT;

        hasMoreUsers =
                contentResponse.getUsers() != null &&
                        contentResponse.getUsers().size()
                                >= SearchTagsDataRepository.DEFAULT_LIMIT;


        // Emptiness is judged from this response alone, not from the lists built up over earlier
        // pages.
        boolean isEmpty =
                (contentResponse.getVideos() == null || contentResponse.getVideos().isEmpty())
                        && (contentResponse.getChannels() == null || contentResponse.getChannels().isEmpty())
                        && (contentResponse.getUsers() == null || contentResponse.getUsers().isEmpty());


        // the found videos are also offered as a channel named after the query
        if (contentResponse.getVideos() != null
                && contentResponse.getVideos().size() != 0
                && channelResults.isEmpty()) {
            // channelResults is empty only when nothing has been added since the last page-1
            // clear, so this query item appears at most once and comes ahead of the server
            // channels.
            SearchChannelsItem queryChannelItem = new SearchChannelsItem(
                    mediaUtils.getThumbnailUrl(contentResponse.getVideos().get(0)),
                    "#" + query,
                    "QUERY_CHANNEL",
                    "search");
            channelResults.add(queryChannelItem);
        }

        // A missing category adds nothing, like the checks above.
        if (contentResponse.getChannels() != null) channelResults.addAll(contentResponse.getChannels());
        if (contentResponse.getVideos() != null) videoResults.addAll(contentResponse.getVideos());
        if (contentResponse.getUsers() != null) userResults.addAll(contentResponse.getUsers());

        // Both wrappers hold the whole accumulated lists, not just this page.
        ChannelsItem channels = new ChannelsItem(channelResults, hasMoreChannels, SearchItem.ItemType.CHANNELS);
        ChannelsItem users = new ChannelsItem(userResults, hasMoreUsers, SearchItem.ItemType.USERS);

        List<SearchItem> searchItems = buildAdapterItems(channels, users, videoResults);

        // The view gets the full rebuilt list on every page, not a diff.
        view.showChannels(searchItems, hasMoreVideos);

        // If the user went back to typing before this page arrived, the suggestions panel is left
        // as it is.
        if (tab.equals(Tab.CONTENT)) {
            setTab(Tab.CONTENT, isEmpty);
        }
    }

    /**
     * Sections come in a fixed order of channels, users, videos, and each gets its header only
     * when non-empty. Example: 0 channels, 2 users and 3 videos give the users header, the users
     * item, the videos header and 3 video items, 6 items in all.
     */
    private List<SearchItem> buildAdapterItems(ChannelsItem channels, ChannelsItem users, List<Media> videos) {

        List<SearchItem> itemList = new ArrayList<>();

        if (!channels.getChannels().isEmpty()) {
            itemList.add(new TitleItem(context.getString(R.string.search_channels), R.drawable.circle_search_channel));
            itemList.add(channels);
        }
        if (!users.getChannels().isEmpty()) {
            itemList.add(new TitleItem(context.getString(R.string.search_users), R.drawable.circle_search_users));
            itemList.add(users);
        }

        if (!videos.isEmpty()) {
            itemList.add(new TitleItem(context.getString(R.string.search_videos), R.drawable.circle_search_video));
            for (Media media : videos) itemList.add(new VideoItem(media));
        }

        return itemList;
    }

    private void handleSearchEvent(com.zalvelin.android.search.SearchEvent event) {
        switch (event.getType()) {
            case SEARCH:
                loadSuggestions(event.getQuery());
                break;
            // Empty submits are ignored. The text is trimmed and every '@' and '#' is removed, so
            // " #cats " becomes "cats". The bar is rewritten only when cleaning changed the text.
            case SEARCH_SUBMIT:
                String query = event.getQuery();
                if (TextUtils.isEmpty(query)) {
                    break;
                }
                query = query.trim().replaceAll("[@#]", "");
                if (!query.equals(event.getQuery())) {
                    searchController.setQuery(query, false);
                }
                searchController.clearSearchFocus();
                startContentSearch(query);
                break;
            case SEARCH_COLLAPSED:
                view.navigateBack();
                break;
        }
    }

    /**
     * The tab switches at once. Each call clears the previous request while it is still inside the
     * 300 ms delaySubscription window, so a burst of calls sends only the last query. An empty
     * query falls back to the default list.
     */
    private void loadSuggestions(String query) {
        setTab(Tab.SUGGESTIONS, false);

        this.query = query;
        cancelSuggestions();
        if (!TextUtils.isEmpty(this.query)) {
            suggestionDisposables.add(config.getSuggestions(this.query, SearchTagsDataRepository.DEFAULT_LIMIT, "search")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .delaySubscription(300L, TimeUnit.MILLISECONDS)
                    .subscribe(this::toSuggestionItems, Timber::i));
        } else {
            loadDefaultSuggestions();
        }
    }

    /**
     * Public user channels are turned into title-and-thumbnail suggestions and come first, then
     * the tag suggestions; a null list is skipped.
     */
    private void toSuggestionItems(SearchTagsApiResponse suggestions) throws Exception {

        List<SearchTagsApiResponse.Suggestion> items = new ArrayList<>();
        if (suggestions.getPublicUserChannels() != null) {
            for (PublicChannel channel : suggestions.getPublicUserChannels()) {
                SearchTagsApiResponse.Suggestion suggestion = new SearchTagsApiResponse.Suggestion();
                suggestion.setTitle(channel.getTitle());
                suggestion.setThumbnail(channel.getThumbnail());
                items.add(suggestion);
            }
        }

        if (suggestions.getSuggestions() != null) {
            items.addAll(suggestions.getSuggestions());
        }

        displaySuggestions(items);
    }

    /**
     * Resets query to "" so showTags gets an empty query. This request has no delay and shows only
     * the tag suggestions, not public channels.
     */
    private void loadDefaultSuggestions() {
        query = "";
        cancelSuggestions();
        suggestionDisposables.add(config.getSuggestions(query, SearchTagsDataRepository.DEFAULT_LIMIT, "search")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleSuggestionsResponse, Timber::i));
    }

    private void handleSuggestionsResponse(SearchTagsApiResponse suggestions) throws Exception {
        displaySuggestions(suggestions.getSuggestions());
    }

    /**
     * A null or empty list shows the no-results state, but only while the user is still on the
     * suggestions tab.
     */
    private void displaySuggestions(List<SearchTagsApiResponse.Suggestion> items) {
        boolean isEmpty = items == null || items.isEmpty();
        view.showTags(query, items);

        if (tab.equals(Tab.SUGGESTIONS)) {
            setTab(Tab.SUGGESTIONS, isEmpty);
        }
    }

    /**
     * The tab is recorded even when empty. Empty hides both panels and shows no-results; otherwise
     * no-results is hidden and only the chosen panel is shown, while NONE leaves both panels
     * unchanged.
     */
    private void setTab(Tab tab, boolean isEmpty) {
        this.tab = tab;
        if (isEmpty) {
            view.setTagsVisible(false);
            view.setChannelsVisible(false);
            view.showNoResults();
        } else {
            view.hideNoResults();
            switch (tab) {
                case SUGGESTIONS:
                    view.setTagsVisible(true);
                    view.setChannelsVisible(false);
                    break;
                case CONTENT:
                    view.setTagsVisible(false);
                    view.setChannelsVisible(true);
                    break;
            }
        }
    }

    private void cancelSuggestions() {
        // clear() disposes what is held but keeps the container usable for the next request, which
        // dispose() would not.
        suggestionDisposables.clear();
    }

    private void cancelContentSearch() {
        contentDisposables.clear();
    }

    @Override
    public void stop() {
        // This disposes and removes the three child containers too. Anything added to them later
        // is disposed at once.
        lifecycleDisposables.clear();

        searchController.collapseSearch();

        VyngApplication.getInstance().getAppComponent().clearSearchComponent();

        // Observers get onComplete, and anything emitted on the subject afterwards is dropped.
        getEvents().onComplete();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<SearchEvent> getEvents() {
        // Made lazily and reused, so start(), the event handlers and stop() all share one stream.
        if (eventSubject == null) {
            eventSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return eventSubject;
    }

    @Override
    public boolean isRunning() {
        return this.channelDetailsPresenter != null;
    }

    /**
     * Affects only details overlays opened after this call.
     */
    @Override
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    public void goBack() {
        view.navigateBack();
    }

    @Override
    public void setDisplayMode(MainPresenter.RingtoneTarget displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Cleaned the same way as a submit, but the bar is always rewritten. A suggestion with a null
     * title throws here.
     */
    @Override
    public void onTagSelected(SearchTagsApiResponse.Suggestion suggestion) {
        searchController.clearSearchFocus();
        String qry = suggestion.getTitle();
        query = qry.trim().replaceAll("[@#]", "");
        searchController.setQuery(query, false);
        startContentSearch(query);
    }

    /**
     * Requests the next page of the same query. All three categories of that page are appended,
     * not just the videos.
     */
    @Override
    public void loadMoreVideos() {
        page++;
        loadContent(query, page);
    }
}
