/*
 * Backs the settings screen: getters read stored preferences, setters write them and log analytics
 * events, and action methods open support, sharing, store and web destinations. Two flows keep
 * state between calls. The gallery-cache toggle is pushed into a subject that start() subscribes
 * to, and only settled changes are saved and followed by a cache relocation. Enabling full-screen
 * calls on a pre-Oreo device without notification access first shows a permission dialog, then
 * watches for that permission. start() must run before cache toggles are sent; stop() clears the
 * subscriptions in disposables, while onViewDestroyed alone disposes the separately held
 * notification watch.
 */
package com.zalvelin.android.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

public class SettingsPresenter implements SettingsContract.SettingsPresenter {

    private SettingsContract.SettingsView view;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private AppPreferencesModel preferences;
    private Context context;
    private ActivityNavigator intentLauncher;
    private UiUtils messenger;
    private AnalyticsHub analytics;
    private LogFileHelper ringtoneManager;
    private ShareManager shareService;
    private CustomTabsLauncher urlOpener;
    private RingerManager ringer;
    private PermissionsHelper permissions;
    private AndroidHelper permissionChecker;
    private FeatureFlags featureFlags;
    private javax.inject.Provider<TellFriendPresenter> tellFriendProvider;
    private CacheUtils videoCache;
    private AppRouter networkState;
    /**
     * Set when a notification-access watch starts and set back to null when that watch terminates;
     * disposing it does not reset it, so onViewResumed checks isDisposed as well as null.
     */
    private io.reactivex.disposables.Disposable notificationSubscription;

    /**
     * Only stores each collaborator as given; no subscription exists until start() runs.
     */
    public SettingsPresenter(
            SettingsContract.SettingsView view,
            AppPreferencesModel preferences,
            ActivityNavigator intentLauncher,
            Context context,
            UiUtils messenger,
            AnalyticsHub analytics,
            LogFileHelper ringtoneManager,
            ShareManager shareService,
            CustomTabsLauncher urlOpener,
            RingerManager ringer,
            PermissionsHelper permissions,
            AndroidHelper permissionChecker,
            FeatureFlags featureFlags,
            javax.inject.Provider<TellFriendPresenter> tellFriendProvider,
            CacheUtils videoCache,
            AppRouter networkState
    ) {
        this.view = view;
        this.preferences = preferences;
        this.intentLauncher = intentLauncher;
        this.context = context;
        this.messenger = messenger;
        this.analytics = analytics;
        this.ringtoneManager = ringtoneManager;
        this.shareService = shareService;
        this.urlOpener = urlOpener;
        this.ringer = ringer;
        this.permissions = permissions;
        this.permissionChecker = permissionChecker;
        this.featureFlags = featureFlags;
        this.tellFriendProvider = tellFriendProvider;
        this.videoCache = videoCache;
        this.networkState = networkState;
    }

    @Override
    public BaseView getView() {
        return getContract();
    }

    /**
     * A PublishSubject keeps no value, so toggles sent before start() subscribes, or after stop()
     * clears the subscription, reach no subscriber and are lost.
     */
    private Subject<Boolean> cacheToggleSubject = PublishSubject.create();

    /**
     * Each start() builds a new subscription and seeds it again, so after a stop/start cycle the
     * fresh seed is also skipped and nothing is written on restart alone.
     */
    @Override
    public void start() {
        // The initial value is skipped; later toggles are stored only once they settle
        disposables.add(
                cacheToggleSubject
                        .skip(1)
                        .debounce(1, TimeUnit.SECONDS)
                        .distinctUntilChanged()
                        .subscribe(cache -> {
                            // debounce with a TimeUnit runs on RxJava's computation scheduler, so
                            // this write and the relocation request happen off the main thread.
                            preferences.setCacheVideosToExternalStorage(cache);
                            videoCache.scheduleRelocation();
                        })
        );
        // Emitted after subscribing so that skip(1) consumes this seed rather than a user toggle;
        // for example, stored false and toggles true then false within a second: debounce passes
        // only false, the first value distinctUntilChanged sees, so false is written and
        // relocation is still scheduled.
        cacheToggleSubject.onNext(preferences.cacheVideosToExternalStorage());
    }

