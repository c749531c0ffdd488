/*
 * Drives the ringtone details view for an optional contact and an optional channel, which
 * setContact and setChannel must supply before start. start reads the connection state, shows the
 * contact, then subscribes to media fetches, new-media batches, call events, gallery removals and
 * contact updates, all collected in one CompositeDisposable that stop clears before it closes the
 * event subject. The shared flags offline, inCall, noMedia and isCurrentMediaShown, together with
 * the channel's media list, decide whether videos, the current-ringtone banner, the empty state or
 * the offline state is shown. Reconnect handling keeps a separate connection-state subscription,
 * and the share flow chains link creation, dialog dismissal and an SMS invite.
 */
package com.zalvelin.android.home.ringtones.details;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.details.a.MediaFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendContract;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.home.ringtones.details.invite.InviteModalContract;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract;
import com.zalvelin.android.home.ringtones.list.RingtoneEvent;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VideoException;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.VideoController;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import timber.log.Timber;

public class RingtoneDetailsPresenter implements RingtoneDetailsContract.Presenter {

    private FeatureFlags trackingManager;
    private ToastUtils resourceMessenger;
    private ContactManager contactsManager;
    private boolean resumed;
    private Channel channel;

    private RingtoneDetailsContract.View2 view;
    private TextHighlighter networkChecker;
    private PublishSubject<RingtoneEvent> events;
    private ActivityNavigator clipboardHelper;
    /**
     * Holds the subscriptions from start, setChannel, showContact, scheduleNetworkRefresh and the
     * share flow. stop clears it, which also drops the channel update listener added in
     * setChannel, so setChannel must run again before a later start to keep following channel
     * updates.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MediaFetchStrategy channelMediaRepository;
    private ChannelDataRepository channelRepository;
    private Provider<InviteModalContract.InviteModalView> invitePresenterProvider;
    private AppConfig mediaSettings;
    /**
     * Counts IOException load errors since the last reset; once it reaches 3, onLoadError shows a
     * toast instead of the error view.
     */
    private int retryCount;
    /**
     * Subscription to connection state changes, kept outside disposables, so stop does not end it;
     * only onReconnect and onSyncStopped dispose it.
     */
    private Disposable fetchDisposable;
    private SharedVyngtoneHelper vyngToneManager;
    private AndroidHelper accountManager;
    private Provider<FullScreenCallTestPresenter> fullscreenPresenterProvider;
    private ConnectionMonitor networkState;
    private CustomTabsLauncher notifier;
    /**
     * Last list passed to onMediaListUpdated, null until the first fetch result arrives;
     * removeMediaByUid edits it in place.
     */
    private List<Media> medias;
    /**
     * When true, videos are not shown, the first media is not loaded automatically, and load
     * errors show no error view.
     */
    private boolean offline = false;
    /**
     * True between CALL_STARTED and CALL_FINISHED events; while set, shouldShowVideos returns
     * false.
     */
    private boolean inCall = false;
    /**
     * True when there was no channel at start or the last media list was empty; passed to
     * setOfflineMode whenever the device is online.
     */
    private boolean noMedia = false;
    private AnalyticsHub analytics;
    private ProcessingMediaStore galleryRepository;
    /**
     * True when the media last checked by updateMediaState is still being processed by the gallery
     * store; it hides videos and stops the list from loading its first item.
     */
    private boolean isCurrentMediaShown = false;
    private SchedulerProvider schedulers;
    private Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider;
    private Provider<SharedRingtoneContract.SharedRingtoneView> sharedPresenterProvider;
    private VideoController videoPlayer;
    private AskFriendMessageHandler askFriendController;
    private UiUtils inviteDialogs;
    private ShareManager shareLinkGenerator;
    private PermissionsHelper appConfig;

    private Contact contact;

    @Override
    public BaseView getView() {
        return getDetailsView();
    }

