/*
 * Drives the main activity from launch to the main screens as a presenter. start() subscribes to
 * toolbar/search events and connectivity, then compares the saved version code with a fixed
 * constant to choose first-run setup, migration or routing. Routing moves through intro,
 * onboarding, permissions and authentication before the main tabs open. Each screen presenter
 * comes fresh from a Provider, and its event stream is subscribed into one CompositeDisposable
 * that stop() clears. The fields channelsScreen, ringtonesScreen, searchScreen and shareScreen
 * hold the live screens, and incoming URIs are queued in mediaRouter and dispatched by
 * handleDeepLink once the user is authenticated.
 */
package com.zalvelin.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.facebook.applinks.AppLinkData;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.profile.ProfileApiResponse;
import com.zalvelin.android.base.navigation.ScreenNavigator;
import com.zalvelin.android.util2.ChannelIcons;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.model.MediaApiResponse;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.channel.share.ShareContract;
import com.zalvelin.android.home.channellist.ChannelListController2;
import com.zalvelin.android.home.contactslist.ContactsListPresenter;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.gallery_updated.target.ContactRingtoneTarget;
import com.zalvelin.android.home.gallery_updated.target.PublicVideoTarget;
import com.zalvelin.android.home.gallery_updated.target.SetRingtoneTarget;
import com.zalvelin.android.home.ringtones.list.RingtonesContract;
import com.zalvelin.android.home.ringtones.list.RingtoneEvent;
import com.zalvelin.android.home.search.SearchContract;
import com.zalvelin.android.home.tellfriend.TellFriendController;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController;
import com.zalvelin.android.intro.IntroContract;
import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.bottomnav.mvp.MenuEvent;
import com.zalvelin.android.onboarding.OnboardingManager;
import com.zalvelin.android.permissions.PermissionsContract;
import com.zalvelin.android.permissions.PermissionsDialerPresenter;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.services.CallInfoJobService;
import com.zalvelin.android.settings.SettingsActivity;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.video.GallerySyncScheduler;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.android.search.SearchEvent;
import com.zalvelin.core.analytics.AnalyticsTracker;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.RemoteConfig;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.config.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.utils.DeviceInfo;
import com.zalvelin.core.utils.NetworkChecker;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Construction only stores collaborators; nothing is subscribed until start(). Most flows hand
 * work to another flow through event streams rather than return values, so a flow's order is set
 * by the doOnNext handlers below.
 */
public class MainPresenter implements MainContract.Presenter {

    /**
     * Both streams do their work in doOnNext and use an empty onNext. An error is logged with
     * Timber.i and ends that stream for the rest of the session. Both subscriptions go into
     * disposables so stop() cancels them.
     */
    @Override
    public void start() {
        disposables.add(analytics
                .getEvents()
                .doOnNext(this::onSearchEvent)
                .subscribe(i -> {
                }, Timber::i));
        // observeOn moves delivery to the main thread because onConnectivityChanged touches the
        // view.
        disposables.add(networkChecker
                .observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onConnectivityChanged)
                .subscribe(o -> {
                }, Timber::i));

        // Logged on every start, before the version check decides which screen appears.
        tracker.logEvent("app_start");
        if (FirebaseInstanceId.getInstance() != null) {
            Timber.d("FirebaseToken: %s", FirebaseInstanceId.getInstance()
                                                        .d());
        }

