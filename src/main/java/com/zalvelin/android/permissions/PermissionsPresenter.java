/*
 * Runs the older onboarding screen: it checks and requests basic runtime permissions, the overlay
 * and write-settings special permissions and, on some Android versions, notification access,
 * marking each granted step in the view. Special permissions are requested by opening a settings
 * screen while a helper watcher reports back and triggers refreshState; every refresh ends in
 * completeIfReady, which navigates to main once the required permission groups are held. The
 * continue path ensures remote config is fetched behind a progress indicator before emitting
 * "ALL_SET_CLICKED" on the results subject. Subscriptions live in one CompositeDisposable that
 * stop clears and onDestroy disposes.
 */
package com.zalvelin.android.permissions;

import android.Manifest;
import android.content.ActivityNotFoundException;

import com.zalvelin.android.R;
import com.zalvelin.android.firebase.AutostartPermissionHelper;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.BundleBuilder;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class PermissionsPresenter implements PermissionsContract.Presenter {

    /**
     * Every permission check, request, watcher and settings launch in this presenter goes through
     * this helper.
     */
    private final AutostartPermissionHelper firebaseConfig;

    private final AndroidHelper deviceInfo;

    private final AnalyticsHub analytics;

    private final AppPreferencesModel preferences;

    private final ConnectionMonitor connectivity;

    private final FeatureFlags remoteConfig;

    private final PermissionsContract.View2 view;

    private final SchedulerProvider scheduler;

    private RingerManager ringtoneManager;

    /**
     * Exposes the contract view as the generic BaseView the interface requires.
     */
    @Override
    public BaseView getView() {
        return getPermissionView();
    }

    public PermissionsPresenter(PermissionsContract.View2 view,
                                AutostartPermissionHelper firebaseConfig,
                                AndroidHelper deviceInfo,
                                AnalyticsHub analytics,
                                AppPreferencesModel preferences,
                                ConnectionMonitor connectivityMonitor,
                                FeatureFlags remoteConfig,
                                SchedulerProvider scheduler,
                                RingerManager ringtoneManager) {
        this.firebaseConfig = firebaseConfig;
        this.deviceInfo = deviceInfo;
        this.connectivity = connectivityMonitor;
        this.remoteConfig = remoteConfig;
        this.view = view;
        this.scheduler = scheduler;
        this.ringtoneManager = ringtoneManager;
        this.view.setPresenter(this);
        this.analytics = analytics;
        this.preferences = preferences;
    }

    /**
     * Counts calls to requestOverlayPermission for the presenter's lifetime; from the second call
     * on, a Xiaomi device takes the launchOverlaySettings path.
     */
    private int overlayRequestCount = 0;

    /**
     * Same counter for requestModifySettings, selecting launchAudioSettings on Xiaomi from the
     * second call.
     */
    private int settingsRequestCount = 0;

    /**
     * Carries "PRIVACY_CLICKED" and "ALL_SET_CLICKED" to the host and is completed in onDestroy.
     */
    private PublishSubject<String> resultSubject = PublishSubject.create();

    /**
     * clear() in stop leaves it usable for later requests, whereas dispose() in onDestroy also
     * disposes anything added afterwards.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void start() {
        analytics.logEvent("permissions_start", new BundleBuilder()
                .put("version", "old")
                .put("new_user", !firebaseConfig.hasOverlayPermission())
                .build());
        // The continue button shows only when notification access is not part of the flow, and the
        // ICE prompt only while the app is not default dialer.
        if (!isNotificationPermissionNeeded()) {
            getPermissionView().showContinueButton();
        }

        if (!isIcePermissionGranted()) {
            getPermissionView().showIcePermissionPrompt();
        }

        // The remote video description is shown only when the device language is English.
        if ("en".equals(deviceInfo.getLanguage())) {
            String text = remoteConfig.getString("draw_video_permission_description");
            getPermissionView().showVideoDescription(text);
        }

        // Ends with refreshState so steps already granted show as done and the screen can navigate
        // straight away.
        refreshState();
    }

    private boolean isIcePermissionGranted() {
        return firebaseConfig.isDefaultDialer();
    }

    /**
     * At UI request, check for the needed basic permissions:
     *  phone, call log, contacts, storage (and outgoing calls when shared ringtones are enabled)
     * and request them if needed
     */
    @Override
    public void requestBasicPermissions() {
        // PROCESS_OUTGOING_CALLS counts only when shared ringtones are enabled and is treated as
        // held otherwise; the same flag adds it to the requested list below.
        boolean hasOutgoingPermission = remoteConfig.getBoolean("is_shared_ringtones_enabled")
                ? firebaseConfig.hasPermission(Manifest.permission.PROCESS_OUTGOING_CALLS)
                : true;

        boolean hasBasicPermissions = firebaseConfig.hasContactsAndStoragePermission()
                && firebaseConfig.hasPhonePermissions()
                && hasOutgoingPermission;

        if (hasBasicPermissions) {
            view.showBasicPermissionsGranted();
        } else {
            analytics.logEvent("requesting_basic_permissions");

            final String[] permissions = remoteConfig.getBoolean("is_shared_ringtones_enabled")
                    ? new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
                    : new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };



            // The batch result is followed by the answer-calls request; an error ends the stream
            // with one true, and reduce ANDs every emission, so one denial makes the whole result
            // false, for example true then false gives false. If nothing is emitted, reduce
            // completes empty and no handler runs.
            disposables.add(firebaseConfig.requestPermissions(permissions)
                    .concatWith(getAnswerCallPermission())
                    .onErrorReturn(PermissionsPresenter::treatErrorAsGranted)
                    .reduce(PermissionsPresenter::andPermissions)
                    .doOnSuccess(result -> { onBasicPermissionResult(result); })
                    .subscribe());
        }
    }

    private static Boolean treatErrorAsGranted(Throwable throwable) throws Exception {
        return true;
    }

    private static Boolean andPermissions(Boolean a, Boolean b) throws Exception {
        return a && b;
    }

    /**
     * Only an approval refreshes the view; a decline is logged and the step stays open.
     */
    private void onBasicPermissionResult(Boolean result) throws Exception {
        if (result) {
            refreshState();
            analytics.logEvent("basic_permissions_approved");
        } else {
            analytics.logEvent("basic_permissions_declined");
        }
    }


    /**
     * ANSWER_PHONE_CALLS is requested on Oreo and later; earlier versions add a constant true to
     * the reduction.
     */
    private Observable<Boolean> getAnswerCallPermission() {
        if (deviceInfo.isAtLeastOreo()) {
            return firebaseConfig.requestPermission(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        return Observable.just(true);
    }

    /**
     * The watcher may report any permission type; onPermissionChecked refreshes only for the type
     * this request started, and the subscription lives until stop clears it.
     */
    private void requestPermission(PermissionsHelper.PermissionType type) {
        disposables.add(firebaseConfig.startWatching(type)
                .doOnNext(result -> onPermissionChecked(type, result))
                .subscribe());
    }

    private void onPermissionChecked(PermissionsHelper.PermissionType expectedParam, PermissionsHelper.PermissionType resultParam) throws Exception {
        if (resultParam == expectedParam) {
            refreshState();
        }
    }

    /**
     * At UI request, check for the needed permission to draw over (overlay)
     * and request it if needed
     */
    @Override
    public void requestOverlayPermission() {
        // Incremented before any check, so the first call counts as 1 and the Xiaomi branch needs
        // a second call; below Marshmallow the permission counts as granted. Example: on Xiaomi
        // without permission, the first tap starts a watcher and opens overlay settings, the
        // second calls launchOverlaySettings(true) and starts no new watcher.
        overlayRequestCount += 1;
        boolean hasOverlayPermission = firebaseConfig.hasOverlayPermission();

        if (hasOverlayPermission || !deviceInfo.isAtLeastMarshmallow()) {
            analytics.logEvent("draw_overlay_permission_approved");
            view.showOverlayGranted();
        } else if (overlayRequestCount > 1 && deviceInfo.isXiaomi()) {
            analytics.logEvent("requesting_draw_overlay_permission", new BundleBuilder()
                    .put("type", "repeat_on_xiaomi")
                    .build());
            firebaseConfig.launchOverlaySettings(true);
        } else {
            analytics.logEvent("requesting_draw_overlay_permission");
            requestPermission(PermissionsHelper.PermissionType.OVERLAY);
            firebaseConfig.openOverlaySettings();
        }
    }

    /**
     * At UI request, check for the needed permission to modify the system settings
     * and request it if needed
     */
    @Override
    public void requestModifySettings() {
        // Follows the overlay flow; a granted or pre-Marshmallow state also applies the default
        // ringtone.
        settingsRequestCount += 1;
        boolean hasAudioPermission = firebaseConfig.hasWriteSettingsPermission();

        if (hasAudioPermission || !deviceInfo.isAtLeastMarshmallow()) {
            analytics.logEvent("modify_settings_permission_approved");
            view.showModifySettingsGranted();
            ringtoneManager.applyDefaultRingtone();
        } else if (settingsRequestCount > 1 && deviceInfo.isXiaomi()) {
            analytics.logEvent("requesting_modify_settings_permission", new BundleBuilder()
                    .put("type", "repeat_on_xiaomi")
                    .build());
            firebaseConfig.launchAudioSettings(true);
        } else {
            analytics.logEvent("requesting_modify_settings_permission");
            // The watcher is registered before the settings screen opens, so it remains active
            // even when no activity handles it and the unavailable message is shown.
            requestPermission(PermissionsHelper.PermissionType.AUDIO);
            try {
                firebaseConfig.openAudioSettings();
            } catch (ActivityNotFoundException exception) {
                Timber.e("PermissionsPresenter::checkAndRequestAudioPermission: No settings activity!");
                view.showSettingsUnavailable();
            }
        }
    }

    @Override
    public void requestNotificationPermission() {
        // When notification access is not part of the flow it is reported granted without
        // checking, and the view drops the requirement.
        if (!isNotificationPermissionNeeded() || firebaseConfig.hasNotificationAccess()) {
            analytics.logEvent("notification_permission_approved");
            view.showNotificationGranted();
            view.setNotificationPermissionRequired(false);
        } else {
            analytics.logEvent("requesting_notification_permission");
            requestPermission(PermissionsHelper.PermissionType.NOTIFICATIONS);
            firebaseConfig.openNotificationSettings();
        }
    }


    private void completeIfReady() {
        // The group mask passed to hasPermissionGroups differs when notification access is
        // required.
        int requiredGroups = isNotificationPermissionNeeded()
                ? 254
                : 246;

        // && binds tighter than ||, so navigation happens when all required groups are held, or on
        // Xiaomi when the user skipped both the audio and overlay steps and still holds phone and
        // contacts permissions.
        if (firebaseConfig.hasPermissionGroups(requiredGroups) ||
                deviceInfo.isXiaomi()
                        && preferences.getXiaomiAudioSkip()
                        && preferences.getXiaomiOverlaySkip()
                        && firebaseConfig.hasPhonePermissions()
                        && firebaseConfig.hasContactsPermission()) {
            view.navigateToMain();
        }
    }

    @Override
    public void onPrivacyClicked() {
        getResults().onNext("PRIVACY_CLICKED");
    }

    /**
     * When the user is done, check that remote config is fetched at least
     * before launching the main activity
     */
    @Override
    public void checkRemoteConfig() {
        // Fetched config completes at once; offline shows a connection error and stays; otherwise
        // a fetch starts with a fresh try counter.
        if (remoteConfig.isFetched()) {
            completePermissions();
        } else if (!connectivity.isConnected()) {
            view.showError(R.string.connection_error);
        } else {
            analytics.logEvent("no_config_after_permissions");
            waitForRemoteConfig(new AtomicInteger());
        }
    }


    /**
     * Each attempt runs on the IO scheduler with a 5 second timeout; doOnError above retry(1)
     * sleeps that thread one second per failure counted, 1 s then 2 s for a fresh counter, so at
     * most two attempts run before onRemoteConfigError. The progress message appears on
     * subscription and doFinally hides it on success, error or disposal.
     */
    private void waitForRemoteConfig(AtomicInteger tryCount) {
        disposables.add(remoteConfig.fetch()
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(scheduler.getIoScheduler())
                .doOnError(e -> sleepBeforeRetry(tryCount, e))
                .retry(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(c -> showConfigProgress(c))
                .doFinally(() -> hideConfigProgress())
                .subscribe(r -> onRemoteConfigResult(tryCount, r),
                        e -> onRemoteConfigError(e)
                ));
    }

    private static void sleepBeforeRetry(AtomicInteger tryCount, Throwable e) throws InterruptedException {
        int currentTry = tryCount.incrementAndGet();
        Thread.sleep(currentTry * 1000);
    }

    private void showConfigProgress(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.showProgress(R.string.config_fetching_progress_message);
    }

    private void hideConfigProgress() throws Exception {
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * A true result with fetched config completes; otherwise the counter is incremented first and
     * compared against 1 to choose between a retry delayed by counter seconds and completing
     * anyway.
     */
    private void onRemoteConfigResult(AtomicInteger tryCount, Boolean result) throws Exception {
        if (result && remoteConfig.isFetched()) {
            completePermissions();
        } else if (tryCount.incrementAndGet() < 1) {
            disposables.add(io.reactivex.Completable.complete()
                    .delay(tryCount.get(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> retryRemoteConfig(tryCount)));
        } else {
            // No usable config - proceed to main activity anyway
            Timber.e("Couldn't fetch remote config! Proceeding to main in any case...");
            completePermissions();
        }
    }

    private void retryRemoteConfig(AtomicInteger tryCount) throws Exception {
        waitForRemoteConfig(tryCount);
    }

    private void onRemoteConfigError(Throwable throwable) throws Exception {
        // Error! Just move on and proceed to main in any case
        Timber.e("Couldn't fetch remote config! Proceeding to main in any case...");
        completePermissions();
    }

    /**
     * Full-screen call display is switched off only below Oreo when notification access is not
     * part of the flow, before the result is emitted.
     */
    private void completePermissions() {
        analytics.logEvent("permissions_complete", new BundleBuilder()
                .put("version", "old")
                .build());
        if (!isNotificationPermissionNeeded() && !deviceInfo.isAtLeastOreo()) {
            preferences.setShouldShowFullScreenCall(false);
        }
        getResults().onNext("ALL_SET_CLICKED");
    }

    @Override
    public void onNotificationSkipped() {
        // Storing the skip makes isNotificationPermissionNeeded false from then on, so the
        // following refresh uses the other group mask and skips the notification step.
        preferences.setUserSkippedNotificationPermission(true);
        preferences.setShouldShowFullScreenCall(false);
        refreshState();
    }


    /**
     * Each check re-reads live state and only marks steps granted, never resets them; the
     * write-settings branch applies the default ringtone on every refresh while it is held. The
     * privacy step needs both default dialer and autostart permission, and the final
     * completeIfReady lets any refresh navigate to main.
     */
    private void refreshState() {
        if (firebaseConfig.hasContactsAndStoragePermission() && firebaseConfig.hasPhonePermissions() &&
                (!remoteConfig.getBoolean("is_shared_ringtones_enabled") ||
                        firebaseConfig.hasPermission(Manifest.permission.PROCESS_OUTGOING_CALLS))) {
            view.showBasicPermissionsGranted();
        }

        if (firebaseConfig.hasOverlayPermission()) {
            view.showOverlayGranted();
        }

        if (firebaseConfig.hasWriteSettingsPermission()) {
            view.showModifySettingsGranted();
            ringtoneManager.applyDefaultRingtone();
        }

        if (isNotificationPermissionNeeded() && firebaseConfig.hasNotificationAccess()) {
            view.showNotificationGranted();
            view.setNotificationPermissionRequired(false);
        }

        if (isIcePermissionGranted() && firebaseConfig.hasAutostartPermission()) {
            view.showPrivacyStep();
        }

        completeIfReady();
    }

    @Override
    public void stop() {
        // clear disposes current subscriptions but keeps the container usable for later requests;
        // stopWatching ends the helper's watchers.
        disposables.clear();
        firebaseConfig.stopWatching();
    }


    @Override
    public void onDestroy() {
        resultSubject.onComplete();
        disposables.dispose();
    }

    @Override
    public void onPermissionsReturned() {
        firebaseConfig.getRxPermissions();
        // Shows the privacy step without the default-dialer and autostart checks refreshState
        // applies.
        view.showPrivacyStep();
        completeIfReady();
    }

    public PermissionsContract.View2 getPermissionView() {
        return view;
    }

    @Override
    public PublishSubject<String> getResults() {
        return resultSubject;
    }


    public boolean isNotificationPermissionNeeded() {
        // True only from Lollipop up to but not including Oreo, when the user has not skipped the
        // step and the lazy_notification_permission_enabled flag is off.
        return !preferences.getUserSkippedNotificationPermission() &&
                !deviceInfo.isAtLeastOreo() && deviceInfo.isAtLeastLollipop() &&
                !remoteConfig.getBoolean("lazy_notification_permission_enabled");
    }
}