    public RingtoneDetailsPresenter(
            RingtoneDetailsContract.View2 view,
            ChannelDataRepository channelRepository,
            AnalyticsHub analytics,
            ConnectionMonitor networkState,
            CustomTabsLauncher notifier,
            TextHighlighter networkChecker,
            ActivityNavigator clipboardHelper,
            AskFriendMessageHandler askFriendController,
            Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider,
            Provider<FullScreenCallTestPresenter> fullscreenPresenterProvider,
            VideoController videoPlayer,
            Provider<InviteModalContract.InviteModalView> invitePresenterProvider,
            SharedVyngtoneHelper vyngToneManager,
            FeatureFlags trackingManager, ToastUtils resourceMessenger,
            AndroidHelper accountManager,
            ContactManager contactsManager,
            Provider<SharedRingtoneContract.SharedRingtoneView> sharedPresenterProvider,
            ProcessingMediaStore galleryRepository,
            CommonChannelFetchStrategy channelMediaRepository,
            PermissionsHelper appConfig,
            AppConfig mediaSettings,
            SchedulerProvider schedulers,
            UiUtils inviteDialogs,
            ShareManager shareLinkGenerator) {
        this.view = view;
        this.analytics = analytics;
        this.networkState = networkState;
        this.notifier = notifier;
        this.networkChecker = networkChecker;
        this.clipboardHelper = clipboardHelper;
        this.askFriendController = askFriendController;
        this.askFriendPresenterProvider = askFriendPresenterProvider;
        this.fullscreenPresenterProvider = fullscreenPresenterProvider;
        this.videoPlayer = videoPlayer;
        this.invitePresenterProvider = invitePresenterProvider;
        this.vyngToneManager = vyngToneManager;
        this.channelRepository = channelRepository;
        this.trackingManager = trackingManager;
        this.resourceMessenger = resourceMessenger;
        this.accountManager = accountManager;
        this.contactsManager = contactsManager;
        this.sharedPresenterProvider = sharedPresenterProvider;
        this.galleryRepository = galleryRepository;
        this.channelMediaRepository = channelMediaRepository;
        this.appConfig = appConfig;
        this.mediaSettings = mediaSettings;
        this.schedulers = schedulers;
        this.inviteDialogs = inviteDialogs;
        this.shareLinkGenerator = shareLinkGenerator;

        // Binds the view to this presenter as soon as the presenter is built, before start runs.
        view.setPresenter(this);
    }

    @Override
    public void setContact(Contact newContact) {
        contact = newContact;
    }

    private void updateContactState(Contact newContact) {
        // Only the sync banner depends on the flag; the stored contact is replaced either way, so
        // later calls such as onSyncCanceled use the newest copy.
        if (newContact.getSharedRingtoneSyncStarted()) {
            view.showSyncStarted();
        } else {
            view.showSyncNotStarted();
        }
        contact = newContact;
    }

