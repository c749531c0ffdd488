/*
 * Creates and caches the Dagger components of the app: one application component and a set of
 * per-feature components, each kept until its clear method drops it. Every create method builds
 * its component only on the first call and afterwards returns the cached one, ignoring the
 * arguments passed in. A component bound to a new activity therefore needs its clear method called
 * first. initAppComponent must run before any create method, since each one dereferences
 * appComponent, and getSearchComponent also needs the main component to exist.
 */
package com.zalvelin.android.base.components;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalvelin.android.auth.otp.di.OtpModule;
import com.zalvelin.android.auth.otp.di.OtpNavigator;
import com.zalvelin.android.bottomnav.di.BottomNavModule;
import com.zalvelin.android.call.di.CallModule2;
import com.zalvelin.android.call.di.CallScreenInjector;
import com.zalvelin.android.call.incall.inject.CallScreenLauncher;
import com.zalvelin.android.call.incall.inject.IceActivityInjector;
import com.zalvelin.android.call.testcall.di.IceTestComponent;
import com.zalvelin.android.call.testcall.di.IceTestModule;
import com.zalvelin.android.di.component.ActivityComponent;
import com.zalvelin.android.di.component.AppComponent;
import com.zalvelin.android.di.component.DaggerAppComponent;
import com.zalvelin.android.di.modules.ActivityModule;
import com.zalvelin.android.di.modules.AppModule;
import com.zalvelin.android.fab.FabMenu;
import com.zalvelin.android.fab.providers.FabModule;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity;
import com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedInjector;
import com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedModule;
import com.zalvelin.android.home.search.di.SearchComponent;
import com.zalvelin.android.postcall.PostCallActivity;
import com.zalvelin.android.postcall.di.PostCallComponent;
import com.zalvelin.android.postcall.di.PostCallModule;
import com.zalvelin.android.search.di.SearchModule;
import com.zalvelin.android.settings.di.SettingsComponent;
import com.zalvelin.android.settings.di.SettingsModule;
import com.zalvelin.android.settings.support.ContactSupportActivity;
import com.zalvelin.android.settings.support.di.ActivityInjectorComponent;
import com.zalvelin.android.settings.support.di.SupportModule;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;

import timber.log.Timber;

public class ComponentManager {

    /**
     * Null until initAppComponent runs, so getAppComponent returns null before that call.
     */
    private AppComponent appComponent;

    /**
     * Parent of the search component; clearMainAndSearchComponents drops both together.
     */
    private ActivityComponent mainComponent;
    private SettingsComponent settingsComponent;
    private CallScreenInjector callSupportComponent;
    private IceActivityInjector inCallUiComponent;
    private IceTestComponent testCallComponent;
    private SearchComponent searchComponent;
    private OtpNavigator otpComponent;
    private ActivityInjectorComponent supportComponent;
    private PostCallComponent postCallComponent;
    private GalleryUpdatedInjector galleryComponent;
    private CallScreenLauncher inCallSubComponent;

    public ComponentManager() {
    }

