/*
 * Hosts the app's main screen: after injection it attaches two Conductor routers, one on the main
 * container and one on an overlay container, and the injected main presenter drives what is shown
 * through the ScreenNavigator and MainContract.View methods. Events from the bottom-navigation
 * presenter are forwarded to the main presenter's menu handling for the activity's lifetime. Back
 * presses go first to the debug drawer, then to the overlay router, then to the main router. The
 * auth-in-progress flag survives recreation through the instance bundle, and onDestroy stops both
 * presenters, disposes subscriptions and resets the application component.
 */
package com.zalvelin.android;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.base.navigation.ScreenNavigator;
import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.fab.FabMenu;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.transition.ScreenTransition;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.palaima.debugdrawer.DebugDrawer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity implements MainContract.View, ScreenNavigator {

    @Inject
    UiUtils uiHelper;
    @BindView(R.id.main_root_view)
    View mainRootView;
    @BindView(R.id.controller_container)
    ViewGroup container;

    @BindView(R.id.controller_overlay_container)
    ViewGroup overlayContainer;

    @BindView(R.id.controller_top_container)
    ViewGroup topContainer;

    @BindView(R.id.main_loading)
    View mainLoading;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    @Inject
    ActivityNavigator activityResultHandler;

    @BindView(R.id.main_fab)
    FloatingActionButton mainFab;
    @BindView(R.id.fab_menu)
    FabMenu fabMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.offlineMode)
    RelativeLayout offlineMode;
    @BindView(R.id.offlineText)
    TextView offlineText;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @Inject SearchContract.SearchPresenter menuPresenter;
    @Inject BottomNavContract.Presenter feedPresenter;
    @Inject ToastUtils navigationHelper;
    @Inject DebugPanelManager debugDrawerFactory;

    private Router router;
    private Router overlayRouter;
    /**
     * Only setRootController writes this, and controllers added by pushController leave it
     * unchanged, so it can differ from getTopController.
     */
    private Controller currentController;
    /**
     * Holds the bottom-navigation event subscription made in bindChannelEvents; disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private DebugDrawer debugDrawer;
    private AppBarLayout.ScrollingViewBehavior scrollBehavior = null;


    @Inject
    MainContract.Presenter mainPresenter;

    @Override
    public BasePresenter getPresenter() {
        return getMainPresenter();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        setMainPresenter((MainContract.Presenter) presenter);
    }

    /**
     * For channel 7 and vid abc the data becomes channel_media/7/abc; a null or empty vid gives
     * channel/7 instead.
     */
    public static void startChannelMedia(Context context, String channelId, String vid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("https://links.example");
        if (TextUtils.isEmpty(vid)) {
            intent.setData(Uri.parse(String.format("channel/%s", channelId)));
        } else {
            intent.setData(Uri.parse(String.format("channel_media/%s/%s", channelId, vid)));
        }

        context.startActivity(intent);
    }

    public static void startChannel(Context context, String channelId) {
        startChannelMedia(context, channelId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Timber.d("%s onCreate()", toString());
        // Binding must come before the injection below, because the main component is built from
        // the bound views passed to it.
        ButterKnife.bind(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Sets every @Inject field; uiHelper, the presenters and debugDrawerFactory are all used
        // below, so nothing that touches them may move above this line.
        VyngApplication.getInstance().getAppComponent().createMainComponent(this, mainFab, fabMenu, toolbar, appBar, bottomNavigation, mainRootView).injectMainActivity(this);

        router = Conductor.attachRouter(this, container, null);
        overlayRouter = Conductor.attachRouter(this, overlayContainer, null);
        // With this set, the overlay router pops even its last controller on back, leaving the
        // overlay empty, while the main router keeps its root and returns false instead.
        overlayRouter.setPopsLastView(true);
        // Uses feedPresenter and mainPresenter, so it has to follow the injection call.
        bindChannelEvents();
        uiHelper.setOverlayRouter(overlayRouter);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The action bar starts hidden; finishActivity shows it and recreateActivity hides it
        // again.
        getSupportActionBar().hide();
        getSupportActionBar().setLogo(uiHelper.getTintedDrawable(R.color.warm_grey, R.drawable.ic_toolbar_logo));
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Restores the flag written by onSaveInstanceState, falling back to false when the key is
        // absent.
        if (savedInstanceState != null) {
            mainPresenter.setAuthInProgress(savedInstanceState.getBoolean("WAIT_FOR_AUTH_RESULT", false));
        }

        // When the flag is off debugDrawer stays null, which onBackPressed checks before using it.
        if (FeatureFlags.enabled) {
            debugDrawer = debugDrawerFactory.createDebugDrawer(this, activityResultHandler);
        }

        mainPresenter.initBottomNavigation(bottomNavigation);
        mainPresenter.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("WAIT_FOR_AUTH_RESULT", mainPresenter.isAuthInProgress());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mainPresenter.handleIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // Each inflated item's icon is replaced by the drawable uiHelper returns after tinting it
        // with warm_grey.
        for (int itemId = 0; itemId < menu.size(); itemId++) {
            menu.getItem(itemId).setIcon(uiHelper.tintDrawableWithColorRes(R.color.warm_grey, menu.getItem(itemId).getIcon()));
        }

        // Starts the search presenter each time the options menu is created, since its menu items
        // exist only from this point.
        menuPresenter.start();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("%s resume", toString());
    }

    private void bindChannelEvents() {
        feedPresenter.start();
        disposables.add(feedPresenter.getEvents()
                .doOnNext(mainPresenter::onMenuItemSelected)
                .subscribe());

    }

    @Override
    public void onBackPressed() {
        //check debug panel
        if (debugDrawer != null && debugDrawer.isDrawerOpen()) {
            debugDrawer.closeDrawer();
            return;
        }

        // The overlay router is asked first; router.handleBack() runs only when
        // overlayRouter.handleBack() returns
        // false, and the default back handling runs only when both return false.
        if (!overlayRouter.handleBack() && !router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("%s destroy!", toString());
        // Both presenters are stopped and the event subscription disposed before the application
        // component is reset, so the next onCreate builds a new main component.
        mainPresenter.stop();
        disposables.dispose();
        feedPresenter.stop();
        VyngApplication.getInstance().resetAppComponent();
    }

    @Override
    public void setRootController(Controller controller) {
        // Kept so getCurrentController can return the controller last set here.
        currentController = controller;
        router.setRoot(RouterTransaction.with(controller));
    }

    @Override
    public Controller getCurrentController() {
        return currentController;
    }

    @Override
    public void selectNavigationItem(int itemId) {
        feedPresenter.restoreSelectedItem(itemId);
    }

    @Override
    public Controller getTopController() {
        // Needs a non-empty main backstack; with no root set, get(-1) throws
        // IndexOutOfBoundsException. Only the main router is read, so a controller on the overlay
        // router is never returned.
        List<RouterTransaction> backstack = router.getBackstack();
        return backstack.get(backstack.size() - 1).controller();
    }

    @Override
    public void clearBackStack() {
        // Only shows the loading view; the router's backstack itself is left untouched.
        mainLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainScreen() {
        // Hides the loading view that clearBackStack shows.
        mainLoading.setVisibility(View.GONE);
    }

    @Override
    public void dismissSplash() {
        // Only changes the offline banner text; its visibility is set by showOfflineMode and
        // hideOfflineMode.
        offlineText.setText(R.string.offline_text_new_channel);
    }

    @Override
    public void showMessage(int tab) {
        navigationHelper.showErrorToast(tab);
    }

    @Override
    public void pushController(Controller controller) {
        // Push and pop each get their own ScreenTransition, built with the same argument.
        router.pushController(RouterTransaction.with(controller)
                .pushChangeHandler(new ScreenTransition(false))
                .popChangeHandler(new ScreenTransition(false)));
    }

    @Override
    public void show(Controller controller) {
        // Replaces the whole main backstack with this controller and records it as current.
        setRootController(controller);
    }

    @Override
    public void showBottomNavigation() {
        feedPresenter.onTabsVisibilityChanged(true);
    }

    @Override
    public void setBottomNavVisible(boolean visible) {
        feedPresenter.onVisibilityRestored(visible, true);
    }

    @Override
    public void finishActivity() {
        // Shows the action bar and lets the toolbar scroll away; recreateActivity undoes both.
        getSupportActionBar().show();
        setToolbarScrollable(true);
    }

    @Override
    public void recreateActivity() {
        getSupportActionBar().hide();
        setToolbarScrollable(false);
    }

    private void setToolbarScrollable(boolean scrollable) {

        // The cast holds only while the toolbar is a direct child of an AppBarLayout; otherwise it
        // throws ClassCastException.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        if (scrollable) {
            // SCROLL lets the toolbar scroll off with the content and ENTER_ALWAYS brings it back
            // on any upward scroll, while flags of 0 pin it in place.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            params.setScrollFlags(0);
        }
    }

    @Override
    public void hideOfflineMode() {
        offlineMode.setVisibility(View.GONE);
    }

    @Override
    public void showOfflineMode() {
        offlineMode.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the Messenger share
        if (requestCode == 6) {
            Timber.d("Messenger share resultCode: %d ", resultCode);
            if (data != null) {
                Timber.d("Messenger share response data: %s", data.toString());
            }
        }
        // Every result, including request code 6, is also forwarded to the navigator handler.
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // uiHelper sees every touch before normal dispatch, whether or not a view later consumes
        // it.
        uiHelper.dispatchTouch(ev);

        return super.dispatchTouchEvent(ev);
    }

    public MainContract.Presenter getMainPresenter() {
        return mainPresenter;
    }

    public void setMainPresenter(MainContract.Presenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }
}