    @Override
    public void start() {
        // The contact UI appears only if setContact was called before start; otherwise the
        // no-contact state is shown.
        view.setNoContactVisible(contact == null);
        // Runs first so that offline is set before the fetches below pass it to fetchMedias and to
        // showMediaList.
        refreshConnectionState();
        if (contact != null) {
            showContact(contact, resumed);
        }

        Timber.e("RingtoneDetailsPresenter::start: ");

        if (channel != null) {
            // Only non-empty batches that belong to this channel pass both filters. The count
            // shown is the channel's unwatched total minus the batch size.
            disposables.add(
                    channelRepository.getFetchedNewMediaPublisher()
                            .filter(newMedias -> !(newMedias == null || newMedias.size() <= 0))
                            .filter(newMedias -> channelRepository.checkIfMediasBelongToChannel(newMedias, channel))
                            .doOnNext(medias -> {
                                long nofUnwatchedVideos = channelRepository.getNumberOfUnwatchedVideos(channel);
                                view.showMediaAndUnwatchedCount(medias, nofUnwatchedVideos - medias.size());
                            })
                            .subscribe()
            );

            // Personal channels pass 1 to fetchMedias and other types pass 0. subscribeOn runs the
            // fetch on the network scheduler, and observeOn delivers the result on the main thread
            // before onMediaListUpdated runs.
            disposables.add(
                    channelMediaRepository.fetchMedias(
                            "personal".equals(channel.getType()) ? 1 : 0, offline)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(this::onMediaListUpdated)
                            .subscribeOn(schedulers.getNetworkScheduler())
                            .subscribe(
                                    fetched -> Timber.i("RingtoneDetailsPresenter::start: fetch ok: %s", fetched.size()),
                                    throwable -> Timber.d(throwable, "RingtoneDetailsPresenter::start: fetch error!")
                            )
            );

            // Sends a second fetch with the same arguments through the same path used after a
            // gallery removal.
            subscribeToMedia();

            // Each batch of new medias replaces the list and selects its first item, or null when
            // the batch is empty.
            disposables.add(channelMediaRepository.observeNewMedias().observeOn(AndroidSchedulers.mainThread()).subscribe(medias -> {
                onMediaListUpdated(medias);
                onMediaSelected(medias.isEmpty() ? null : medias.get(0));
            }));
        } else {
            // Without a channel no media streams are opened, and noMedia makes setOfflineMode
            // report the empty case.
            noMedia = true;
            view.showEmptyState();
        }

        // Title falls back from the contact's name or phone to the my_ringtone string. Subtitle
        // falls back from the contact phone to the channel title, then to the same string.
        view.setTitle(contact != null ? contact.getDisplayNameOrPhone() : networkChecker.getString(R.string.my_ringtone));
        view.setSubtitle(contact != null ? contact.getDisplayPhone() : channel != null ? channel.getTitle() : networkChecker.getString(R.string.my_ringtone));


        getEvents().onNext(new RingtoneEvent(RingtoneEvent.RingtoneEventType.RINGTONE_DETAILS_START));

        disposables.add(channelRepository.getPublisherCall().doOnNext(callEvents1 -> {
            // POST_CALL_STARTED disables actions but leaves inCall set; any other event type is
            // ignored.
            switch (callEvents1) {
                case CALL_STARTED:
                    inCall = true;
                    break;
                case POST_CALL_STARTED:
                    view.setActionsEnabled(false);
                    break;
                case CALL_FINISHED:
                    inCall = false;
            }
        }).subscribe());


        disposables.add(
                galleryRepository.observeRemoved()
                .filter(id -> getDetailsView().getCurrentMedia() != null && getDetailsView().getCurrentMedia().getId() == id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    getDetailsView().hideCurrentRingtone();
                    subscribeToMedia();
                })
        );
    }

    /**
     * Reads channel.getType(), so it needs a non-null channel; start calls it only inside the
     * channel branch.
     */
    private void subscribeToMedia() {
        disposables.add(
                channelMediaRepository.fetchMedias(
                        "personal".equals(channel.getType()) ? 1 : 0, offline)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(this::onMediaListUpdated)
                        .subscribeOn(schedulers.getNetworkScheduler())
                        .subscribe(
                                fetched -> Timber.i("RingtoneDetailsPresenter::start: fetch ok: %s", fetched.size()),
                                throwable -> Timber.d(throwable, "RingtoneDetailsPresenter::start: fetch error!")
                        )
        );
    }

    /**
     * Stores the list, checks whether its first item is still processing, then shows either the
     * empty state or the list.
     */
    private void onMediaListUpdated(List<Media> medias) {
        this.medias = medias;
        if (!medias.isEmpty()) {
            updateMediaState(medias.get(0));
        }
        updateEmptyState(medias);

        if (!(medias == null || medias.isEmpty())) {
            view.showMediaList(medias, !offline && !isCurrentMediaShown);
        }
    }

    private void updateEmptyState(List<Media> medias) {
        if (medias.isEmpty()) {
            view.showEmptyState();
        }

        // Updated after the empty check, so a later refreshConnectionState passes the current
        // value to setOfflineMode.
        noMedia = medias.isEmpty();
    }

    private void showContact(Contact contact, boolean refresh) {
        // A contact without shared vyngtone support is marked not synced, but its details are
        // still shown.
        if (!vyngToneManager.supportsSharedVyngtones(contact)) {
            getDetailsView().showContactNotSynced();
        }

        view.setContactName(contact.getDisplayName());
        updateContactState(contact);

        view.showContactDetails();

        //update view when contacts updates
        disposables.add(
                contactsManager.getContactUpdates()
                .filter(this::isSameContact)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Contact replacement) -> updateContactState(replacement),
                        Timber::i)
        );

    }

    private boolean isSameContact(Contact updated) throws Exception {
        // Compares the stored Vyng lookup key with the update's Vyng lookup key; an empty Vyng key on
        // the stored contact matches nothing.
        return !TextUtils.isEmpty(contact.getVyngLookupKey()) && contact.getVyngLookupKey().equals(updated.getVyngLookupKey());
    }

    @Override
    public void onMediaWatched(Media media) {
        // Nothing happens without a channel or for temporary channels. Otherwise the watched
        // media's state is refreshed, and fewer than 5 unwatched videos trigger a server refresh:
        // 4 refreshes, 5 does not.
        if (channel == null) {
            return;
        }
        if (channel.getType().equals("temporary")) {
            return;
        }
        updateMediaState(media);

        long numberOfUnwatchedVideos = channelRepository.getNumberOfUnwatchedVideos(channel);
        if (numberOfUnwatchedVideos < 5) {
            channelRepository.updateChannelFromServer(channel);
        }
    }

    private void updateMediaState(Media mediaWatched) {
        // A null media counts as not processing, so the banner is hidden and videos may be shown.
        isCurrentMediaShown = mediaWatched != null && galleryRepository.isProcessing(mediaWatched.getId());

        if (isCurrentMediaShown) {
            view.showCurrentRingtone();
            view.setActionsEnabled(false);
        } else {
            view.hideCurrentRingtone();
            maybeShowVideos();
        }
    }

    private void maybeShowVideos() {
        if (shouldShowVideos()) {
            view.showVideos();
        }
    }

    @Override
    public void onCallButtonClicked() {
        Bundle params = new Bundle();
        params.putString("p_num_hash", contact.getPhoneNumberHash());
        analytics.logEvent("call_button_clicked", params);
        clipboardHelper.callNumber(contact.getFormattedPhone());
    }

    @Override
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public boolean shouldShowVideos() {
        // Videos need no active call, a channel with a non-empty media list, a connection, and no
        // processing media on screen.
        return !inCall && channel != null && channel.getMediaList() != null && channel.getMediaList().size() > 0 && !offline && !isCurrentMediaShown;
    }

    public void refreshConnectionState() {
        // When online, setOfflineMode receives noMedia rather than false.
        offline = !networkState.isConnected();

        if (offline) view.showOffline();
        else view.setOfflineMode(noMedia);
    }

    @Override
    public void stop() {
        Timber.d("presenter stop");

        // Temporary channels are never saved on stop; other channels are passed to updateChannel
        // with false.
        if (channel != null && !channel.getType().equals("temporary"))
            channelRepository.updateChannel(channel, false);

        channelMediaRepository.dispose();
        // Clears every subscription; the events subject is then completed and released, so the
        // next start gets a new one.
        disposables.clear();

        getEvents().onNext(new RingtoneEvent(RingtoneEvent.RingtoneEventType.RINGTONE_DETAILS_STOP));
        getEvents().onComplete();
        events = null;
    }

    public RingtoneDetailsContract.View2 getDetailsView() {
        return view;
    }

    @Override
    public PublishSubject<RingtoneEvent> getEvents() {
        // Created on demand, so events emitted after stop go to a new subject that has fresh
        // subscribers.
        if (events == null) {
            events = PublishSubject.create();
        }
        return events;
    }

    @Override
    public void setChannel(Channel channel) {
        this.channel = channel;
        // A null channel is stored but opens no listener and does not reach the media repository.
        // Each channel update replaces the stored channel.
        if (channel != null) {
            channelMediaRepository.setChannel(channel);

            disposables.add(
                    channelRepository.getChannelUpdateListener(channel)
                            .subscribe(this::updateChannel, Timber::i)
            );
        }
    }

    private void updateChannel(Channel channel) throws Exception {
        this.channel = channel;
    }

    @Override
    public void onVideoNotApprovedClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", getCurrentServerUid());
        analytics.logEvent("video_not_approved_clicked", bundle);
        notifier.launchCustomTab(networkChecker.getString(R.string.faq_upload_denied));
    }

    private String getCurrentServerUid() {
        Media currentMedia = view.getCurrentMedia();
        // Returns an empty string when no media is selected, so the analytics item_id is never
        // null.
        return currentMedia != null ? currentMedia.getServerUid() : "";
    }

    @Override
    public void onMediaSelected(Media newVideo) {
        // A null media passes this check and is later ignored by updateStatusFlags. A server uid
        // of "unknown" is dropped.
        if (newVideo != null && newVideo.getServerUid().equals("unknown")) return;
        if ((channel == null || channel.getMediaList() == null) || channel.getMediaList().size() == 0)
            return;

        // Status flags change only for a private channel equal to the repository's public videos
        // channel.
        if (channel != null && channel.getType().equals("private") && channel.equals(channelRepository.getMyPublicVideosChannel())) {
            updateStatusFlags(newVideo);
        }
    }

    private void updateStatusFlags(Media media) {
        if (media == null || media.getStatus() == null)
            return;
        // Any status other than "pending" or "disabled" clears both flags.
        view.setPending(media.getStatus().equals("pending"));
        view.setDisabled(media.getStatus().equals("disabled"));
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public void resetRetryCount() {
        retryCount = 0;
    }

    @Override
    public void onLoadError(Exception error) {
        // Video errors drop the media and never count. Other errors show the error view while
        // retryCount is below 3, but only IOException raises the count, so three IOExceptions
        // reach 3 and the next non-video error shows the try_again toast.
        if (error instanceof VideoException) {
            removeMediaByUid(((VideoException) error).getMediaUid());
            showRetryIfOffline();
        } else if (retryCount < 3) {
            if (error instanceof IOException) {
                retryCount++;
            }
            showRetryIfOffline();
        } else {
            resourceMessenger.showErrorToast(R.string.try_again);
        }
    }

    private void removeMediaByUid(String uid) {
        // The uid is matched without regard to case and only the first match is removed; the empty
        // state is then checked again.
        for (Iterator<Media> iterator = medias.iterator(); iterator.hasNext(); ) {
            Media video = iterator.next();
            if (video.getServerUid().equalsIgnoreCase(uid)) {
                view.removeMediaFromView(video);
                iterator.remove();
                break;
            }
        }
        updateEmptyState(medias);
    }

    private void showRetryIfOffline() {
        // The error view is suppressed while offline.
        if (!offline) view.showError();
    }

    @Override
    public void onReconnect() {
        // Refreshes the state at once, schedules a delayed check, and replaces any earlier
        // connection-state subscription so that only one stays active.
        refreshConnectionState();
        scheduleNetworkRefresh();
        if (fetchDisposable != null && !fetchDisposable.isDisposed())
            fetchDisposable.dispose();

        fetchDisposable = networkState.getConnectionStates()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onNetworkStateChanged)
                .subscribe();
    }

    private void onNetworkStateChanged(ConnectionMonitor.ConnectionState state) throws Exception {
        if (state == ConnectionMonitor.ConnectionState.CONNECTED) {
            // Reconnecting resets the retry budget and schedules another delayed check.
            retryCount = 0;
            setOffline(false);
            view.setOfflineMode(noMedia);
            scheduleNetworkRefresh();
        } else {
            setOffline(true);
            view.showOffline();
        }
    }

    private void scheduleNetworkRefresh() {
        // The 200 ms delay runs on RxJava's default delay scheduler before moving to the main
        // thread. The subscription sits in disposables, so stop cancels a pending check.
        disposables.add(
                Observable.just(true)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::onConnectionChecked)
                        .subscribe()
        );
    }

    private void onConnectionChecked(Boolean isUnLocked) throws Exception {
        // A locked device or offline state re-enables actions instead of showing videos.
        if (accountManager.isDeviceLocked() || offline) {
            view.setActionsEnabled(true);
        } else {
            maybeShowVideos();
        }
    }

    @Override
    public void onRefreshRequested() {
        maybeShowVideos();
    }

    @Override
    public void onSyncNotAvailable() {
        view.setActionsEnabled(true);
    }

    @Override
    public void onPlayClicked() {
        maybeShowVideos();
    }

    @Override
    public void onSyncStopped() {
        // Also stops following connection changes until the next onReconnect.
        if (fetchDisposable != null && !fetchDisposable.isDisposed())
            fetchDisposable.dispose();
        view.setActionsEnabled(true);
    }

    @Override
    public void onSyncCanceled() {
        // Needs a contact; it turns off shared sync for that contact and then logs the
        // cancellation with the hashed number.
        vyngToneManager.setSharedVyngtoneSyncState(contact, false);

        Bundle params = new Bundle();
        params.putString("p_num_hash", contact.getPhoneNumberHash());
        analytics.logEvent("shared_video_sync_canceled", params);
    }

    @Override
    public void onAskFriendClicked() {
        view.showInviteFriends();
    }

    @Override
    public void onRetryRequested() {
        view.showError();
    }

    @Override
    public void onVideosClicked() {
        getEvents().onNext(new RingtoneEvent(RingtoneEvent.RingtoneEventType.RINGTONE_VIDEOS, contact));
        view.openVideoPicker();
    }

    @Override
    public void onShareClicked() {
        // Link creation gives up after 10 seconds, timed on the IO scheduler. A timeout or any
        // other error only hides the loading dialog.
        inviteDialogs.showMessage(R.string.generating_share_message, false);

        disposables.add(
                shareLinkGenerator.createShareLink()
                        .timeout(10, TimeUnit.SECONDS, schedulers.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::inviteContact, this::hideShareProgress)
        );
    }

    private void inviteContact(String channelId) throws Exception {
        // An empty id shows an error toast. Otherwise the SMS invite is sent only after the
        // loading dialog has finished dismissing, and errors from that chain are logged.
        if (!TextUtils.isEmpty(channelId)) {
            disposables.add(
                    inviteDialogs.dismissLoadingDialog(false).doOnComplete(() -> {
                        sendInviteLink(channelId);
                    }).subscribe(RingtoneDetailsPresenter::onInviteSent, RingtoneDetailsPresenter::logInviteError)
            );
        } else {
            inviteDialogs.hideLoadingDialog();
            inviteDialogs.showErrorToast(R.string.error_try_again);
        }
    }

    private void sendInviteLink(String channelId) throws Exception {
        shareLinkGenerator.sendInviteWithSms(channelId);
    }

    private static void logInviteError(Throwable e) throws Exception {
        Timber.d(e, "RingtoneDetailsPresenter::onInviteClicked: ");
    }

    private static void onInviteSent(Object o) throws Exception {
    }

    private void hideShareProgress(Throwable e) throws Exception {
        inviteDialogs.hideLoadingDialog();
    }

    @Override
    public void onViewShown() {
    }

    @Override
    public void onViewHidden() {
    }

}