    /**
     * Blocks the calling thread until the loading dialog's dismissal completes, then clears the
     * share and cache subscriptions; the notification watch is not in disposables, so it keeps
     * running across stop().
     */
    @Override
    public void stop() {
        messenger.dismissLoadingDialog(true).blockingSubscribe();
        disposables.clear();
    }

    @Override
    public void onViewDestroyed() {
        if (notificationSubscription != null) {
            notificationSubscription.dispose();
        }
    }

    public SettingsContract.SettingsView getContract() {
        return view;
    }

    @Override
    public boolean isFullscreenIncomingCall() {
        return preferences.getShouldShowFullScreenCall();
    }

    /**
     * Only enabling can be deferred: on a pre-Oreo device without notification access the
     * preference stays unchanged and the dialog's callbacks decide. Disabling, or enabling on Oreo
     * or later or with access, writes at once and logs, e.g. full_screen_call_disabled.
     */
    @Override
    public void setFullscreenIncomingCall(boolean enabled) {
        if (enabled && !permissionChecker.isAtLeastOreo() && !permissions.hasNotificationAccess()) {
            getContract().showPermissionDialog(this::onCallPermissionGranted, this::onCallPermissionDenied);
        } else {
            preferences.setShouldShowFullScreenCall(enabled);
            analytics.logEvent("full_screen_call_" + (enabled ? "enabled" : "disabled"));
        }
    }

    private void onCallPermissionGranted() {
        requestNotificationAccess();
    }

    /**
     * A refusal leaves the preference unchanged and leaves the screen.
     */
    private void onCallPermissionDenied() {
        getContract().goBack();
    }

    /**
     * Subscribes before opening the system screen so that a permission change made there is
     * observed.
     */
    private void requestNotificationAccess() {
        subscribeToNotificationPermission();
        permissions.openNotificationSettings();
    }

    /**
     * The filter passes only NOTIFICATIONS, and take(1) ends the watch after the first one, so the
     * preference is enabled and the event logged once; the field is then cleared after
     * termination.
     */
    private void subscribeToNotificationPermission() {
        notificationSubscription = permissions.startWatching(PermissionsHelper.PermissionType.NOTIFICATIONS)
                .filter(PermissionsHelper.PermissionType.NOTIFICATIONS::equals)
                .doOnNext(this::onNotificationPermission)
                .take(1)
                .doAfterTerminate(this::clearNotificationSubscription)
                .subscribe();
    }

    /**
     * Enables the feature on that emission without rechecking access itself.
     */
    private void onNotificationPermission(PermissionsHelper.PermissionType type) throws Exception {
        preferences.setShouldShowFullScreenCall(true);
        analytics.logEvent("full_screen_call_enabled");
    }

    private void clearNotificationSubscription() throws Exception {
        notificationSubscription = null;
    }

    @Override
    public boolean isOverrideCustomAudio() {
        return preferences.getNeedsOverrideCustomRingtones();
    }

    /**
     * Custom ringtones are cleared for either value, not only when overriding is turned on.
     */
    @Override
    public void setOverrideCustomAudio(boolean overrideCustom) {
        preferences.setNeedsOverrideCustomRingtones(overrideCustom);
        ringer.clearAllCustomRingtones();
        analytics.logEvent(overrideCustom ? "override_custom_ringtones_enabled" : "override_custom_ringtones_disabled");
    }

    @Override
    public boolean isPostCallSettings() {
        return preferences.getShouldShowPostCallWidget();
    }

    @Override
    public void setPostCallSettings(boolean enabled) {
        preferences.setShouldShowPostCallWidget(enabled);
        analytics.logEvent(String.format("post_call_widget_%s",enabled ? "enabled" : "disabled"));
    }

