/*
 * Hosts the channel-list screen. Once the view is bound, it injects its dependencies, lays out the
 * injected adapter in a three-column grid, turns debounced adapter clicks into presenter calls and
 * starts the presenter. Attach and detach resume and pause the adapter's videos. Destroying the
 * view drops the click subscription and releases the videos. A presenter must be bound through
 * setPresenter before onViewBound runs, because that method calls presenter.start() with no null
 * check.
 */
package com.zalvelin.android.home.channel.listupdated;

import timber.log.Timber;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelItemDecoration;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChannelListController extends BaseController
        implements ChannelListContract.View2 {

    @Inject
    Context context;
    @Inject
    ChannelListAdapter adapter;

    @Inject
    AndroidHelper preferences;
    @Inject
    AnalyticsHub analytics;
    @Inject
    ToastUtils router;

    @BindView(R.id.headerTxt)
    TextView headerTxt;
    @BindView(R.id.homeRecycler)
    RecyclerView homeRecycler;

    private ChannelListContract.Presenter presenter;

    /**
     * Holds the click subscription so that onDestroyView can drop it. clear() disposes the
     * contents but leaves the container usable if the view is bound again.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public BasePresenter getPresenter() {
        return getBoundPresenter();
    }

    @Override
    public void setPresenter(BasePresenter p) {
        bindPresenter((ChannelListContract.Presenter) p);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_channel_list, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection happens here, so the injected fields, including adapter, are null until the
        // view is first bound.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectChannelListController(this);
        Timber.d("onViewBound");

        homeRecycler.setAdapter(adapter);

        // Each row has three spans, and the adapter's span size lookup decides how many of those
        // spans each item occupies.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());

        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.addItemDecoration(new ChannelItemDecoration());
        homeRecycler.setItemAnimator(null);

        // Clicks arriving within 300 ms of each other collapse to the last one. The result is
        // moved to the main thread because debounce emits on a background scheduler. The work runs
        // in doOnNext with an empty subscriber. An error is logged through Timber.i and ends the
        // subscription.
        disposables.add(adapter.clicks
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleAdapterEvent)
                .subscribe(ChannelListController::ignoreEvent, Timber::i));

        presenter.start();
    }

    /**
     * Maps each click type to exactly one presenter call. A long press sends the channel's server
     * uid to search as the query text, and a type not listed in the switch does nothing.
     */
    private void handleAdapterEvent(ChannelListAdapter.ClickEvent clickEvent) throws Exception {
        switch (clickEvent.getType()) {
            case ITEM_CLICK:
                presenter.setChannelMedia(clickEvent.getChannel(), clickEvent.getMedia());
                break;
            case ITEM_LONG_CLICK:
                presenter.search(clickEvent.getChannel().getServerUid());
                break;
            case SEARCH_VIDEO_CLICK:
                presenter.onSearchClicked();
                break;
            case SETTINGS_CLICK:
                presenter.onSettingsClicked();
                break;
        }
    }

    private static void ignoreEvent(ChannelListAdapter.ClickEvent ignored) throws Exception {
        // events are handled in doOnNext
    }

    protected String getScreenName() {
        return "Home";
    }

    @Override
    protected void onAttach(View view) {
        Timber.d("onAttach");
        super.onAttach(view);

        // Videos resume only when the presenter is not loading and, as checked in loadChannels,
        // has items to show.
        if (!presenter.isLoading()) {
            loadChannels();
        }

        // The screen is reported as "Home" only while an activity is present.
        if (getActivity() != null) {
            analytics.setCurrentScreen(getActivity(), getScreenName(), "ChannelListController");
        }
    }

    @Override
    protected void onDetach(View view) {
        Timber.d("onDetach");
        super.onDetach(view);

        // Detaching only pauses the videos. The items stay in the adapter and resume on the next
        // attach.
        clearChannels();
    }

    @Override
    protected void onDestroyView(View view) {
        Timber.d("ChannelList: onDestroyView");

        // Subscriptions are cleared before the videos are released and before the superclass tears
        // the view down, so no debounced click reaches the presenter afterwards.
        disposables.clear();
        adapter.releaseVideos();

        super.onDestroyView(view);
    }

    public ChannelListContract.Presenter getBoundPresenter() {
        return presenter;
    }

    public void bindPresenter(ChannelListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /// ChannelListContract.View2

    @Override
    public void showChannels(List<ListItem> sections) {
        if (adapter != null) {
            // The layout manager's state is saved before setItems replaces the list and restored
            // afterwards, which keeps the scroll position.
            Parcelable state = homeRecycler.getLayoutManager().onSaveInstanceState();

            adapter.setItems(sections);

            homeRecycler.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    public void clearChannels() {
        if (adapter != null) {
            adapter.pauseVideos();
        }
    }

    @Override
    public void loadChannels() {
        // Adapter is null before onViewBound injects it, so this is a no-op in that window.
        if (adapter != null && !presenter.isEmpty()) {
            adapter.resumeVideos();
        }
    }

    @Override
    public void showNavigation() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) activity.showBottomNavigation();
    }

    @Override
    public void hideNavigation() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) activity.setBottomNavVisible(true);
    }

    @Override
    public boolean isVisible() {
        // Counts as visible exactly while the controller is attached.
        return isAttached();
    }

    @Override
    public void scrollToTop() {
        homeRecycler.smoothScrollToPosition(0);
    }

    @Override
    public void onPageSelected(int viewType) {
        router.showErrorToast(viewType);
    }

    @Override
    public void onPresenterAttached() {
        getRouter().popController(this);
    }

    @Override
    public void showHeader(String userName) {
        // Fills the header string resource with the user name; this needs an activity to be
        // present.
        headerTxt.setText(getActivity().getString(R.string.choose_contacts_video, userName));
    }

    /**
     * A tap on the search box goes to the same presenter handler as the adapter's search click.
     */
    @OnClick({R.id.searchBackground})
    public void onViewClicked() {
        getBoundPresenter().onSearchClicked();
    }
}
