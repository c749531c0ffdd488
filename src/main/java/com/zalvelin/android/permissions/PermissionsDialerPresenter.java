/*
 * Runs a two-step onboarding screen: the ICE step checks whether the app is the default dialer,
 * and only once it is does the view enable the contacts, call-log and storage request; when both
 * hold, the start button is enabled. Each check re-reads live state from the permission helper and
 * pushes it to the view, so recheckPermissions can be called whenever the user comes back. On
 * continue it makes sure remote config is fetched, retrying with growing pauses, and then emits
 * "ALL_SET_CLICKED" even if the fetch never succeeds, unless the device is offline. RxJava
 * subscriptions are handed to the base presenter through addDisposable.
 */
package com.zalvelin.android.permissions;

import android.Manifest;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.BundleBuilder;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Presenter for the default-dialer permission screen; its outcome is published as strings on the
 * subject from getActions().
 */
public class PermissionsDialerPresenter extends BasePresenter<PermissionsDialerController> {

    private final AppPreferencesModel preferences;
    private final PermissionsHelper permissionChecker;
    private final FeatureFlags remoteConfig;
    private final ConnectionMonitor connectivity;
    private final AnalyticsHub analytics;
    /**
     * Only finishPermissions emits here; as a PublishSubject it does not replay, so a subscriber
     * attached after the emission misses it.
     */
    private PublishSubject<String> subject = PublishSubject.create();
    private final SchedulerProvider scheduler;

    public PermissionsDialerPresenter(PermissionsDialerController view, AppPreferencesModel preferences,
                                      PermissionsHelper permissionChecker, FeatureFlags remoteConfig,
                                      ConnectionMonitor connectivityMonitor, AnalyticsHub analytics,
                                      SchedulerProvider scheduler) {
        super(view);
        this.preferences = preferences;
        this.permissionChecker = permissionChecker;
        this.remoteConfig = remoteConfig;
        this.connectivity = connectivityMonitor;
        this.analytics = analytics;
        this.scheduler = scheduler;
    }

    @Override
    protected void attach() {
        super.attach();
        // new_user is true when the helper reports no overlay permission.
        analytics.logEvent("permissions_start", new BundleBuilder()
                .put("version", "ice")
                .put("new_user", !permissionChecker.hasOverlayPermission())
                .build());
        getView().initInCall();
        updateViewState();
    }

    public void recheckPermissions() {
        updateViewState();
    }

    /**
     * Both checks are assigned before the test so both view sections are always refreshed; the
     * button is only ever enabled here, not disabled.
     */
    private void updateViewState() {
        boolean iceDone = checkIcePermission(false);
        boolean basicDone = checkBasicPermissionState();

        if (iceDone && basicDone) {
            getView().setGetStartedEnabled(true);
        }
    }

    public PublishSubject<String> getActions() {
        return subject;
    }

    /**
     * Being default dialer hides the ICE option and enables the basic-permission section; isResult
     * only decides whether the outcome is logged as granted or declined, so passive rechecks pass
     * false and log nothing.
     */
    public boolean checkIcePermission(boolean isResult) {
        boolean hasPermission = permissionChecker.isDefaultDialer();
        getView().setDefaultDialerChecked(hasPermission);
        getView().setIceAllowed(!hasPermission);
        getView().setBasicPermissionsEnabled(hasPermission);
        notifyIcePermissionResult(isResult, hasPermission);

        return hasPermission;
    }

    private void notifyIcePermissionResult(boolean isResult, boolean hasPermission) {
        if (hasPermission && isResult) {
            analytics.logEvent("ice_permission_granted");
        } else if (!hasPermission && isResult) {
            analytics.logEvent("ice_permission_declined");
        }
    }

    private boolean checkBasicPermissionState() {
        boolean hasBasicPermissions = permissionChecker.hasAllPermissions();
        getView().setBasicPermissionsChecked(hasBasicPermissions);
        getView().setBasicAllowed(hasBasicPermissions);

        return hasBasicPermissions;
    }