        // Runs after both subscriptions exist, so any screen it routes to is already covered by
        // the search and connectivity handlers.
        checkVersionMigration();
    }

    /**
     * SHOW finishes and HIDE recreates the activity. SETTINGS opens the settings activity through
     * the router. Types without a case are ignored.
     */
    private void onSearchEvent(SearchEvent e) throws Exception {
        switch (e.getType()) {
            case SHOW:
                view.finishActivity();
                break;
            case HIDE:
                view.recreateActivity();
                break;
            case SETTINGS:
                router.startActivity(SettingsActivity.class);
                break;
            case SEARCH_CLICKED:
                // Search opens with an empty query only when the top controller is the channel
                // list; on any other screen the click does nothing here.
                if (view.getTopController() instanceof ChannelListContract.View2) {
                    showSearchWithQuery("");
                }
                break;
            default:

        }
    }

    private void onConnectivityChanged(NetworkChecker.State e) throws Exception {
        // Every state other than CONNECTED counts as offline.
        if (e == NetworkChecker.State.CONNECTED) {
            view.hideOfflineMode();
        } else {
            view.showOfflineMode();
        }
    }

    /**
     * Routes by the saved version code. For example, a saved -1 loads the default channel and
     * shows the intro, and a smaller code registers the installation and routes. An equal code
     * routes directly, while a larger code is only overwritten and no screen is chosen here. The
     * custom-ringtone sync runs first and in the background whatever the version.
     */
    private void checkVersionMigration() {
        if (preferences.getShouldSyncCustomRingtones()) {
            syncCustomFriendRingtones();
        }

        // Read once before the constant is stored, so each comparison sees the previous run's
        // value.
        final int prevVersionCode = preferences.getSavedVersionCode();
        if (2019102500 == prevVersionCode) {
            routeAfterIntro();
        } else {
            if (prevVersionCode == -1) {
                loadDefaultChannel();
            } else if (2019102500 > prevVersionCode) {
                applyMigrationAndRoute(prevVersionCode, 2019102500);
            }
            // Written in every branch except the equal one, where the stored value already
            // matches.
            preferences.setSavedVersionCode(2019102500);
        }
    }

    /**
     * Copies the media of old-style friend channels into the friends' channels.
     */
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private void syncCustomFriendRingtones() {
        // The list is fetched on the io scheduler and flattened into single channels. Each channel
        // resolves to its contact and then to that friend's channel, which receives the media as a
        // side effect. The flag is cleared only on completion; after an error it stays set and the
        // sync runs again on the next start. This subscription is not added to disposables, so
        // stop() does not cancel it.
        channelRepository.getChannelsForOldStyleFriends()
                         .subscribeOn(schedulerProvider.getIoScheduler())
                         .toObservable()
                         .flatMapIterable(MainPresenter::toIterable)
                         .flatMapMaybe(this::resolveChannelContact)
                         .subscribe(MainPresenter::logChannelUploaded,
                                 Timber::i,
                                 this::onCustomFriendSyncComplete);
    }

    /**
     * An empty Maybe from the contact lookup drops this channel from the sync without error.
     */
    private Maybe<Channel> resolveChannelContact(Channel c) throws Exception {
        return contactManager
                .findContactByChannelUid(c.getServerUid())
                .flatMap(contact -> linkChannelToContact(c, contact));
    }

    /**
     * The Single is turned into a Maybe so it fits flatMapMaybe. The friend's channel, not the
     * source channel, is what flows on to logChannelUploaded.
     */
    private Maybe<Channel> linkChannelToContact(Channel c, Contact contact) throws Exception {
        return channelRepository.getChannelForFriend(contact.getFormattedPhone())
                                .toMaybe()
                                .doOnSuccess(channelForFriend -> copyMediaToChannel(c, channelForFriend));
    }

    /**
     * Each media item gets its own upload subscription, and none of their results feed back into
     * the outer stream.
     */
    private void copyMediaToChannel(Channel src, Channel target) throws Exception {
        for (Media media : src.getMediaList()) {
            uploadMediaToFriendChannel(media, target);
        }
    }

    private static void logChannelUploaded(Channel c) throws Exception {
        Timber.d("Channel %s uploaded", c);
    }

    /**
     * Clearing the flag means later calls to checkVersionMigration skip the sync.
     */
    private void onCustomFriendSyncComplete() throws Exception {
        Timber.i("Custom friends' channels are uploaded");
        preferences.setShouldSyncCustomRingtones(false);
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private void uploadMediaToFriendChannel(Media media, Channel c) {
        // Results are only logged. The subscription is not kept, so stop() does not cancel the
        // upload.
        channelRepository.addMediaToCustomChannel(media, c)
                         .subscribe(MainPresenter::logMediaUploaded, Timber::i);
    }

    private static void logMediaUploaded(Boolean success) throws Exception {
        Timber.d("MainPresenter::addMediaToFriendChannel: media uploaded: %s",
                success);
    }

    /**
     * fromVersion is not read. The installation is re-registered with the new code, and routing
     * then continues as for an unchanged version.
     */
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private void applyMigrationAndRoute(int fromVersion, int toVersion) {
        deviceManager.registerInstallationWithVersion(toVersion);
        routeAfterIntro();
    }

    /**
     * Returns true when the videos tab should be shown.
     */
    private boolean isVideosTabVisible() {
        // The tab counts as visible unless the remote value equals one of two strings. For
        // example, "empty_default_channel_with_videos" makes this false while isVideosTabHidden
        // stays false, so the default channel is skipped but the videos list can still open.
        return !TextUtils.equals(remoteConfig.getString("videos_tab_hidden"),
                "empty_default_channel_without_videos") && !TextUtils.equals(remoteConfig.getString("videos_tab_hidden"),
                "empty_default_channel_with_videos");
    }

    /**
     * Only the "without_videos" value hides the tab. The "with_videos" value leaves it reachable,
     * so this is not the negation of isVideosTabVisible.
     */
    private boolean isVideosTabHidden() {
        return TextUtils.equals(remoteConfig.getString("videos_tab_hidden"),
                "empty_default_channel_without_videos");
    }

    /**
     * Resolves the default channel on first launch, handles a deferred
     * Facebook app link and shows the intro.
     */
    private void loadDefaultChannel() {
        // The subject carries the channel picked from a deferred app link. singleOrError yields it
        // when the subject completes after one item. If the subject errors, the feature-flag fetch
        // retries the default-channel lookup, and onErrorReturn tries a third time. The chosen
        // channel marks the pending refresh, and its most popular media becomes the ringtone.
        final PublishSubject<Channel> channels = PublishSubject.create();
        // Subscribed before the link fetch starts because a PublishSubject drops items emitted
        // while nobody is subscribed.
        disposables.add(channels.singleOrError()
                              .onErrorResumeNext(featureFlags.fetch()
                                             .map(this::getDefaultChannel))
                              .onErrorReturn(this::getDefaultChannelOnError)
                              .doOnSuccess(this::markPendingVideosRefresh)
                              .map(channelRepository::getMostPopularMediaForChannel)
                              .subscribe(vyngtoneHelper::setMediaAsRingtone,
                                      this::logMissingDefaultChannel));
        // if there are some deep link - handle it.
        Context context = this.context;
        // The callback pushes exactly one outcome into the subject for most link shapes, which
        // settles the chain above.
        AppLinkData.fetchDeferredAppLinkData(context, appLinkData -> handleFacebookDeepLink(channels, appLinkData));
        // The intro is shown at once and does not wait for the link or the default channel.
        showIntro();
    }

    /**
     * The feature-flag value is ignored; only the call's success matters. A NullPointerException
     * is the failure signal here, which the next operator catches as an ordinary error. It is
     * thrown when the tab is not visible, when no default id is stored, or when the id has no
     * channel.
     */
    private Channel getDefaultChannel(Boolean featureEnabled) throws Exception {
        if (!isVideosTabVisible()) throw new NullPointerException();

        final String defaultChannelId = channelRepository.getDefaultActiveChannelId();
        if (TextUtils.isEmpty(defaultChannelId)) {
            throw new NullPointerException();
        } else {
            Channel defaultChannel = channelRepository.getChannel(defaultChannelId);
            if (defaultChannel == null) {
                throw new NullPointerException();
            }
            return defaultChannel;
        }
    }

    /**
     * Repeats the lookup as the last fallback. If it throws too, the error reaches
     * logMissingDefaultChannel and no ringtone is set.
     */
    private Channel getDefaultChannelOnError(Throwable error) throws Exception {
        if (!isVideosTabVisible()) throw new NullPointerException();

        final String defaultChannelUid = channelRepository.getDefaultActiveChannelId();
        if (TextUtils.isEmpty(defaultChannelUid)) {
            Timber.e("Default channel was not found!!!");
            throw new NullPointerException("Default channel was not found!!!");
        } else {
            Channel defaultChannel = channelRepository.getChannel(defaultChannelUid);
            if (defaultChannel == null) {
                Timber.e("Default channel was not found!!!");
                throw new NullPointerException("Default channel was not found!!!");
            }
            return defaultChannel;
        }
    }

    /**
     * The flag is consumed by the next showChannelsList, which then runs the custom-ringtone check
     * once and resets it.
     */
    private void markPendingVideosRefresh(Channel channel) throws Exception {
        pendingVideosRefresh = true;
    }

    private void logMissingDefaultChannel(Throwable throwable) throws Exception {

        // When the tab is not visible, the failure is the expected result of the deliberate
        // throws, so nothing is logged.
        if (isVideosTabVisible()) Timber.e("There is no default channel");
    }

    /**
     * Handle any deep link active during initial application launch.
     */
    private void handleFacebookDeepLink(PublishSubject<Channel> channels, AppLinkData appLinkData) {
        // Saved as referrer data when the link has no target URI; otherwise it is replaced by the
        // query.
        String applinkDataString = "something went wrong with facebook deep link";
        if (appLinkData == null) {
            channels.onError(new NullPointerException());
            return;
        } else {
            Uri targetUri = appLinkData.getTargetUri();
            if (targetUri != null) {
                applinkDataString = targetUri.getQuery();
                if (applinkDataString != null) {
                    try {
                        // URL-decodes the query, so "utm_content%3Dfunny" becomes
                        // "utm_content=funny". If the encoding is rejected, the raw query is kept
                        // and logged.
                        applinkDataString = URLDecoder.decode(applinkDataString, "UTF-8");

                    } catch (UnsupportedEncodingException ignored) {
                        Timber.i(ignored);
                    }
                }
                Timber.d("facebook applinkdata: %s", applinkDataString);

                Hashtable<String, String> facebookApplinkHashtable = this.deviceInfo.parseQuery(
                        applinkDataString);
                // Each parameter is copied to a user property under its own key, in Hashtable
                // order.
                for (String key : facebookApplinkHashtable.keySet()) {
                    this.tracker.setUserProperty(key, facebookApplinkHashtable.get(key));
                }
                String referralDataString = facebookApplinkHashtable.get("utm_content");
                if (!TextUtils.isEmpty(referralDataString)) {
                    this.tracker.setUserProperty("referral_data", referralDataString);

                    // First tries the value as a category mapped to a server id, then as a channel
                    // title.
                    Channel referralChannel = this.channelRepository.getChannel(
                            ChannelIcons.getServerIdForCategory(referralDataString));
                    if (referralChannel == null) {
                        referralChannel = this.channelRepository.getChannelByTitle(
                                referralDataString);
                    }
                    if (referralChannel == null) {
                        // Neither lookup matched, so the value is treated as a media id on the
                        // server. Only a successful response feeds the subject, through
                        // handleMediaResponse.
                        disposables.add(this.channelRepository.getMediaFromServer(referralDataString)
                                                            .subscribe(
                                                                    mediaApiResponse -> handleMediaResponse(
                                                                            channels,
                                                                            referralDataString,
                                                                            mediaApiResponse),
                                                                    throwable -> logMediaError(
                                                                            referralDataString,
                                                                            throwable)));
                    } else {
                        // onNext followed by onComplete is what lets singleOrError emit this
                        // channel.
                        channels.onNext(referralChannel);
                        channels.onComplete();
                    }
                } else {
                    // Without utm_content the chain falls back to the default-channel lookup.
                    channels.onError(new NullPointerException());
                }

                // The same parameters are logged together as a single event, whatever happened to
                // the channel.
                Bundle facebookBundle = new Bundle();
                for (Map.Entry<String, String> entry : facebookApplinkHashtable.entrySet()) {
                    facebookBundle.putString(entry.getKey(), entry.getValue());

                }
                this.tracker.logEventWithParams("facebook_ad_install", facebookBundle);
            } else {
                channels.onError(new NullPointerException());
            }
        }
        // Stores the decoded query, or the fallback text when no target URI existed.
        preferences.setInstallReferrerData(applinkDataString);
    }

    /**
     * On a successful response the fetched media replaces the content of the "my ringtone"
     * channel, and that channel is emitted. loadDefaultChannel then sets its most popular media as
     * the ringtone.
     */
    private void handleMediaResponse(PublishSubject<Channel> channels,
            String mediaId,
            MediaApiResponse mediaApiResponse) throws Exception {
        Timber.i(mediaApiResponse.toString());
        if (mediaApiResponse.isResult()) {
            final Media media = mediaApiResponse.getMedia();
            channelRepository.rewriteMediaInMyRingtoneChannel(media);
            channels.onNext(channelRepository.getMyRingtoneChannel());
            channels.onComplete();
        } else {
            Timber.e(
                    "getMediaFromServer: Error while getting media from server %s",
                    mediaId);
        }
    }

    /**
     * Only the media id is logged; the throwable is not passed to Timber.
     */
    private static void logMediaError(String mediaId, Throwable throwable) throws Exception {
        Timber.e(
                "getMediaFromServer: Error while getting media from server %s",
                mediaId);
    }

    private boolean shouldShowLazyNotificationPermission() {
        // True only when the remote flag is on, deviceInfo reports a version below Marshmallow,
        // and notification access is missing. routeAfterIntro uses it to turn off the full-screen
        // call preference.
        return remoteConfig.getBoolean("lazy_notification_permission_enabled") && !deviceInfo.isAtLeastMarshmallow()
                && !permissionsHelper.hasNotificationAccess();
    }

    private void logRemoteConfigState() {
        // Records whether remote config had been activated by the time the user passed the intro,
        // as one of two event names.
        if (remoteConfig.isActivated()) {
            tracker.logEvent("first_passed_intro_with_updated_config");
            Timber.d("RemoteConfig: %s",
                    "first_passed_intro_with_updated_config");

        } else {
            tracker.logEvent("first_passed_intro_without_updated_confi");
            Timber.d("RemoteConfig: %s",
                    "first_passed_intro_without_updated_confi");

        }
    }

    @Override
    public void stop() {
        // clear() disposes every subscription but keeps the container usable, unlike dispose(). A
        // later start() can therefore add new subscriptions to it.
        disposables.clear();
        if (onboardingManager != null) onboardingManager.dispose();
        // After this, any flow that still reaches view or context fails. Only hideLoadingState and
        // finishLoading check for null.
        context = null;
        view = null;
    }

    // Intro screen
    private void showIntro() {
        // Ends any earlier intro subscription, so only one intro stream drives onIntroAction.
        if (isIntroRunning()) {
            introDisposable.dispose();
        }
        final IntroContract.Presenter presenter = introPresenterProvider.get();
        final Disposable disposable = presenter.getEvents()
                                               .doOnNext(this::onIntroAction)
                                               .subscribe(MainPresenter::ignoreIntroAction,
                                                       Timber::i);
        // Kept in a separate field so onIntroAction and isIntroRunning can end or test the intro
        // stream without touching the rest of disposables.
        introDisposable = disposable;
        disposables.add(disposable);
        // The intro replaces the whole back stack as the root controller.
        view.setRootController((Controller) presenter.getView());

        tracker.logEvent("app_show_intro");
    }

    private boolean isIntroRunning() {
        return introDisposable != null && !introDisposable.isDisposed();
    }

    /**
     * GET_STARTED ends the intro stream before configuring and moving to onboarding, so later
     * intro events are ignored. Privacy and terms push a document over the intro and keep its
     * stream alive.
     */
    private void onIntroAction(String action) throws Exception {
        switch (action) {
            case "GET_STARTED_CLICKED":
                introDisposable.dispose();
                introDisposable = null;

                tracker.logEvent("intro_get_started_clicked");
                logRemoteConfigState();
                configureEnvironment();
                subscribeOnboardingEvents();
                break;
            case "PRIVACY_CLICKED":
                showLawDocument("privacy");
                break;
            case "TERMS_CLICKED":
                showLawDocument("terms");
                break;
            default:
        }
    }

    private void subscribeOnboardingEvents() {
        // A previous onboarding subscription, including one made by onAuthenticated, is ended so
        // only one handler receives onboarding events.
        if (isOnboardingRunning()) {
            onboardingDisposable.dispose();
        }
        final Disposable disposable =
                onboardingManager.getEvents()
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(
                                         this::onOnboardingEvent,
                                         MainPresenter::logContinueError);
        onboardingDisposable = disposable;
        disposables.add(disposable);
        // The cast requires the view to implement ScreenNavigator, or a ClassCastException is
        // thrown. The subscription exists before this attach call.
        onboardingManager.attach((ScreenNavigator) view);
    }

    private boolean isOnboardingRunning() {
        return onboardingDisposable != null && !onboardingDisposable.isDisposed();
    }

    private void onOnboardingEvent(String event) throws Exception {
        // Only the instructions-viewed event moves the flow on; any other event is logged as an
        // error.
        if ("EVENT_ONBOARDING_INSTRUCTIONS_ARE_VIEWED".equals(event)) {
            routeAfterIntro();
        } else {
            Timber.e("MainPresenter::continueToOnboarding: wrong event type: %s",
                    event);
        }
    }

    private static void logContinueError(Throwable throwable) throws Exception {
        Timber.d(throwable,
                "MainPresenter::continueToOnboarding: ");
    }

    @TargetApi(23)
    private void configureEnvironment() {
        // Forces the in-call flag on for every user. The "environment" property records "ice" or
        // "old" to match which component set is enabled below.
        remoteConfig.setBoolean("use_new_incall", true);
        tracker.setUserProperty("environment", preferences.getShouldUseFreshIce() ? "ice" : "old");
        if (preferences.getShouldUseFreshIce()) {
            VyngApplication.enableIceComponents(context);
        } else {
            VyngApplication.disableIceComponents(context);
        }
    }

    /**
     * Three outcomes. If setup is complete, the main screen opens, with full-screen calls turned
     * off first when the lazy notification permission applies. If only the disclaimer was
     * accepted, the permissions screen opens. Otherwise the intro opens again.
     */
    private void routeAfterIntro() {
        if (isSetupComplete()) {
            if (shouldShowLazyNotificationPermission()) {
                preferences.setShouldShowFullScreenCall(false);
            }
            showMainScreen();
        } else if (preferences.getPersonalInformationDisclaimerAccepted()) {
            showPermissions();
        } else {
            showIntro();
        }
    }

    /**
     * With the fresh-ice preference, setup needs both default-dialer status and phone permissions.
     * Otherwise && binds tighter than ||, so the result is the permission-group check, or the
     * Xiaomi case where both skips, the overlay and the write-settings permission all hold.
     */
    private boolean isSetupComplete() {
        if (preferences.getShouldUseFreshIce()) {
            final boolean isDefaultDialer = permissionsHelper.isDefaultDialer();
            final boolean hasCallPermissions = permissionsHelper.hasPhonePermissions();
            return isDefaultDialer && hasCallPermissions;

        } else {
            final boolean isDefaultCallerIdApp = permissionsHelper.hasPermissionGroups(
                    permissionsRequestCode());
            return isDefaultCallerIdApp
                    || deviceInfo.isXiaomi()
                    && preferences.getXiaomiOverlaySkip()
                    && preferences.getXiaomiAudioSkip()
                    && permissionsHelper.hasOverlayPermission()
                    && permissionsHelper.hasWriteSettingsPermission();
        }
    }

    private int permissionsRequestCode() {
        // The two fixed codes are both passed to permissionsHelper.hasPermissionGroups; which one
        // applies depends on needsNotificationPermission.
        return needsNotificationPermission() ? 254 : 246;
    }

    @TargetApi(23)
    private void showPermissions() {
        // The fresh-ice preference picks the dialer permission screen over the legacy one,
        // matching the branches of isSetupComplete.
        if (preferences.getShouldUseFreshIce()) {
            showFreshIcePermissions();
        } else {
            showLegacyPermissions();
        }
    }

    private void showFreshIcePermissions() {
        // A new presenter comes from the Provider on each call, and its action subscription lasts
        // until stop().
        final PermissionsDialerPresenter presenter = dialerPermissionsProvider.get();
        final Disposable permissionsDisposable = presenter.getActions()
                                                         .doOnNext(this::onPermissionsAction)
                                                         .subscribe(
                                                                 MainPresenter::ignoreDialerPermissionsAction,
                                                                 Timber::i);
        disposables.add(permissionsDisposable);
        view.setRootController(presenter.getView());
    }

    private void onPermissionsAction(String action) throws Exception {
        switch (action) {
            // ALL_SET opens the main screen without rechecking permissions, unlike the legacy
            // handler.
            case "ALL_SET_CLICKED":
                showMainScreen();
                break;
            default:
                Timber.e("Unexpected action from Permissions presenter!");
        }
    }

    // permissions
    private void showLegacyPermissions() {
        // Like showFreshIcePermissions, but the legacy presenter's view must be a Conductor
        // Controller for the cast.
        final PermissionsContract.Presenter presenter = permissionsPresenterProvider.get();
        final Disposable permissionsDisposable = presenter.getActions()
                                                         .doOnNext(this::onLegacyPermissionsAction)
                                                         .subscribe(
                                                                 MainPresenter::ignorePermissionsAction,
                                                                 Timber::i);
        disposables.add(permissionsDisposable);
        view.setRootController((Controller) presenter.getView());
    }

    private void onLegacyPermissionsAction(String action) throws Exception {
        switch (action) {
            case "PRIVACY_CLICKED":
                showLawDocument("privacy");
                break;
            case "ALL_SET_CLICKED":
                // Re-evaluates the legacy condition of isSetupComplete with the Xiaomi checks in a
                // different order but the same result. The main screen opens only when it holds;
                // otherwise an error is logged and the user stays on the screen.
                final boolean hasBasicPermission = permissionsHelper.hasPermissionGroups(
                        permissionsRequestCode());
                if (hasBasicPermission
                        || deviceInfo.isXiaomi()
                        && preferences.getXiaomiAudioSkip()
                        && preferences.getXiaomiOverlaySkip()
                        && permissionsHelper.hasOverlayPermission()
                        && permissionsHelper.hasWriteSettingsPermission()) {
                    showMainScreen();
                } else {
                    Timber.e("Something is wrong with permissions screen!");
                }
                break;
            default:
                Timber.e("Unexpected action from Permissions presenter!");
        }
    }

    private boolean needsNotificationPermission() {
        // All four must hold: the user has not skipped it, the device needs it, access is missing,
        // and the lazy remote flag is off. With the lazy flag on, setup never asks for it.
        return !preferences.getUserSkippedNotificationPermission() && deviceInfo.needsNotificationAccess()
                && !deviceInfo.hasNotificationAccess()
                && !remoteConfig.getBoolean("lazy_notification_permission_enabled");
    }

    // auth
    private void handleAuthResult(
            AuthFlowController.AuthResult result,
            EntryPoint entryPoint) {
        // SUCCESS continues to the authenticated flow and ERROR shows a retry dialog. CANCELED
        // sends the user back to the permissions screen. entryPoint does not affect the outcome.
        switch (result) {
            case SUCCESS:
                onAuthenticated();
                break;
            case ERROR:
                showNetworkError();
                break;
            case CANCELED:
                showPermissions();
                break;
            default:
                // NOP
        }
    }

    private void showNetworkError() {
        // Picks the message by current connectivity: a network-specific text when offline, a
        // generic retry text otherwise.
        if (!networkChecker.isConnected()) {
            showErrorDialog(R.string.error_network, R.string.check_connection);
        } else {
            showErrorDialog(R.string.oops, R.string.error_try_again);
        }
    }

    private void showErrorDialog(int title, int message) {
        // take(1L) handles only the first button press and then completes the dialog stream.
        disposables.add(uiUtils.showDialogObservable(
                title,
                message,
                R.string.try_again,
                R.string.contact_support)
                             .take(1L)
                             .doOnNext(this::onDialogResult)
                             .subscribe(MainPresenter::ignoreDialogAction, Timber::i));
    }

    /**
     * Tells the channel list and search screens who receives a chosen video: the user's own
     * ringtone, a contact, or both.
     */
    public enum RingtoneTarget {
        MY_RINGTONE,
        CONTACT,
        BOTH
    }

    private void onDialogResult(UiUtils.DialogAction action) throws Exception {
        // "Try again" restarts showMainScreen, which re-runs verification. Every other action,
        // including the contact-support button, opens the issue report.
        if (action == UiUtils.DialogAction.POSITIVE_BUTTON) {
            showMainScreen();
        } else {
            router.sendIssueReport();
        }
    }

    /**
     * When no auth is in progress, a verified session goes straight to onAuthenticated, and an
     * unverified one starts verification with the flag set. When auth is already in progress, the
     * call only clears the flag and starts nothing.
     */
    private void showMainScreen() {
        if (!userSession.isVerified()) {
            tracker.setUserProperty("verified", "false");
        }
        Timber.d("Device id: %s", deviceInfo.getDeviceId());

        if (!isAuthInProgress()) {
            if (userSession.isVerified()) {
                tracker.setUserProperty("verified", "true");
                onAuthenticated();
            } else {
                setAuthInProgress(true);
                // doOnSubscribe clears the back stack before verification starts. doFinally runs
                // after the result or error reaches the subscriber, or on dispose. It clears the
                // flag and shows the main screen, so handleAuthResult has already run by then.
                final Disposable authDisposable = authManager.verify()
                                                             .doOnSubscribe(this::showLoadingView)
                                                             .doFinally(this::finishLoading)
                                                             .subscribe(this::onAuthFlowResult,
                                                                   Timber::i);
                disposables.add(authDisposable);
            }
        } else {
            setAuthInProgress(false);
        }
    }

    private void showLoadingView(Disposable d) throws Exception {
        getRootView().clearBackStack();
    }

    /**
     * Runs on success, error and dispose alike, so the in-progress flag cannot stay set after
     * verification ends.
     */
    private void finishLoading() throws Exception {
        setAuthInProgress(false);
        if (getRootView() != null) {
            getRootView().showMainScreen();
        } else {
            Timber.e("We tried to make an action on a dead activity. Check it.");
        }
    }

    private void onAuthFlowResult(AuthFlowController.AuthResult authResult) throws Exception {
        // Every result from this path is tagged as a log-in entry point.
        handleAuthResult(authResult, EntryPoint.LOG_IN);
    }

    @Override
    public boolean isAuthInProgress() {
        return authInProgress;
    }

    @Override
    public void setAuthInProgress(boolean authInProgress1) {
        authInProgress = authInProgress1;
    }

    /**
     * Acts only on shares that carry EXTRA_STREAM. An mp4 or mpeg type goes to the
     * personal-ringtone flow when the launching component's class name contains
     * "PersonalRingtoneStarter", and to the public upload flow otherwise. A missing or other type
     * shows the mp4-only message.
     */
    private void onOpenMedia(Intent intent) {
        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
            if (intent.getType() != null && (intent.getType()
                                                   .equals("video/mp4")
                    || intent.getType()
                             .equals("video/mpeg"))) {
                final ComponentName component = intent.getComponent();
                // A share without an explicit component cannot be routed by class name, so it is
                // logged and dropped.
                if (component == null) {
                    Timber.e("MainPresenter::onOpenMedia: null component");
                    return;
                }
                if (component.getClassName()
                             .contains("PersonalRingtoneStarter")) {
                    openPersonalRingtone(intent);
                } else {
                    handleShareVideo(intent);
                }
            } else {
                onNonMp4Share(intent);
            }
        }
    }

    private void openPersonalRingtone(Intent intent) {
        // The URI is handed to the presenter before its view is pushed. The event subscription
        // captures the same URI for the contact or self choice that follows.
        Uri videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        SetVideoContract.SetVideoPresenter presenter = setVideoPresenterProvider.get();
        presenter.selectImageUri(videoUri);
        getRootView().pushController((Controller) presenter.getView());
        disposables.add(presenter.getEvents()
                               .subscribe(event -> onSetVideoEvent(videoUri, event)));
    }

    private void onSetVideoEvent(Uri videoUri, SetVideoContract.SetVideoEvent event) throws Exception {
        // Choosing a friend routes the video to that contact's gallery flow, and choosing oneself
        // routes it to the own-ringtone gallery flow.
        switch (event.getType()) {
            case SELECT_FRIEND:
                showContactRingtoneGallery(event.getContact(), videoUri);
                break;
            case SELECT_CURRENT_USER:
                showGalleryForRingtone(videoUri);
                break;
            default:

        }
    }

    private void onNonMp4Share(Intent intent) {
        // The message shows before logging, and the rejected MIME type appears in the log.
        getRootView().showMessage(R.string.upload_failed_choose_mp4);
        Timber.e(
                "MainPresenter::onOpenMedia: User tried to share non-mp4 file: %s",
                intent.getType());
    }

    private void handleShareVideo(Intent intent) {
        // The public upload only starts after the storage permission is granted.
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        checkStoragePermission(imageUri);
    }

    /**
     * The order matters here. The main screen is initialised, the current channel's media is
     * fetched, and the onboarding subscription is replaced so its events now open ringtones or the
     * contact chooser. The URI listener is subscribed before handleIntent feeds the launching
     * intent's data into mediaRouter.
     */
    private void onAuthenticated() {
        initMainScreen();

        disposables.add(channelRepository.fetchMediaForChannel(channelRepository.getCurrentActiveChannel(),
                false)
                                       .subscribe(MainPresenter::ignoreChannel,
                                               Timber::i));

        if (isOnboardingRunning()) {
            onboardingDisposable.dispose();
        }
        final Disposable disposable =
                onboardingManager.getEvents()
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(this::onAuthSuccessEvent, Timber::i);
        onboardingDisposable = disposable;
        disposables.add(disposable);
        // Unlike subscribeOnboardingEvents, this uses setView rather than attach, and the view
        // must implement ScreenNavigator for the cast.
        onboardingManager.setView((ScreenNavigator) view);
        listenForMediaIntents();
        handleIntent(view.getIntent());
    }

    private void onAuthSuccessEvent(String event) throws Exception {
        switch (event) {
            // Users with matching contacts land on the ringtones tab; others are asked to pick a
            // contact first.
            case "EVENT_HAS_VYNG_CONTACTS":
                showRingtones();
                break;
            case "EVENT_DOES_NOT_HAVE_VYNG_CONTACTS":
                showContactChooser();
                break;
            default:
                Timber.e("MainPresenter::onAuthSuccess: wrong event type: %s",
                        event);
        }
    }

    private void showContactChooser() {
        final ContactsListPresenter contactsPresenter = contactsListPresenterProvider.get();
        disposables.add(contactsPresenter.getContactSelections()
                                             .subscribe(this::onContactChosen,
                                                     MainPresenter::logContactChooserError));
        // Over the ringtones screen the chooser is pushed, so back returns to ringtones. Anywhere
        // else it replaces the root.
        if (getRootView().getCurrentController() instanceof RingtonesContract.RingtonesView) {
            getRootView().pushController(contactsPresenter.getView());
        } else {
            getRootView().setRootController(contactsPresenter.getView());
        }
    }

    private void onContactChosen(Contact contact) throws Exception {
        sharedVyngtoneHelper.sendContactSelectedAnalytics(contact, "chooseContactScreen");
        // A contact that already has a channel opens its ringtone details. A contact without one
        // goes to the channel list with the CONTACT target so a video can be picked.
        if (contact.getChannel() != null) {
            showRingtonesForContact(contact);
        } else {
            showChannelsList(RingtoneTarget.CONTACT, contact);
        }
    }

    private static void logContactChooserError(Throwable throwable) throws Exception {
        Timber.d(throwable,
                "MainPresenter::showContactChooseScreen: ");
    }

    private void initMainScreen() {
        // The first-auth flag is cleared before registering, so the installation registration runs
        // once per install even if later steps fail.
        if (preferences.isFirstAuth()) {
            Timber.d("First launch!");
            preferences.setIsFirstAuth(false);
            deviceManager.registerInstallation();
        }
        refreshSharedRingtones();
        // Channel and profile reload runs on the computation scheduler so the repository calls
        // stay off the main thread.
        disposables.add(fetchProfileSingle()
                              .subscribeOn(schedulerProvider.getComputationScheduler())
                              .subscribe());
        scheduleCallInfoDump();
        // The doze prompt is gated by remote config, and checkDozeWhitelist applies its own
        // once-only rule.
        if (remoteConfig.getBoolean("ask_for_doze_whitelist")) checkDozeWhitelist();
        ringerManager.applyDefaultRingtone();
        if (remoteConfig.getBoolean("is_shared_ringtones_enabled")) sharedVyngtoneHelper.loadNewSharedRingtones();
    }

    private void checkDozeWhitelist() {
        // Battery-optimization whitelisting only exists from Marshmallow, so earlier versions
        // return at once.
        if (!deviceInfo.isAtLeastMarshmallow()) return;

        final long lastDozeCheck = preferences.getLastDozeWhitelistAsk();
        // A stored 0 means the user has never been asked. After one answer the timestamp is set
        // and the prompt never returns.
        if (lastDozeCheck == 0) {
            final String packageName = context.getPackageName();
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(packageName)) {
                final Intent whitelistIntent = new Intent();
                whitelistIntent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                whitelistIntent.setData(Uri.parse("package:" + packageName));

                // The system dialog's result code is not used; the whitelist state is re-read from
                // PowerManager after the dialog closes.
                disposables.add(router.startForResult(whitelistIntent)
                                    .map(result -> checkBatteryWhitelistResult(powerManager,
                                            packageName,
                                            result))
                                    .subscribe(MainPresenter::logDozeWhitelistResult,
                                            MainPresenter::logDozeError));
            }
        }
    }

    private Boolean checkBatteryWhitelistResult(
            PowerManager powerManager,
            String packageName, ActivityNavigator.ActivityResult result) throws Exception {
        // The timestamp is saved whatever the user chose, and the event name ends in "allowed" or
        // "denied".
        final boolean isInWhitelist = powerManager.isIgnoringBatteryOptimizations(packageName);
        preferences.setLastDozeWhitelistAsk(System.currentTimeMillis());
        tracker.logEvent("doze_mode_whitelist_" + (isInWhitelist
                ? "allowed" : "denied"));
        return isInWhitelist;
    }

    private static void logDozeWhitelistResult(Boolean result) throws Exception {
        Timber.i("Were we added to the doze mode whitelist?: %b", result);
    }

    private static void logDozeError(Throwable error) throws Exception {
        Timber.d(error,
                "MainPresenter::checkForDozeWhitelist: error!");
    }

    /**
     * The raw Single is subscribed without a result or error handler, so only the side effects of
     * reloadChannelsAndProfile matter.
     */
    private Single fetchProfileSingle() {
        return Single.fromCallable(this::reloadChannelsAndProfile);
    }

    private Boolean reloadChannelsAndProfile() throws Exception {
        // Local reload, server update and username fetch run in this order on the calling thread.
        // The true result is never read.
        channelRepository.reloadChannels();
        channelRepository.updateChannelsFromServer();
        fetchUsername();
        return true;
    }

    private void refreshSharedRingtones() {
        // Delegates to the gallery sync scheduler, which was injected under the name
        // customRingtoneSync.
        customRingtoneSync.startGallerySync();
    }

    private void fetchUsername() {
        // The network call is made only when no username is cached. The result is observed on the
        // main thread before being stored.
        if (usernameRepository.getUsername() == null) {
            disposables.add(usernameRepository.fetchUsername()
                                            .subscribeOn(schedulerProvider.getIoScheduler())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(this::onProfileLoaded,
                                                    Timber::i));
        }
    }

    private void onProfileLoaded(ProfileApiResponse response) throws Exception {
        // A missing username in the response keeps the cache empty, but channels are still
        // reloaded.
        if (response.getUsername() != null) {
            usernameRepository.setUsername(response.getUsername());
        }
        channelRepository.reloadChannels();
    }

    private void scheduleCallInfoDump() {
        // One day is 86400 seconds and the margin 600, so the execution window runs from 85800 to
        // 87000 seconds.
        int cronInterval = (int) TimeUnit.DAYS.toSeconds(1);
        int margin = (int) TimeUnit.MINUTES.toSeconds(10);
        jobScheduler.b(jobScheduler.a()
                                   .a(CallInfoJobService.class)
                                   .a("CALL_INFO_DUMP_SERVICE_TAG")
                                   .b(true)
                                   .a(2)
                                   .a(false)
                                   .a(Trigger.executionWindow(
                                           cronInterval - margin,
                                           cronInterval + margin))
                                   .j());
    }

    private void showVideosList() {
        // BOTH with no contact is the plain videos tab used by navigation, uploads and deep links.
        showChannelsList(RingtoneTarget.BOTH, null);
    }

    private void showChannelsList(RingtoneTarget target, Contact contact) {
        Timber.d("Show channels list");
        // Returns early when the channel list is already current, so repeated taps do not stack
        // copies.
        if (view.getCurrentController() instanceof ChannelListContract.View2) return;

        view.selectNavigationItem(R.id.action_channels);
        analytics.showSettings();
        analytics.show();
        analytics.showSearchItem();
        // A new presenter replaces channelsScreen each time. Its target and contact must be set
        // before its view is pushed.
        channelsScreen = channelListProvider.get();
        channelsScreen.setVideoSource(target);
        channelsScreen.selectContact(contact);
        showBottomNavigation();
        disposables.add(channelsScreen
                .getEvents()
                .doOnNext(this::onChannelListAction)
                .subscribe(MainPresenter::ignoreChannelAction, MainPresenter::logVideosListError));
        view.pushController((Controller) channelsScreen.getView());
        // Consumes the flag from markPendingVideosRefresh, so the custom-ringtone check runs at
        // most once per default-channel load.
        if (pendingVideosRefresh) {
            customRingtoneMigrator.checkCustomRingtones();
        }
        pendingVideosRefresh = false;
    }

    private static void logVideosListError(Throwable throwable) throws Exception {
        Timber.d(throwable,
                "MainPresenter::showVideosList: ");
    }

    private void onChannelListAction(ChannelListContract.ChannelListAction channelListAction) {
        switch (channelListAction.getType()) {
            case HIDE_NAVIGATION:
                setBottomNavVisible(true);
                break;
            case SHOW_NAVIGATION:
                showBottomNavigation();
                break;
            case CHANNEL_TAG_CLICKED:
                showChannelTag(channelListAction.getText());
                break;
            // The local video goes to the contact's gallery flow, then the channel list presenter
            // is stopped and forgotten.
            case SET_LOCAL_VIDEO_AS_SHARED_RINGTONE:
                showContactRingtoneGallery(channelListAction.getContact(),
                        channelListAction.getUri());
                clearChannelsScreen();
                break;
            // The contact's ringtone details open, and the channel list presenter is stopped
            // because the user leaves it.
            case VIDEO_SET_TO_CONTACT:
                hideFabIfNeeded();
                showRingtonesForContact(channelListAction.getContact());
                clearChannelsScreen();
                break;
            case FAB_MENU_UPLOAD_VIDEO:
                openGalleryUpload();
                break;
            case MY_RINGTONE_SELECTED:
                analytics.collapseSearch();
                showRingtones();
                break;
            case NEW_CHANNEL_SET:
                // A new channel was applied, so the splash covering the list is dismissed.
                view.dismissSplash();
                break;
            case SEARCH_VIDEO_CLICKED:
                // Search always opens with an empty query for the contact carried by the action.
                showSearchScreen("", channelListAction.getContact(), RingtoneTarget.CONTACT);
                break;
            default:
        }
    }

    private void showChannelTag(String tag) {
        String query = tag;
        // A tag starting with '@' is searched as is, and any other tag loses its first character,
        // so "#dance" becomes "dance". The tag must be non-empty or charAt throws.
        if (tag.charAt(0) != '@') {
            query = tag.substring(1);
        }
        showSearchWithQuery(query);
    }

    private void clearChannelsScreen() {
        // Stopping the presenter before dropping the reference lets it release its own
        // subscriptions.
        if (channelsScreen != null) {
            channelsScreen.stop();
            channelsScreen = null;
        }
    }

    private void showTellFriend() {
        Timber.d("Show tell a friend");
        // A repeated tap on the share tab returns early instead of rebuilding the screen.
        if (view.getCurrentController() instanceof TellFriendController) return;

        view.selectNavigationItem(R.id.action_share);
        analytics.collapseSearch();
        analytics.showSearchItem();
        final TellFriendPresenter presenter = tellFriendPresenterProvider.get();
        view.setRootController(presenter.getView());
    }

    private void showRingtones() {
        showRingtonesForContact((Contact) null);
    }

    private void showRingtonesForContact(Contact contact) {
        // At most one ringtones screen exists. While it lives, a non-null contact only opens its
        // details, and a null contact does nothing.
        if (ringtonesScreen != null) {
            if (contact != null) {
                ringtonesScreen.openRingtoneDetails(contact);
            }
            return;
        }
        view.selectNavigationItem(R.id.action_ringtones);
        ringtonesScreen = ringtonesPresenterProvider.get();
        // doFinally clears the field when the event stream ends, which lets a later call create a
        // fresh screen.
        disposables.add(ringtonesScreen
                .getEvents()
                .doOnNext(this::onRingtonesAction)
                .doFinally(this::onRingtonesClosed)
                .subscribe(MainPresenter::ignoreRingtonesEvent, MainPresenter::logRingtonesError));
        // The contact is set before the view becomes root, so the screen can open its details once
        // shown.
        ringtonesScreen.setPendingContact(contact);
        view.setRootController((Controller) ringtonesScreen.getView());
    }

    private void onRingtonesAction(RingtoneEvent event) throws Exception {
        // The target follows the event's contact. An event with a contact targets CONTACT, so
        // gallery and record events open that contact's gallery, and one without targets the
        // user's own ringtone.
        RingtoneTarget target = event.getContact() != null ? RingtoneTarget.CONTACT : RingtoneTarget.MY_RINGTONE;
        switch (event.getType()) {
            case RINGTONE_FROM_GALLERY:
                if (target.equals(RingtoneTarget.MY_RINGTONE)) {
                    showGalleryForRingtone(event.getRingtoneUri());
                } else {
                    showContactRingtoneGallery(event.getContact(), event.getRingtoneUri());
                }
                break;
            case RINGTONE_RECORD:
                if (target.equals(RingtoneTarget.MY_RINGTONE)) {
                    showGalleryForRingtone(event.getRingtoneUri());
                } else {
                    showContactRingtoneGallery(event.getContact(), event.getRingtoneUri());
                }
                break;
            case RINGTONE_VIDEOS:
                showChannelsList(target, event.getContact());
                break;
            case RINGTONE_SEARCH:
                showSearchScreen("", event.getContact(), target);
                break;
            case CREATE:
                showContactChooser();
                break;
            default:

        }
    }

    private void onRingtonesClosed() throws Exception {
        // Called from doFinally, so a closed ringtones screen is never reused by
        // showRingtonesForContact.
        ringtonesScreen = null;
    }

    private static void logRingtonesError(Throwable error) throws Exception {
        Timber.d(error,
                "MainPresenter::showRingtonesScreen: ");
    }

    private void openMediaFromLink(String mediaId) {
        // The media is looked up locally in the public videos channel first and fetched from the
        // server only on a miss. The whole callable runs on the io scheduler, so blockingFirst
        // never blocks the main thread.
        disposables.add(Single.fromCallable(() -> {
            Media media = mediaLookup.findByServerUidInChannel(mediaId,
                    channelRepository.getMyPublicVideosChannel());
            return media == null ? ((MediaApiResponse) channelRepository.getMediaFromServer(mediaId)
                                                                        .blockingFirst())
                                                    .getMedia() : media;
        })
                                    .subscribeOn(schedulerProvider.getIoScheduler())
                                    .doOnSubscribe(this::showShareLoading)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally(this::hideLoadingState)
                                    .subscribe(this::showShareScreen, Timber::i));
    }

    private void showShareLoading(Disposable d) throws Exception {
        // Runs when the chain is subscribed, before the lookup starts. shareScreen is therefore
        // set by the time showShareScreen uses it.
        view.clearBackStack();
        shareScreen = sharePresenterProvider.get();
    }

    private void hideLoadingState() throws Exception {
        // view may already be null after stop(), so the main screen is only shown when it still
        // exists.
        if (view != null) {
            view.showMainScreen();
        }
    }

    private void showShareScreen(Media m) {
        // The media must be set before the view is shown as an overlay with fade transitions in
        // both directions.
        shareScreen.setMedia(m);
        disposables.add(shareScreen
                .getEvents()
                .doOnNext(shareEvent -> onShareEvent(m, shareEvent))
                .subscribe(MainPresenter::ignoreShareEvent, Timber::i));
        RouterTransaction shareRouter = RouterTransaction.with((Controller) shareScreen.getView());
        uiUtils.showOverlay(shareRouter.pushChangeHandler(new FadeChangeHandler(false))
                                           .popChangeHandler(new FadeChangeHandler()));
    }

    private void onShareEvent(Media m, ShareContract.ShareEvent event) throws Exception {
        switch (event.getOutcome()) {
            case SHARE_SUCCESS:
                uiUtils.popOverlay();
                shareScreen = null;
                break;
            case SHARE_MAYBE_LATER_CLICKED:
                if (!isVideosTabHidden()) {
                    final Channel channel = channelRepository.getMyPublicVideosChannel();

                    if (channel != null) {
                        // Queues a URI for the list, for example channel "c1" and media "m9" give
                        // "channel_media/c1/m9". It is skipped when the user has no public videos
                        // channel, but the list still opens.
                        Uri uri = Uri.parse(String.format("channel_media/%s/%s",
                                channel.getServerUid(),
                                m.getServerUid()));
                        mediaRouter.addUri(uri);
                    }
                    showVideosList();
                }
                break;
            case SHARE_STOPPED_WITHOUT_SHARE:
                // Success and stopping without sharing both forget the presenter. Maybe-later
                // keeps it.
                shareScreen = null;
                break;
            default:

        }
    }

    private void showSearchWithQuery(String query) {
        showSearchScreen(query, null, RingtoneTarget.CONTACT);
    }

    private void showSearchScreen(String query, Contact contact, RingtoneTarget ringtoneTarget) {
        // Search is never pushed on top of itself. An open channel list is cleared first.
        if (view.getCurrentController() instanceof SearchContract.SearchView2) return;
        if (view.getCurrentController() instanceof ChannelListContract.View2) {
            ((ChannelListContract.View2) view.getCurrentController()).clearChannels();
        }
        // The presenter and its subscription are created only when no search screen exists. The
        // lambda captures the query from that first call, and later calls reuse the same
        // presenter.
        if (searchScreen == null) {
            searchScreen = searchPresenterProvider.get();
            disposables.add(searchScreen
                    .getEvents()
                    .doOnNext(homeSearchViewEvent -> onHomeSearchEvent(query, homeSearchViewEvent))
                    .doFinally(this::onSearchClosed)
                    .subscribe(MainPresenter::ignoreHomeSearchEvent, MainPresenter::logSearchError));
        }
        // Contact and display mode are set on every call, including when the presenter is reused.
        searchScreen.setContact(contact);
        searchScreen.setDisplayMode(ringtoneTarget);
        analytics.hideSettings();
        setBottomNavVisible(false);

        view.pushController((Controller) searchScreen.getView());
    }

    private void onHomeSearchEvent(String query, SearchContract.SearchEvent e) throws Exception {
        switch (e.getType()) {
            case NEW_CHANNEL_SET:
                // Handles a new channel the same way as the channel list does: the splash is
                // dismissed.
                view.dismissSplash();
                break;
            case VIDEO_SET_TO_CONTACT:
                // For a video set to a contact, search is left first, then the channel list is
                // stopped, and then the contact's ringtone details open.
                hideFabIfNeeded();
                searchScreen.goBack();
                clearChannelsScreen();
                showRingtonesForContact(e.getContact());
                break;
            case MY_RINGTONE_SELECTED:
                showRingtones();
                searchScreen.goBack();
                hideFabIfNeeded();
                break;
            case PRESENTER_STARTED:
                // Once the presenter has started, the query is written into the search field with
                // its second argument set to true.
                analytics.clearSearchFocus();
                analytics.setQuery(query, true);
                break;
        }
    }

    private void onSearchClosed() throws Exception {
        // Runs from doFinally when the search stream ends. It restores the toolbar items and
        // bottom navigation that showSearchScreen hid, and forgets the presenter.
        searchScreen = null;
        channelRepository.reloadChannels();
        analytics.showSettings();
        analytics.show();
        showBottomNavigation();
        analytics.collapseSearch();
    }

    private static void logSearchError(Throwable error) throws Exception {
        Timber.e("MainPresenter::showSearchTagsScreen:");
    }

    private void hideFabIfNeeded() {
        // && binds tighter than ||, so search collapses on the channel list always, and on the
        // ringtones screen only when the feature flag is on.
        if (view.getCurrentController() instanceof ChannelListContract.View2
                || view.getCurrentController() instanceof RingtonesContract.RingtonesView
                && featureFlags.isEnabled("updated_channellist_enabled")) {
            analytics.collapseSearch();
        }
    }

    private void checkStoragePermission(Uri uri) {
        // The permission result decides between the gallery and an error toast.
        disposables.add(permissionsHelper.requestPermission("android.permission.READ_EXTERNAL_STORAGE")
                      .subscribe(granted -> onStoragePermission(uri, granted)));
    }

    private void onStoragePermission(Uri uri, Boolean granted) throws Exception {
        if (granted) {
            showGalleryWithUri(uri);
        } else {
            toastUtils.showErrorToast(R.string.vyng_needs_access_to_your_media);
        }
    }

    private void showGalleryWithUri(Uri uri) {
        // filter lets only true results through. A false result completes without any navigation
        // or message.
        disposables.add(galleryManager.openGalleryWithUri(new PublicVideoTarget(), uri)
                .filter(resultWrapper -> resultWrapper)
                                    .subscribe(b -> showMyPublicChannelAfterUpload(b),
                                            error -> logGalleryUploadError(error)));
    }

    private void showMyPublicChannelAfterUpload(Boolean b) throws Exception {
        // A successful upload queues the user's public channel URI, "channel/<uid>", and opens the
        // videos list.
        Channel channel = channelRepository.getMyPublicVideosChannel();
        if (channel != null) {
            mediaRouter.addUri(Uri.parse("channel/" + channel.getServerUid()));
            showVideosList();
        } else {
            Timber.e("MainPresenter::showGalleryWithUri: Channel should not be null here");
        }
    }

    private void logGalleryUploadError(Throwable e) throws Exception {
        Timber.d(e,
                "MainPresenter::showGalleryScreenToMyPublicChannel: error!");
        // IllegalArgumentException is shown as file-not-found; every other error asks the user to
        // try again.
        if (e instanceof IllegalArgumentException) {
            getRootView().showMessage(R.string.file_not_found);
        } else {
            getRootView().showMessage(R.string.try_again);
        }
    }

    private void openGalleryUpload() {
        // Same permission request as checkStoragePermission, but without a URI the gallery opens
        // as a picker.
        disposables.add(permissionsHelper.requestPermission("android.permission.READ_EXTERNAL_STORAGE")
                      .subscribe(this::onGalleryPermission, Timber::i));
    }

    private void onGalleryPermission(Boolean granted) throws Exception {
        if (granted) {
            openGalleryForChannel();
        } else {
            toastUtils.showErrorToast(R.string.vyng_needs_access_to_your_media);
        }
    }

    private void openGalleryForChannel() {
        disposables.add(galleryManager.openGallery(new PublicVideoTarget())
                                    .filter(resultWrapper -> resultWrapper)
                                    .subscribe(this::showMyPublicChannel,
                                            this::logGalleryScreenError));
    }

    private void showMyPublicChannel(Boolean b) throws Exception {
        // A missing public channel leaves the user on the current screen without a message.
        Channel channel = channelRepository.getMyPublicVideosChannel();

        if (channel != null) {
            mediaRouter.addUri(Uri.parse("channel/" + channel.getServerUid()));
            showVideosList();
        }
    }

    private void logGalleryScreenError(final Throwable e) throws Exception {
        Timber.d(e,
                "MainPresenter::showGalleryScreenToMyPublicChannel: error!");
        if (e instanceof IllegalArgumentException) {
            getRootView().showMessage(R.string.file_not_found);
        } else {
            getRootView().showMessage(R.string.try_again);
        }
    }

    private void showGalleryForRingtone(Uri uri) {
        SetRingtoneTarget target = new SetRingtoneTarget();
        // A null URI opens the gallery picker; a non-null one opens the gallery on that video.
        Single<Boolean> single = uri == null ? galleryManager.openGallery(target) :
                galleryManager.openGalleryWithUri(target, uri);

        disposables.add(single
                .filter(resultWrapper -> resultWrapper)
                .subscribe(MainPresenter::ignoreBoolean,
                        e -> showGalleryErrorDialog(e)));
    }

    private void showGalleryErrorDialog(Throwable e) throws Exception {
        if (e instanceof IllegalArgumentException) {
            getRootView().showMessage(R.string.file_not_found);
        } else {
            getRootView().showMessage(R.string.try_again);
        }
    }

    private void showContactRingtoneGallery(final Contact contact, Uri uri) {
        // A contact without a formatted phone cannot be targeted, so the flow stops after logging.
        if (TextUtils.isEmpty(contact.getFormattedPhone())) {
            Timber.e("MainPresenter::showGalleryScreenToContactRingtone: Contact phone is empty %s",
                    contact.toString());
            return;
        }
        Single<Boolean> single;
        ContactRingtoneTarget target = new ContactRingtoneTarget(contact.getFormattedPhone());
        single = uri == null ? galleryManager.openGallery(target) : galleryManager.openGalleryWithUri(target, uri);
        disposables.add(single
                .filter(resultWrapper -> resultWrapper)
                                    .subscribe(success -> {
                                                applyContactRingtone(contact, success);
                                            },
                                            e -> showContactGalleryError(e)));
    }

    private void applyContactRingtone(Contact contact, Boolean success) throws Exception {
        // The contact is fetched again, by id and then by phone, to get its updated record. If
        // both lookups fail, null opens the ringtones screen without details.
        Contact c = contactManager.findContact(contact.getId());
        if (c == null) c = contactManager.findContact(contact.getFormattedPhone());
        showRingtonesForContact(c);
    }

    private void showContactGalleryError(Throwable e) throws Exception {
        if (e instanceof IllegalArgumentException) {
            getRootView().showMessage(R.string.file_not_found);
        } else {
            getRootView().showMessage(R.string.try_again);
        }
    }

    private void showLawDocument(String documentType) {
        // The document type, "privacy" or "terms" in this class, must be set before the view is
        // pushed over the current screen.
        PrivacyAndTermsContract.Presenter presenter = privacyPresenterProvider.get();
        presenter.setDocumentType(documentType);
        view.pushController((Controller) presenter.getView());
    }

    /**
     * Used only by refreshSharedRingtones to start the gallery sync.
     */
    private GallerySyncScheduler customRingtoneSync;

    /**
     * Only stores its arguments. Several of them are kept in fields that no method of this class
     * reads. Subscriptions start in start().
     */
    public MainPresenter(MainContract.View view,
            Context context,
            com.zalvelin.android.search.SearchContract.SearchPresenter analytics,
            DeviceInstallManager deviceManager,
            AuthFlowController authManager,
            Provider<IntroContract.Presenter> introPresenterProvider,
            Provider<PrivacyAndTermsContract.Presenter> privacyPresenterProvider,
            Provider<PermissionsContract.Presenter> permissionsPresenterProvider,
            Provider<PermissionsDialerPresenter> dialerPermissionsProvider,
            Provider<ChannelListContract.Presenter> channelListControllerProvider,
            Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenterProvider,
            Provider<ChannelListController2> iChannelListControllerProvider,
            Provider<TikTokSearchChannelController> iTikTokSearchController,
            Provider<SetVideoContract.SetVideoPresenter> setVideoPresenterProvider,
            PermissionsHelper permissionsHelper,
            AppPreferencesModel preferences,
            ChannelDataRepository channelRepository,
            AuthSessionStore userSession,
            AnalyticsTracker tracker,
            UiUtils uiUtils,
            DeviceInfo deviceInfo,
            ActivityNavigator router,
            Provider<SearchContract.Presenter> homeSearchControllerProvider,
            ShareManager shareManager,
            CustomRingtoneMigrator customRingtoneMigrator,
            RingerManager ringerManager,
            UriRouter mediaRouter,
            NetworkChecker networkChecker,
            FeatureFlags featureFlags,
            RemoteConfig remoteConfig,
            Provider<RingtonesContract.RingtonesPresenter> ringtonesPresenterProvider,
            Provider<ShareContract.Presenter> sharePresenterProvider,
            MediaRepository mediaLookup,
            SharedVyngtoneHelper sharedVyngtoneHelper,
            Provider<TellFriendPresenter> tellFriendPresenterProvider,
            FabNavigator fabNavigator,
            UsernameRepository usernameRepository,
            FirebaseJobDispatcher jobScheduler,
            AppConfig appConfig,
            GalleryManager galleryManager,
            VyngtoneHelper vyngtoneHelper,
            GallerySyncScheduler customRingtoneSync,
            SchedulerProvider schedulerProvider,
            ContactManager contactManager,
            OnboardingManager onboardingManager,
            ContactSyncManager contactSyncManager,
            ToastUtils toastUtils,
            Provider<ContactsListPresenter> contactsListPresenterProvider,
            EventTracker eventTracker,
            PublicChannelUploader publicChannelUploader) {

        this.view = view;
        this.context = context;
        this.analytics = analytics;
        this.deviceManager = deviceManager;
        this.authManager = authManager;

        this.introPresenterProvider = introPresenterProvider;
        this.privacyPresenterProvider = privacyPresenterProvider;
        this.permissionsPresenterProvider = permissionsPresenterProvider;
        this.dialerPermissionsProvider = dialerPermissionsProvider;
        this.channelListProvider = channelListControllerProvider;
        this.channelDetailsProvider = channelDetailsPresenterProvider;
        this.channelListControllerProvider = iChannelListControllerProvider;
        this.tikTokControllerProvider = iTikTokSearchController;
        this.permissionsHelper = permissionsHelper;
        this.preferences = preferences;
        this.channelRepository = channelRepository;
        this.userSession = userSession;
        this.tracker = tracker;
        this.uiUtils = uiUtils;
        this.deviceInfo = deviceInfo;
        this.router = router;
        this.searchPresenterProvider = homeSearchControllerProvider;
        this.shareManager = shareManager;
        this.customRingtoneMigrator = customRingtoneMigrator;
        this.ringerManager = ringerManager;
        this.mediaRouter = mediaRouter;
        this.networkChecker = networkChecker;
        this.featureFlags = featureFlags;
        this.remoteConfig = remoteConfig;
        this.ringtonesPresenterProvider = ringtonesPresenterProvider;
        this.sharePresenterProvider = sharePresenterProvider;
        this.mediaLookup = mediaLookup;
        this.fabNavigator = fabNavigator;
        this.sharedVyngtoneHelper = sharedVyngtoneHelper;
        this.tellFriendPresenterProvider = tellFriendPresenterProvider;
        this.usernameRepository = usernameRepository;
        this.jobScheduler = jobScheduler;
        this.appConfig = appConfig;
        this.galleryManager = galleryManager;
        this.vyngtoneHelper = vyngtoneHelper;
        this.customRingtoneSync = customRingtoneSync;
        this.schedulerProvider = schedulerProvider;
        this.contactManager = contactManager;
        this.onboardingManager = onboardingManager;
        this.contactSyncManager = contactSyncManager;
        this.toastUtils = toastUtils;
        this.contactsListPresenterProvider = contactsListPresenterProvider;
        this.eventTracker = eventTracker;
        this.setVideoPresenterProvider = setVideoPresenterProvider;
        this.publicChannelUploader = publicChannelUploader;
    }

    @Override
    public BaseView getView() {
        // The contract's view is the activity view passed to the constructor. It is null after
        // stop().
        return getRootView();
    }

    /**
     * Passed to handleAuthResult, which does not branch on it.
     */
    enum EntryPoint {LOG_IN, GALLERY}

    private Context context;
    private MainContract.View view;
    private com.zalvelin.android.search.SearchContract.SearchPresenter analytics;
    private DeviceInstallManager deviceManager;
    private AuthFlowController authManager;
    private AuthSessionStore userSession;
    /**
     * The current channel list presenter. It is null when none is tracked; clearChannelsScreen
     * nulls it and the channel list and other-channel menu flows replace it.
     */
    private ChannelListContract.Presenter channelsScreen;
    private ChannelDataRepository channelRepository;
    private AnalyticsTracker tracker;
    private PermissionsHelper permissionsHelper;
    /**
     * Non-null only while a search stream is alive; onSearchClosed resets it.
     */
    private SearchContract.Presenter searchScreen;
    /**
     * Non-null only while a ringtones stream is alive; onRingtonesClosed resets it.
     */
    private RingtonesContract.RingtonesPresenter ringtonesScreen;
    private ShareManager shareManager;
    private CustomRingtoneMigrator customRingtoneMigrator;
    private RingerManager ringerManager;
    private UriRouter mediaRouter;
    private NetworkChecker networkChecker;
    private boolean authInProgress = false;
    /**
     * Set by showShareLoading before the lookup and cleared by share outcomes.
     */
    private ShareContract.Presenter shareScreen;
    private MediaRepository mediaLookup;
    private FabNavigator fabNavigator;
    private SharedVyngtoneHelper sharedVyngtoneHelper;
    /**
     * Tracks only the current intro subscription; it is null once Get Started is clicked.
     */
    private Disposable introDisposable;
    /**
     * Owns every subscription kept by this presenter. stop() clears it, but a few fire-and-forget
     * subscriptions are never added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reassigned by both the onboarding and authenticated flows; each new one ends the previous
     * subscription first.
     */
    private Disposable onboardingDisposable;
    private AppPreferencesModel preferences;
    private Provider<IntroContract.Presenter> introPresenterProvider;
    private Provider<PrivacyAndTermsContract.Presenter> privacyPresenterProvider;
    private Provider<PermissionsContract.Presenter> permissionsPresenterProvider;
    private Provider<PermissionsDialerPresenter> dialerPermissionsProvider;
    private Provider<ChannelListContract.Presenter> channelListProvider;
    private Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider;
    private Provider<ChannelListController2> channelListControllerProvider;
    private Provider<TikTokSearchChannelController> tikTokControllerProvider;
    private Provider<SearchContract.Presenter> searchPresenterProvider;
    private Provider<RingtonesContract.RingtonesPresenter> ringtonesPresenterProvider;
    private Provider<ShareContract.Presenter> sharePresenterProvider;
    private Provider<TellFriendPresenter> tellFriendPresenterProvider;
    private Provider<ContactsListPresenter> contactsListPresenterProvider;
    private FeatureFlags featureFlags;
    private UiUtils uiUtils;
    private DeviceInfo deviceInfo;
    private ActivityNavigator router;
    private RemoteConfig remoteConfig;
    private UsernameRepository usernameRepository;
    private FirebaseJobDispatcher jobScheduler;
    private AppConfig appConfig;
    private GalleryManager galleryManager;
    private VyngtoneHelper vyngtoneHelper;
    private SchedulerProvider schedulerProvider;
    private ContactManager contactManager;
    private OnboardingManager onboardingManager;
    private ContactSyncManager contactSyncManager;
    private ToastUtils toastUtils;
    private EventTracker eventTracker;
    /**
     * Set when a default channel is chosen and read once by showChannelsList.
     */
    private boolean pendingVideosRefresh = false;
    private Provider<SetVideoContract.SetVideoPresenter> setVideoPresenterProvider;
    private PublicChannelUploader publicChannelUploader;

    public MainContract.View getRootView() {
        return view;
    }

    public void setBottomNavVisible(boolean visible) {
        view.setBottomNavVisible(visible);
    }

    public void showBottomNavigation() {
        view.showBottomNavigation();
    }

    /**
     * Left empty; navigation events arrive through onMenuItemSelected.
     */
    @Override
    public void initBottomNavigation(BottomNavigationView navigationView) {

    }

    @Override
    public void onMenuItemSelected(MenuEvent event) {
        // Only plain clicks are handled; every other menu event type is ignored.
        if (event.getType() != MenuEvent.EventType.ITEM_CLICKED) return;

        switch (event.getItemId()) {
            case R.id.action_channels:
                // Tapping the active channels tab scrolls the list to the top instead of pushing a
                // new one.
                if (view.getCurrentController() instanceof ChannelListContract.View2) {
                    ((ChannelListContract.View2) view.getCurrentController()).scrollToTop();
                } else {
                    showVideosList();
                }
                break;
            case R.id.action_ringtones:
                // Tapping ringtones while the screen exists does nothing, so its state and back
                // stack are kept.
                if (ringtonesScreen == null) {
                    showRingtones();
                }
                break;
            case R.id.action_share:
                showTellFriend();
                break;
            case R.id.action_tiktok_channel:
                showTikTokChannel();
                break;
            default:
                break;
        }
    }

    private void showTikTokChannel() {
        // The other-channel controller replaces channelsScreen with the BOTH target. There is no
        // check for the current controller, so each selection pushes a new copy.
        channelsScreen = tikTokControllerProvider.get();
        channelsScreen.setVideoSource(RingtoneTarget.BOTH);
        disposables.add(channelsScreen
                .getEvents()
                .doOnNext(this::onChannelListAction)
                .subscribe(MainPresenter::ignoreChannelAction, MainPresenter::logVideosListError));
        view.pushController((Controller) channelsScreen.getView());
    }

    @Override
    public void handleIntent(Intent intent) {
        // A share intent goes to the media flow. Any other intent with data is queued in
        // mediaRouter, tracked as a push first when it carries an item category.
        if ("android.intent.action.SEND".equals(intent.getAction())) {
            onOpenMedia(intent);
        } else if (intent.getData() != null) {
            if (intent.getStringExtra("item_category") != null) trackPushNotification(
                    intent);
            Timber.i("Opening MainScreen with intent: %s",
                    intent.getData());
            mediaRouter.addUri(intent.getData());
        }
    }

    private void trackPushNotification(Intent intent) {
        String param = intent.getStringExtra("item_category");
        Bundle bundle = new Bundle();
        // The category is passed on as a single parameter of the push event.
        bundle.putString("item_category", param);
        tracker.logEventWithParams("push_notification_pressed", bundle);
    }

    private void listenForMediaIntents() {
        // Each URI emitted by mediaRouter is handled on the main thread. The router's pending
        // match, not the URI's text, picks the route.
        disposables.add(mediaRouter.getUriSubject()
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .doOnNext(this::handleDeepLink)
                                 .subscribe(MainPresenter::ignoreUri, Timber::i));
    }

    /**
     * Patterns are tested in order, and the first match wins. Share and contacts links are
     * consumed, close any overlay, and act after a one-second delay on the main thread. Channel
     * and user-media links open the videos list, and are consumed only when the tab is hidden.
     * set_global is consumed with no other effect.
     */
    private void handleDeepLink(Uri uri) throws Exception {
        if (mediaRouter.hasMatch("share/{mediaId}")) {
            mediaRouter.consumeMatch("share/{mediaId}");
            uiUtils.popOverlay();
            // The delayed subscription is not added to disposables, so it still fires after
            // stop().
            Observable.just(true)
                      .delay(1000, TimeUnit.MILLISECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnNext(aLong -> openMediaFromUri(uri, aLong))
                      .subscribe();
        } else if (mediaRouter.hasMatch("contacts/{phoneNumber}")) {
            mediaRouter.consumeMatch("contacts/{phoneNumber}");
            uiUtils.popOverlay();
            Observable.just(true)
                      .delay(1000, TimeUnit.MILLISECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnNext(aLong -> openRingtonesFromUri(uri, aLong))
                      .subscribe();
        } else if (mediaRouter.hasMatch("set_global")) {
            mediaRouter.consumeMatch("set_global");
        } else if (mediaRouter.hasMatch("channel/{channelId}") || mediaRouter.hasMatch(
                "@{username}/{mediaId}")) {
            if (!isVideosTabHidden()) {
                showVideosList();
            } else {
                mediaRouter.consumeMatch("@{username}/{mediaId}");
            }
        } else if (mediaRouter.hasMatch("socialSync")) {
            if (!isVideosTabHidden()) {
                showVideosList();
            } else {
                mediaRouter.consumeMatch("socialSync");
            }
        }
    }

    private void openMediaFromUri(Uri uri, Boolean aLong) throws Exception {
        // The last path segment is the media id, so "share/abc" opens media "abc".
        final String mediaId = uri.getLastPathSegment();
        openMediaFromLink(mediaId);
    }

    private void openRingtonesFromUri(Uri uri, Boolean aLong) throws Exception {
        // The phone number segment is read but not used; only the ringtones tab is selected.
        uri.getLastPathSegment();
        view.selectNavigationItem(R.id.action_ringtones);
    }

    /**
     * flatMapIterable needs an Iterable function, so the list is returned unchanged.
     */
    private static Iterable<Channel> toIterable(List<Channel> s) throws Exception {
        return s;
    }

    /**
     * Empty consumers for streams whose work happens in doOnNext; each keeps a typed subscribe
     * call.
     */
    private static void ignoreShareEvent(ShareContract.ShareEvent shareEvent) throws Exception {
    }

    private static void ignoreRingtonesEvent(RingtoneEvent s) throws Exception {
    }

    private static void ignoreHomeSearchEvent(SearchContract.SearchEvent homeSearchViewEvent) throws Exception {
    }

    private static void ignoreChannel(Channel channel) throws Exception {
    }

    private static void ignoreDialogAction(UiUtils.DialogAction dialogButton) throws Exception {

    }

    private static void ignoreChannelAction(ChannelListContract.ChannelListAction channelListAction) throws Exception {
    }

    private static void ignoreBoolean(final Boolean aBoolean) throws Exception {
    }

    private static void ignoreUri(final Uri uri) throws Exception {
    }

    private static void ignorePermissionsAction(String s) throws Exception {
    }

    private static void ignoreDialerPermissionsAction(String s) throws Exception {
    }

    private static void ignoreIntroAction(String s) throws Exception {
    }
}