    /**
     * A watch that is still running means the user came back without the permission arriving, so
     * the view is told to go back; the watch itself is not disposed here.
     */
    @Override
    public void onViewResumed() {
        if (notificationSubscription != null && !notificationSubscription.isDisposed()) {
            getContract().goBack();
        }
    }

    @Override
    public boolean isWifiCacheEnabled() {
        return preferences.getShouldUpdateOnlyOnWifi();
    }

    @Override
    public void setWifiCacheEnabled(boolean enabled) {
        preferences.setShouldUpdateOnlyOnWifi(enabled);
        analytics.logEvent(String.format("should_update_on_wifi_%s",enabled ? "enabled" : "disabled"));
    }

    @Override
    public boolean isCacheVideosToGallery() {
        return preferences.cacheVideosToExternalStorage();
    }

    /**
     * Does not write the preference; the value goes through the debounced pipeline from start(),
     * so isCacheVideosToGallery can return the old value for a second or more.
     */
    @Override
    public void setCacheVideosToGallery(boolean enabled) {
        cacheToggleSubject.onNext(enabled);
    }

    /**
     * Both conditions must hold: the remote flag and the granted storage write permission.
     */
    @Override
    public boolean isGalleryCacheAvailable() {
        return featureFlags.isEnabled("cache_to_external_storage") && permissionChecker.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public boolean isUpdateAvailable() {
        return networkState.isUpdateRequired();
    }

    /**
     * Full-screen support is the inverse of the fresh-ice preference.
     */
    @Override
    public boolean isFullscreenSupported() {
        return !preferences.getShouldUseFreshIce();
    }

    @Override
    public void contactSupport() {
        getContract().openContactSupport();
    }

    /**
     * The link request fails with a timeout after 10 seconds; results and errors are delivered on
     * the main thread and tracked in disposables, so stop() cancels a pending share.
     */
    @Override
    public void share() {
        messenger.showMessage(R.string.generating_share_message, false);
        disposables.add(shareService.createShareLink()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onShareMessageReceived, this::onShareMessageError));

    }

    /**
     * A null or empty message is treated like a failure: the dialog is hidden and a retry toast
     * shown. Otherwise the SMS invite is sent only after the dialog's dismissal completes.
     */
    private void onShareMessageReceived(String shareMessage) throws Exception {
        if (!TextUtils.isEmpty(shareMessage)) {
            disposables.add(
                messenger.dismissLoadingDialog(false)
                        .doOnComplete(() -> sendShareMessage(shareMessage))
                        .subscribe()
            );
        } else {
            messenger.hideLoadingDialog();
            messenger.showErrorToast(R.string.error_try_again);
        }
    }

    private void sendShareMessage(String shareMessage) throws Exception {
        shareService.sendInviteWithSms(shareMessage);
    }

    /**
     * Reached on any failure, including the timeout; the dialog is hidden but no toast is shown.
     */
    private void onShareMessageError(Throwable throwable) throws Exception {
        messenger.hideLoadingDialog();
    }

    /**
     * Builds a website click action for the URL in the string resource and fires it immediately.
     */
    @Override
    public void suggestVideo() {
        com.danielstone.materialaboutlibrary.ConvenienceBuilder.createWebsiteOnClickAction(context,
                Uri.parse(context.getString(R.string.publicUploaderUrl))).onClick();
    }

    @Override
    public void openTerms() {
        getContract().showPermissionsScreen();
    }

    @Override
    public void openTutorial() {
        urlOpener.launchCustomTab("http://help.example/faq");
    }

    /**
     * Tries the market URI first; if no activity handles it, the same package id is opened as a
     * Play Store web URL, e.g. package a.b gives details?id=a.b.
     */
    @Override
    public void openUpdate() {
        final String appPackageName = context.getPackageName();
        try {
            intentLauncher.startInNewTask(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            intentLauncher.startInNewTask(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
