/*
 * Controller for the search screen. It shows a list of tag suggestions and, in the same place, a
 * grid of channels and media, and it acts as the SearchView2 for a presenter set from outside.
 * onViewBound injects dependencies, sets up both RecyclerViews, subscribes to the adapters' click
 * streams, forwards each click to the presenter and then starts it. onDestroyView stops the
 * presenter and clears those subscriptions. The presenter controls what is visible through the
 * SearchView2 methods, and navigateBack uses that visibility to decide between returning to the
 * tags and leaving the screen.
 */
package com.zalvelin.android.home.search;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.home.search.SearchContract.SearchEvent;
import com.zalvelin.android.home.search.SearchContract.Presenter;
import com.zalvelin.android.home.search.SearchContract.SearchView2;
import com.zalvelin.android.home.search.adapter.SearchTagsListAdapter;
import com.zalvelin.android.home.search.adapter.content.SearchContentAdapter;
import com.zalvelin.android.home.search.adapter.item.SearchItem;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class SearchTagsController extends BaseController implements SearchView2 {

    @BindView(R.id.searchTagsListRv)
    RecyclerView searchTagsListRv;
    @BindView(R.id.imageNoResultFound)
    ImageView imageNoResultFound;
    @BindView(R.id.textNoResultFound)
    TextView textNoResultFound;
    @BindView(R.id.searchChannelsListRv)
    RecyclerView searchChannelsListRv;
    @BindView(R.id.updateVideosProgressBar)
    ProgressBar updateVideosProgressBar;

    @Inject
    SearchTagsListAdapter tagsAdapter;
    @Inject
    SearchContentAdapter channelsAdapter;
    @Inject
    MediaRepository utils;
    @Inject
    AnalyticsHub analytics;

    /**
     * Must be set through setPresenter or setPresenterImpl before the view is bound, because
     * onViewBound calls start on it without a null check.
     */
    private Presenter presenter;
    /**
     * Holds the four subscriptions made in onViewBound. clear in onDestroyView disposes them but
     * leaves the container usable, so binding the view again can add new ones.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public BasePresenter getPresenter() {
        return getPresenterImpl();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // A presenter that is not a SearchContract.Presenter fails this cast with
        // ClassCastException.
        setPresenterImpl((Presenter) presenter);
    }

    public Presenter getPresenterImpl() {
        return presenter;
    }

    public void setPresenterImpl(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_search_tags, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection has to come first, because tagsAdapter, channelsAdapter and analytics stay
        // null until it runs and are used just below.
        VyngApplication.getInstance()
                .getAppComponent()
                .getMainComponent()
                .injectSearchTagsController(this);

        Activity activity = getActivity();
        // getActivity() may return null once the controller is detached, so analytics is skipped then.
        if (activity != null) {
            analytics.setCurrentScreen(getActivity(), "Search Tags", "SearchTagsActivity");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        searchTagsListRv.setLayoutManager(layoutManager);
        searchTagsListRv.setAdapter(tagsAdapter);

        disposables.add(tagsAdapter.getClickSubject().subscribe(this::onTagSelected));

        // The grid has three columns, and the adapter's span lookup decides how many of them each
        // item occupies.
        GridLayoutManager channelsLayoutManager = new GridLayoutManager(getActivity(), 3);
        channelsLayoutManager.setSpanSizeLookup(channelsAdapter.getSpanSizeLookup());

        searchChannelsListRv.setLayoutManager(channelsLayoutManager);
        searchChannelsListRv.setAdapter(channelsAdapter);

        // The same click stream is subscribed three times, each time filtered to one event type,
        // so a click reaches only the handler for its type. Event types other than these three
        // reach no handler.
        disposables.add(channelsAdapter.getClickEvents()
                .filter(SearchTagsController::isMoreVideosEvent)
                .subscribe(this::onMoreVideosRequested));

        disposables.add(channelsAdapter.getClickEvents()
                .filter(SearchTagsController::isChannelClickEvent)
                .subscribe(this::onChannelClicked));

        disposables.add(channelsAdapter.getClickEvents()
                .filter(SearchTagsController::isMediaClickEvent)
                .subscribe(this::onMediaClicked));

        // Called only after the adapters and subscriptions are in place, so any view update or
        // click that follows start finds them ready.
        presenter.start();
    }

    private void onTagSelected(SearchTagsApiResponse.Suggestion it) throws Exception {
        presenter.onTagSelected(it);
    }

    private static boolean isMoreVideosEvent(SearchEvent t) throws Exception {
        return t.getType().equals(SearchEvent.SearchEventType.GET_MORE_VIDEOS);
    }

    private void onMoreVideosRequested(SearchEvent t) throws Exception {
        presenter.loadMoreVideos();
    }

    private static boolean isChannelClickEvent(SearchEvent t) throws Exception {
        return t.getType().equals(SearchEvent.SearchEventType.CHANNEL_CLICKED);
    }

    /**
     * getChannel is filled only by the channel constructor, so this depends on CHANNEL_CLICKED
     * events being built that way.
     */
    private void onChannelClicked(SearchEvent it) throws Exception {
        presenter.onChannelSelected(it.getChannel());
    }

    private static boolean isMediaClickEvent(SearchEvent t) throws Exception {
        return t.getType().equals(SearchEvent.SearchEventType.MEDIA_CLICKED);
    }

    /**
     * getMedia is null for events built by any constructor other than the media one.
     */
    private void onMediaClicked(SearchEvent it) throws Exception {
        presenter.onMediaSelected(it.getMedia());
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // From here on, clicks no longer reach the presenter. Binding the view again restarts the
        // presenter in onViewBound.
        presenter.stop();
        disposables.clear();
    }

    @Override
    public void showNoResults() {
        textNoResultFound.setVisibility(View.VISIBLE);
        imageNoResultFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResults() {
        imageNoResultFound.setVisibility(View.GONE);
        textNoResultFound.setVisibility(View.GONE);
    }

    @Override
    public void setTagsVisible(boolean visible) {
        searchTagsListRv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // This setter alone checks for a null view, so it can be called after unbind has cleared
        // the bound views.
        if (updateVideosProgressBar != null) {
            updateVideosProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void attachPresenter() {
        // Removes this controller from its router's stack.
        getRouter().popController(this);
    }

    @Override
    public void setChannelsVisible(boolean visible) {
        searchChannelsListRv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateBack() {
        // Example: the presenter is idle, the tag list is GONE and the no-results image is hidden,
        // so channels are hidden and tags are shown again while the screen stays. In any other
        // state, back goes to the activity, and nothing happens if the controller is detached.
        if (!presenter.isRunning() && isTagsHidden()) {
            setChannelsVisible(false);
            setTagsVisible(true);
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * With no results, the no-results image is visible, so this returns false and navigateBack
     * leaves the screen instead of restoring the tags.
     */
    private boolean isTagsHidden() {
        return searchTagsListRv.getVisibility() == View.GONE
                && imageNoResultFound.getVisibility() != View.VISIBLE;
    }

    @Override
    public void showChannels(List<SearchItem> channels, boolean showProgress) {
        // showProgress is passed straight to the adapter together with the new items.
        channelsAdapter.updateItems(channels, showProgress);
    }

    @Override
    public void showTags(String query, List<SearchTagsApiResponse.Suggestion> tags) {
        // The query is set first, and then the tag list is replaced with the new suggestions.
        tagsAdapter.setQuery(query);
        tagsAdapter.setItems(tags);
    }
}