    /**
     * Only the first call uses its context; later calls return the existing component whatever
     * context they pass.
     */
    public AppComponent initAppComponent(Context context) {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(context))
                    .build();
        }
        return appComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public SettingsComponent createSettingsComponent(Activity activity) {
        if (settingsComponent == null) {
            settingsComponent = appComponent.buildSettingsComponent(new SettingsModule(activity));
        }
        return settingsComponent;
    }

    public ActivityComponent createMainComponent(Activity activity, View fabContent, FabMenu fabMenu,
                                                 Toolbar toolbar, AppBarLayout appBar, BottomNavigationView bottomNavigationView,
                                                 View containerView) {
        // All seven arguments are used only when the component is first built. A later activity
        // gets the component bound to the first activity's views until
        // clearMainAndSearchComponents runs.
        if (mainComponent == null) {
            Timber.d("New main component!");
            mainComponent = appComponent.buildActivityComponent(
                    new ActivityModule(activity),
                    new FabModule(fabContent, fabMenu),
                    new SearchModule(toolbar, appBar),
                    new BottomNavModule(bottomNavigationView, containerView)
                    );
        }
        return mainComponent;
    }

    public ActivityComponent getMainComponent() {
        return mainComponent;
    }

    public CallScreenInjector createCallSupportComponent(Activity activity) {
        if (callSupportComponent == null) {
            callSupportComponent = appComponent.buildCallSubcomponent(new CallModule2(activity));
        }
        return callSupportComponent;
    }

    public void clearSettingsComponent() {
        settingsComponent = null;
    }

    public IceActivityInjector createInCallUiComponent(Activity activity) {
        if (inCallUiComponent == null) {
            // Uses the in-call package's own ActivityModule, not the one imported for the main
            // component.
            inCallUiComponent = appComponent.buildIncallComponent(new com.zalvelin.android.call.incall.inject.ActivityModule(activity));
        }
        return inCallUiComponent;
    }

    public void clearInCallUiComponent() {
        inCallUiComponent = null;
    }

    /**
     * One OtpNavigator serves every caller until clearOtpComponent, so later calls with a new
     * activity reuse the module built with the first.
     */
    public OtpNavigator createOtpComponent(Activity activity) {
        if (otpComponent == null) {
            otpComponent = appComponent.buildOtpNavigator(new OtpModule(activity));
        }
        return otpComponent;
    }

    public void clearCallSupportComponent() {
        callSupportComponent = null;
    }

    public IceTestComponent createTestCallComponent(Activity activity) {
        if (testCallComponent == null) {
            testCallComponent = appComponent.buildIceTestComponent(new IceTestModule(activity));
        }
        return testCallComponent;
    }

    public SearchComponent getSearchComponent() {
        if (searchComponent == null) {
            // Built from mainComponent rather than appComponent, so createMainComponent must have
            // run first. After clearMainAndSearchComponents, both have to be rebuilt in that
            // order.
            searchComponent = mainComponent.buildSearchComponent();
        }
        return searchComponent;
    }

    public void clearSearchComponent() {
        searchComponent = null;
    }

    public void clearOtpComponent() {
        otpComponent = null;
    }

    public void clearSupportComponent() {
        supportComponent = null;
    }

    public void clearMainAndSearchComponents() {
        // Clearing both keeps getSearchComponent from returning a component built from a main
        // component that is no longer cached.
        clearMainComponent();
        clearSearchComponent();
    }

    public void clearPostCallComponent() {
        postCallComponent = null;
    }

    /**
     * Returns null until createPostCallComponent has run, and again after clearPostCallComponent.
     */
    public PostCallComponent getPostCallComponent() {
        return postCallComponent;
    }

    public void clearGalleryComponent() {
        galleryComponent = null;
    }

    /**
     * Returns null until createGalleryComponent has run, and again after clearGalleryComponent.
     */
    public GalleryUpdatedInjector getGalleryComponent() {
        return galleryComponent;
    }

    /**
     * Null until initInCallComponent runs, and again after clearInCallComponent.
     */
    public CallScreenLauncher getInCallComponent() {
        return inCallSubComponent;
    }

    public void clearInCallComponent() {
        inCallSubComponent = null;
    }

    public void clearTestCallComponent() {
        testCallComponent = null;
    }

    private void clearMainComponent() {
        mainComponent = null;
    }

    public ActivityInjectorComponent createSupportComponent(ContactSupportActivity activity) {
        if (supportComponent == null) {
            supportComponent = appComponent.buildSupportComponent(new SupportModule(activity));
        }
        return supportComponent;
    }

    /**
     * Unlike the others, this one is made directly rather than from appComponent, and started with
     * the given arguments. A second call while one exists logs a warning and keeps the first, so
     * clearInCallComponent must run before it can be started again.
     */
    public void initInCallComponent(Context context, AnalyticsHub analyticsHub, FeatureFlags featureFlags, CallSuccessObserver callSuccessObserver) {
        if (inCallSubComponent != null) {
            Timber.w("Trying to init inCall component second time");
            return;
        }

        inCallSubComponent = new CallScreenLauncher();
        inCallSubComponent.start(context, analyticsHub, featureFlags, callSuccessObserver);
    }

    public GalleryUpdatedInjector createGalleryComponent(GalleryUpdatedActivity activity) {
        if (galleryComponent == null) {
            galleryComponent = appComponent.buildGalleryComponent(new GalleryUpdatedModule(activity));
        }
        return galleryComponent;
    }

    public PostCallComponent createPostCallComponent(PostCallActivity activity) {
        if (postCallComponent == null) {
            postCallComponent = appComponent.buildPostCallComponent(new PostCallModule(activity));
        }
        return postCallComponent;
    }
}