    public void requestBasicPermissions() {
        // Marks the section allowed up front; the result handler's updateViewState then sets it
        // back to the real permission state.
        getView().setBasicAllowed(true);
        analytics.logEvent("requesting_basic_permissions");
        // onErrorReturn turns a failed request into a single true emission, so the view still
        // refreshes and "approved" is logged; each emitted result refreshes the view and logs on
        // its own.
        addDisposable(permissionChecker.requestPermissions(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onErrorReturn(PermissionsDialerPresenter::onBasicPermissionError)
                .doOnNext(this::onBasicPermissionsResult)
                .subscribe());
    }

    private static Boolean onBasicPermissionError(Throwable error) throws Exception {
        Timber.d(error, "PermissionsDialerPresenter::requestGeneralPermissions:");
        // Treat a request error as granted so the view state still gets refreshed
        return true;
    }

    private void onBasicPermissionsResult(Boolean result) throws Exception {
        updateViewState();
        logBasicPermissionResult(result);
    }

    private void logBasicPermissionResult(Boolean result) {
        if (result) {
            analytics.logEvent("basic_permissions_approved");
        } else {
            analytics.logEvent("basic_permissions_declined");
        }
    }

    public void requestIcePermission() {
        analytics.logEvent("requesting_ice_permission");
        // Re-reads default-dialer state so the view is current before the dialog; the dialog path
        // below still runs when it is already granted.
        boolean hasPermission = checkIcePermission(false);
        if (hasPermission) {
            // This shouldn't have ever happened - we just proceeded to show the ICE dialog!
            Timber.e("PermissionsDialerPresenter::onShowFreshIceDialog: Tried to show ICE dialog even if the permission was already given. Still showing it just in case");
        }
        Timber.d("PermissionsDialerPresenter::onShowFreshIceDialog: Checked ICE permission: %s", hasPermission);

        // The emitted string is ignored and only moves the preference read onto the network
        // scheduler; when getShouldUseFreshIce is false the filter yields an empty result, neither
        // callback runs and no dialog appears, while errors are only logged.
        addDisposable(Single.just("threading")
                .subscribeOn(scheduler.getNetworkScheduler())
                .filter(result -> isFreshIceEnabled(result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showIceDialog, Timber::i));

    }

    private boolean isFreshIceEnabled(String k) throws Exception {
        return preferences.getShouldUseFreshIce();
    }

    private void showIceDialog(String k) throws Exception {
        getView().initIce();
        Timber.d("PermissionsDialerPresenter::onShowFreshIceDialog: Showing ICE dialog");
    }


    /**
     * Fetched config finishes at once; offline shows a connection error and keeps the screen;
     * otherwise a fetch starts with a fresh counter that all its attempts share.
     */
    public void onContinue() {
        if (remoteConfig.isFetched()) {
            finishPermissions();
        } else if (!connectivity.isConnected()) {
            getView().showErrorMessage(R.string.connection_error);
        } else {
            analytics.logEvent("no_config_after_permissions");
            waitForRemoteConfig(new AtomicInteger());
        }
    }

    private void finishPermissions() {
        analytics.logEvent("permissions_complete", new BundleBuilder()
                .put("version", "ice")
                .build());
        getActions().onNext("ALL_SET_CLICKED");
    }

    /**
     * Each attempt times out after 5 seconds. doOnError sits above retry(1), so it runs for the
     * first and the resubscribed attempt alike: with a fresh counter the first error sleeps 1 s on
     * the network thread and retries, a second error sleeps 2 s and then reaches
     * onRemoteConfigError. Both outcomes are handled on the main thread.
     */
    private void waitForRemoteConfig(AtomicInteger tryCount) {
        addDisposable(remoteConfig.fetch()
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(scheduler.getNetworkScheduler())
                .doOnError(e -> sleepBackoff(tryCount, e))
                .retry(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onRemoteConfigResult(tryCount, r),
                        e -> onRemoteConfigError(e)
                ));
    }

    private static void sleepBackoff(AtomicInteger tryCount, Throwable e) throws InterruptedException {
        int currentTry = tryCount.incrementAndGet();
        Thread.sleep(currentTry * 1000);
    }

    /**
     * A false result or unfetched config gets one delayed retry only if no attempt has failed yet:
     * with the counter at 0, getAndIncrement returns 0, raises it to 1 and the retry waits 1 s; on
     * a further false result the counter is already 1, so the screen finishes anyway.
     */
    private void onRemoteConfigResult(AtomicInteger tryCount, Boolean result) throws Exception {
        if (result && remoteConfig.isFetched()) {
            finishPermissions();
        } else if (tryCount.getAndIncrement() < 1) {
            addDisposable(io.reactivex.Completable.complete()
                    .delay(tryCount.get(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> retryRemoteConfig(tryCount)));
        } else {
            Timber.e("Couldn't fetch remote config! Proceeding to main in any case...");
            finishPermissions();
        }
    }

    private void retryRemoteConfig(AtomicInteger tryCount) throws Exception {
        waitForRemoteConfig(tryCount);
    }

    /**
     * A fetch error, timeouts included, still finishes the screen so the user is not held on it.
     */
    private void onRemoteConfigError(Throwable throwable) throws Exception {
        Timber.d(throwable, "Couldn't fetch remote config! Proceeding to main in any case...");
        finishPermissions();
    }

    public void onSkipClicked() {
        getView().openContactSupport();
    }
}
