/*
 * Runs a channel-details playback screen: it holds the open channel, the opened media and an
 * optional contact, keeps a local playlist in step with several repository streams, and decides
 * when the view plays or pauses. setChannelAndMedia must come before start, because start reads
 * the channel and creates the per-media disposables that setMedia clears. The offline flag, the
 * call flag and the open set-video presenter are shared by every path that can resume playback,
 * and all of them must allow it before the view plays. Ringtone actions go either to a set-video
 * screen, to sharing with one contact, or into the user's own ringtone channel. Results are
 * reported as ChannelDetailsEvent values on one subject, which stop completes.
 */
package com.zalvelin.android.home.channel.details;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsEvent;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsEvent.ViewEventType;
import com.zalvelin.android.home.channel.details.b.PlaceholderFactory;
import com.zalvelin.android.home.channel.details.b.PlaceholderState;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.details.a.MediaFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract.SetVideoPresenter;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.MainPresenter.RingtoneTarget;
import com.zalvelin.android.ui.video.VideoException;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import timber.log.Timber;

public class ChannelDetailsPresenterImpl implements ChannelDetailsContract.ChannelDetailsPresenter {
    /**
     * Non-null only while the set-video screen is pushed; it blocks a second push and keeps
     * playback paused.
     */
    private SetVideoPresenter setVideoPresenter;
    /**
     * Kept outside disposables because it follows attach and detach rather than start and stop.
     */
    private Disposable connectionSubscription;
    private CompositeDisposable mediaDisposables;
    /**
     * Counts non-video load errors; after three, onError shows a warning instead of releasing the
     * player. Reset on reconnect and on the first rendered frame.
     */
    private int failureCount;
    private boolean offline = false;
    /**
     * True from a call or post-call start event until its finish event; while true, playback is
     * not resumed.
     */
    private boolean callActive = false;
    private ChannelDetailsContract.View2 view;
    private AppPreferencesModel appPreferences;
    private ChannelDataRepository channelRepository;
    private MediaRepository mediaRepository;
    private AuthSessionStore authState;
    private final ConnectionMonitor connectivity;
    private FabNavigator fabController;
    private AndroidHelper androidHelper;
    private VyngtoneHelper vyngtoneHelper;
    private UsernameRepository userSession;
    private AnalyticsHub analyticsLogger;
    private RingtoneTarget ringtoneMode;

    /**
     * Local playlist that the stream handlers compare against, replace or edit, and that
     * updateViewForMedia checks for emptiness.
     */
    private List<Media> mediaList;
    /**
     * Created once and never replaced; stop only clears it, so start can add new subscriptions
     * after a stop.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private io.reactivex.subjects.PublishSubject<ChannelDetailsEvent> eventSubject;
    private final Provider<SetVideoPresenter> setVideoPresenterProvider;
    private final FeatureFlags featureFlags;
    private CacheUtils videoCache;
    private CustomRingtoneMigrator ringerManager;

    private Channel channel;
    private Media media;
    private Contact selectedContact;
    private MediaFetchStrategy detailsController;
    private AppConfig ringerPermissions;
    private ContactManager contactsRepository;
    private DownloadTracker mediaDownloader;
    private SharedVyngtoneHelper ringtoneSetter;
    private ProcessingMediaStore galleryChannelsRepository;
    private SchedulerProvider schedulers;

    @Override
    public BaseView getView() {
        return getViewInstance();
    }

    public ChannelDetailsPresenterImpl(ChannelDetailsContract.View2 view, ChannelDataRepository channelRepository,
                                       MediaRepository mediaRepository, ConnectionMonitor connectivity,
                                       AndroidHelper androidHelper, FeatureFlags featureFlags,
                                       VyngtoneHelper vyngtoneHelper, Provider<SetVideoPresenter> setVideoPresenter,
                                       AuthSessionStore authState, CacheUtils videoCache,
                                       CustomRingtoneMigrator ringerManager, FabNavigator fabController,
                                       UsernameRepository userSession, DownloadTracker mediaDownloader,
                                       CommonChannelFetchStrategy detailsController,
                                       AppConfig ringerPermissions, ContactManager contactsRepository,
                                       AppPreferencesModel appPreferences,
                                       SchedulerProvider schedulers,
                                       ProcessingMediaStore galleryChannelsRepository,
                                       AnalyticsHub analyticsLogger,
                                       SharedVyngtoneHelper ringtoneSetter) {
        this.view = view;
        this.androidHelper = androidHelper;
        this.featureFlags = featureFlags;
        this.vyngtoneHelper = vyngtoneHelper;
        this.setVideoPresenterProvider = setVideoPresenter;
        this.authState = authState;
        this.fabController = fabController;
        this.userSession = userSession;
        this.mediaDownloader = mediaDownloader;
        this.ringerPermissions = ringerPermissions;
        this.contactsRepository = contactsRepository;
        this.schedulers = schedulers;
        this.galleryChannelsRepository = galleryChannelsRepository;
        this.analyticsLogger = analyticsLogger;
        this.ringtoneSetter = ringtoneSetter;

        // Registers this presenter with the view while the constructor is still running.
        this.view.setPresenter(this);
        this.channelRepository = channelRepository;
        this.mediaRepository = mediaRepository;
        this.connectivity = connectivity;
        this.videoCache = videoCache;
        this.ringerManager = ringerManager;
        this.detailsController = detailsController;
        this.appPreferences = appPreferences;
        this.mediaList = new ArrayList<>();
    }

    /**
     * Must be called before start; the fetch strategy also gets the channel so its streams are
     * scoped to it.
     */
    @Override
    public void setChannelAndMedia(Channel channel, Media media) {
        this.channel = channel;
        detailsController.setChannel(channel);
        this.media = media;
    }

    @Override
    public void setContact(Contact contact) {
        selectedContact = contact;
    }

    /**
     * Subscribes to every stream and emits the start event; stop undoes the subscriptions.
     */
    @Override
    public void start() {
        Timber.d("presenter start");
        // A fresh per-media container each start; adding it to disposables means stop clears it as
        // well.
        mediaDisposables = new CompositeDisposable();
        disposables.add(mediaDisposables);

        if (media != null) {
            // Swaps the opened media for the repository's copy with the same server uid, if one
            // exists.
            Media media = channelRepository.getMediaForChannel(this.media.getServerUid(), channel);
            if (media != null) {
                this.media = media;
                // setMedia throws for media without a channel, so the current channel is attached
                // here.
                if (this.media.getChannel() == null) {
                    this.media.setChannel(channel);
                }
            }
        }

        // Runs before any view update because placeholders and playback both read the offline
        // flag.
        updateOfflineState();

        view.setTitle(channel.getFullTitle());

        updateViewForMedia(view.getCurrentMedia());
        subscribeToChannelUpdates();
        clearFirstOpenFlag();
        subscribePublisherCalls();

        getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_DETAILS_START));
    }

    /**
     * The first-open flag is cleared only once the channel has media and the device is online;
     * onChannelUpdated calls this again when media first appear.
     */
    private void clearFirstOpenFlag() {
        if (!channel.getMediaList().isEmpty() && appPreferences.isFirstChannelDetailsOpen() && !isOffline()) {
            appPreferences.setFirstChannelDetailsOpen(false);
        }
    }

    private void subscribePublisherCalls() {
        disposables.add(channelRepository.getPublisherCall()
                .doOnNext(event -> onCallEvent(event))
                .subscribe());
    }

    /**
     * Start events pause the view and set callActive, so no other path resumes playback mid-call;
     * finish events clear the flag and try to play again.
     */
    private void onCallEvent(ChannelDataRepository.CallEvents event) {
        switch (event) {
            case CALL_STARTED:
                if (view.isAttached()) {
                    view.pause();
                }
                callActive = true;
                break;
            case CALL_FINISHED:
                if (view.isAttached()) {
                    showEmptyState();
                }
                callActive = false;
                break;
            case POST_CALL_STARTED:
                callActive = true;
                if (view.isAttached()) {
                    view.pause();
                }
                break;
            case POST_CALL_FINISHED:
                callActive = false;
                if (view.isAttached()) {
                    showEmptyState();
                }
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // A VideoException carries the failing media's server uid, read through getMediaUid. That
        // media is dropped from the list and does not count toward failureCount.
        if (e instanceof VideoException) {
            removeMediaByServerUid(((VideoException) e).getMediaUid());
            showLoadError();
        } else if (failureCount < 3) {
            failureCount++;
            showLoadError();
        } else {
            view.showWarning(R.string.try_again);
        }
    }

    /**
     * Matches case-insensitively and removes only the first match; the view is handed that media
     * before it leaves the list.
     */
    private void removeMediaByServerUid(String serverUid) {
        for (Iterator<Media> iterator = mediaList.iterator(); iterator.hasNext(); ) {
            Media media = iterator.next();
            if (media.getServerUid().equalsIgnoreCase(serverUid)) {
                view.setMedia(media);
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void setRingtone(RingtoneTarget ringtoneMode) {
        this.ringtoneMode = ringtoneMode;
    }

    /**
     * Precondition: start has run, since mediaDisposables is created there; a non-null media must
     * already have a channel.
     */
    @Override
    public void setMedia(Media media) {
        if (media != null) {
            if (media.getChannel() == null) {
                throw new NullPointerException("Channel is null in media " + media.toString());
            }
        }

        // Cancels the previous media's download check so that only the current media can update
        // the view.
        mediaDisposables.clear();
        updateViewForMedia(media);

        // For media marked downloaded, checks the cache off the main thread and redraws with the
        // result, whose downloaded URL may have been cleared.
        if (media != null && media.getDownloaded()) {
            mediaDisposables.add(mediaDownloader.downloadMedia(media)
                    .subscribeOn(schedulers.getNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatedMedia -> updateViewForMedia(updatedMedia),
                            error -> logVideoChangeError(error)));
        }


        // Fetches more once fewer than five videos are unwatched, e.g. four unwatched triggers a
        // refresh and five does not.
        if (channelRepository.getNumberOfUnwatchedVideos(channel) < 5) {
            detailsController.refresh();
        }
    }

    private static void logVideoChangeError(Throwable error) throws Exception {
        Timber.d(error, "ChannelDetailsPresenter::onVideoChanged:");
    }

    /**
     * Chooses one of three routes: the set-video screen when the flag is on and the target is
     * BOTH, the selected contact, or the user's own ringtone.
     */
    @Override
    public void onSetOneRingtone() {
        Media media = view.getCurrentMedia();

        if (media == null) {
            Timber.e("ChannelDetailsPresenter::onSetVideoClicked: media is null");
            return;
        }

        // This branch returns early; the owner notification for it is sent later from
        // applyRingtoneToContacts once the screen finishes.
        if (featureFlags.getBoolean("is_set_video_screen_enabled") && ringtoneMode == RingtoneTarget.BOTH) {
            showSetRingtoneScreen(media);
            return;
        } else if (selectedContact != null) {
            setRingtoneForContact(selectedContact, media);
        } else {
            setAsRingtone(media);
        }


        if (authState.isVerified()) {
            maybeUpdateChannelOwner(media);
        }
    }

    /**
     * Because && binds tighter than ||, the test is public_user, or temporary with a title
     * starting with "@", and in either case not the user's own channel.
     */
    private void maybeUpdateChannelOwner(Media media) {
        if (("public_user".equals(media.getChannel().getType())
                || "temporary".equals(media.getChannel().getType()) && media.getChannel().getTitle().startsWith("@"))
                && !isOwnChannel(media)) {

            mediaRepository.notifyMediaSetOnServer(media);
        }
    }

    private boolean isOwnChannel(Media media) {
        String myUsername = userSession.getUsername();
        String channelUsername = media.getChannel().getTitle();

        return !TextUtils.isEmpty(myUsername)
                && (channelUsername.equals(myUsername)
                || (channelUsername.startsWith("@")
                && channelUsername.substring("@".length()).equals(myUsername)));
    }

    private void showSetRingtoneScreen(Media media) {
        // Guards against stacking a second set-video screen over the first.
        if (setVideoPresenter != null) {
            Timber.e("ChannelDetailsPresenter::showSetRingtoneScreen: setVideoPresenter isn't null!");
            return;
        }

        setVideoPresenter = setVideoPresenterProvider.get();
        setVideoPresenter.selectMedia(media);

        // Paused here; showEmptyState will not resume while setVideoPresenter is non-null.
        view.pause();

        // doFinally runs when the events stream completes, errors or is disposed, so clearing
        // disposables in stop also applies the picked results.
        disposables.add(setVideoPresenter.getEvents()
                .doFinally(() -> onSetVideoFinished(media))
                .subscribe());
        // The set-video view must be a Conductor Controller, or this cast fails.
        view.pushController((com.bluelinelabs.conductor.Controller) setVideoPresenter.getView());
    }

    /**
     * Results are read before the field is cleared; clearing it allows playback and a new
     * set-video screen.
     */
    private void onSetVideoFinished(Media media) throws Exception {
        applyRingtoneToContacts(setVideoPresenter.getContacts(), setVideoPresenter.hasResults(), media);
        setVideoPresenter = null;

        if (!callActive) {
            showEmptyState();
        }
    }

    /**
     * Applies the user's own ringtone and the contact ringtones independently, then notifies the
     * channel owner at most once if either was applied.
     */
    private void applyRingtoneToContacts(List<Contact> contacts, Boolean setAsMine, Media media) {
        boolean applied = false;

        if (setAsMine) {
            setAsRingtone(media);
            applied = true;
        }

        if (!contacts.isEmpty()) {
            setRingtoneForContacts(contacts, media);
            notifyContactSet(contacts);
            applied = true;
        }

        if (applied) {
            if (authState.isVerified()) {
                maybeUpdateChannelOwner(media);
            }
        }
    }

    private void setRingtoneForContacts(List<Contact> contacts, Media media) {
        for (Contact contact : contacts) {
            // The stored contact found by formatted phone, when present, replaces the picked one
            // for the eligibility check and the assignment.
            Contact dbContact = contactsRepository.getContactByNumber(contact.getFormattedPhone());
            if (dbContact != null) {
                contact = dbContact;
            }

            // Eligible contacts get the video shared; others get a local ringtone only.
            if (ringtoneSetter.isSharedVyngtoneEligible(contact)) {
                // Local media cannot be assigned on the server, so an event carries its file Uri
                // and the screen closes.
                if (media.isLocalMedia()) {
                    getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.SET_LOCAL_VIDEO_AS_SHARED_RINGTONE,
                            contact, Uri.parse(media.getMedialUrl())));
                    fabController.hideFab();
                    view.close();
                } else {
                    shareVideoWithContact(contact, media);
                }
            } else {
                vyngtoneHelper.setContactLocalVyngtone(contact, media, media.getChannel());
            }
        }
    }

    /**
     * Relies on Contact equality to find the selected contact among the picked ones.
     */
    private void notifyContactSet(List<Contact> contacts) {
        if (selectedContact != null && contacts.contains(selectedContact)) {
            getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_SET_VIDEO_TO_CONTACT, selectedContact));
        }
    }

    @Override
    public void onDismissGesture() {
        view.close();
    }

    /**
     * With null media nothing is set; the toast shows only when the channel has no media.
     */
    private void setRingtoneForContact(Contact contact, Media media) {
        if (media != null) {
            Bundle analyticsBundle = new Bundle();
            // Only the phone number hash is sent with the analytics event.
            analyticsBundle.putString("p_num_hash", contact.getPhoneNumberHash());
            analyticsLogger.logEvent("shared_video_is_picked", analyticsBundle);
            if (media.isLocalMedia()) {
                getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.SET_LOCAL_VIDEO_AS_SHARED_RINGTONE,
                        contact, Uri.parse(media.getMedialUrl())));
                fabController.hideFab();
                view.close();
            } else {
                shareVideoWithContact(contact, media);
            }
        } else {
            showAddVideoToastIfEmpty();
        }
    }

    /**
     * The loading indicator is cleared by whichever of onShareResult or onShareError runs.
     */
    private void shareVideoWithContact(Contact contact, Media media) {
        disposables.add(ringtoneSetter
                .assignPublicMediaToContact(media, contact).subscribe(success -> onShareResult(media, contact, success),
                        error -> onShareError(error)));
        view.setLoading(true);
    }

    /**
     * A false result is treated like an error and shows the retry message.
     */
    private void onShareResult(Media media, Contact contact, Boolean success) throws Exception {
        view.setLoading(false);
        if (success) {
            updateViewForMedia(media);
            getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_SET_VIDEO_TO_CONTACT, contact));
        } else {
            view.showTryAgainError();
        }
    }

    private void onShareError(Throwable throwable) throws Exception {
        view.setLoading(false);
        view.showTryAgainError();
    }

    /**
     * Null media only leads to the empty-channel toast; otherwise the media goes into the ringtone
     * channel and the buttons are refreshed.
     */
    private void setAsRingtone(Media media) {
        if (media != null) {
            ensureMediaInRingtoneChannel(media);

            updateViewForMedia(media);

        } else {
            showAddVideoToastIfEmpty();
        }
    }

    /**
     * Only shows the error when offline; going back online is handled by onConnectionChanged.
     */
    private void updateOfflineState() {
        setOffline(!connectivity.isConnected());
        if (isOffline()) {
            view.showConnectivityError(true);
        }
    }

    /**
     * Clearing disposables also disposes mediaDisposables and may fire the set-video doFinally.
     */
    @Override
    public void stop() {
        Timber.d("presenter stop");

        detailsController.dispose();
        disposables.clear();
        getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_DETAILS_STOP));
        // After completion the subject drops further onNext calls, and getEventSubject keeps
        // returning this completed instance.
        getEventSubject().onComplete();
    }

    public ChannelDetailsContract.View2 getViewInstance() {
        return view;
    }

    /**
     * Created lazily on first use, so events and subscribers share one instance.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<ChannelDetailsEvent> getEventSubject() {
        if (eventSubject == null) {
            eventSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return eventSubject;
    }

    /**
     * Feeds the playlist from four sources, then starts the filtered gallery fetch.
     */
    private void subscribeToChannelUpdates() {
        // The filter runs on the repository's emitting thread, before the switch to the main
        // thread.
        disposables.add(channelRepository.getChannelUpdatedInDbSubject()
                .filter(updated -> isSameChannelIgnoringMediaSize(updated))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(updated -> onChannelUpdated(updated))
                .subscribe());

        // New-media batches go to onGalleryListLoaded.
        disposables.add(detailsController.observeNewMedias()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(medias -> onGalleryListLoaded(medias))
        );

        // Full list changes go to onMediaListChanged.
        disposables.add(detailsController.observeGalleryMedias()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(medias -> onMediaListChanged(medias))
        );

        // Removal ids from the processing store go to onMediaUpdated.
        disposables.add(galleryChannelsRepository
                .observeRemoved()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removedId -> onMediaUpdated(removedId))
        );

        subscribeToGalleryState();
    }

    private boolean isSameChannelIgnoringMediaSize(Channel updated) throws Exception {
        return channel.equalsIgnoringMediaListSize(updated);
    }

    /**
     * The updated channel always replaces the current one, but the view is redrawn only when it
     * goes from no media to some.
     */
    private void onChannelUpdated(Channel updated) throws Exception {
        boolean hadMedias = channel.hasMedias();
        channel = updated;

        if (!hadMedias && updated.hasMedias()) {
            updateViewForMedia(updated.getMediaList().get(0));

            clearFirstOpenFlag();
        }
    }

    /**
     * The first batch seeds mediaList and plays from index 0; later batches go only to the view
     * and leave mediaList unchanged.
     */
    private void onGalleryListLoaded(List<Media> medias) throws Exception {
        if (mediaList.isEmpty()) {
            mediaList.addAll(medias);

            view.setPlaylist(medias, 0, true);
            updateViewForMedia(medias.isEmpty() ? null : medias.get(0));
        } else {
            // Inserts so the batch ends where the unwatched count ends, e.g. 10 unwatched and 4
            // new gives position 6.
            view.setPlaylistAtPosition(medias,
                    channelRepository.getNumberOfUnwatchedVideos(channel) - medias.size());
        }
    }

    /**
     * Skips identical lists so playback is not restarted; otherwise the list is replaced and the
     * current selection is kept by server uid.
     */
    private void onMediaListChanged(List<Media> medias) throws Exception {
        if (mediaRepository.areSameMediaLists(mediaList, medias)) return;

        if (medias.isEmpty()) {
            view.pause();
        }

        mediaList.clear();
        mediaList.addAll(medias);

        int selectedIndex = indexOfCurrentMedia(medias);
        view.setPlaylist(medias, selectedIndex, true);
        updateViewForMedia(medias.isEmpty() ? null : medias.get(selectedIndex));
    }


    /**
     * Handles one id: the first matching entry is replaced by the repository's fresh copy, or
     * removed if the repository no longer has it.
     */
    private void onMediaUpdated(Long removedId) throws Exception {
        if (mediaList.isEmpty()) {
            return;
        }

        boolean itemUpdated = false;
        ListIterator<Media> iterator = mediaList.listIterator();
        while (iterator.hasNext()) {
            Media candidate = iterator.next();
            if (candidate.getId() == removedId) {
                // A non-null result means the media still exists and only changed.
                Media remoteCandidate = mediaRepository.findById(removedId);
                if (remoteCandidate != null) {
                    iterator.set(remoteCandidate);
                } else {
                    iterator.remove();
                }
                itemUpdated = true;
                break;
            }
        }

        // The playlist is rebuilt only when an entry matched, and the current media is redrawn
        // only if it was the one affected.
        if (itemUpdated) {
            int selectedIndex = indexOfCurrentMedia(mediaList);
            view.setPlaylist(mediaList, selectedIndex, true);

            if (view.getCurrentMedia() != null && view.getCurrentMedia().getId() == removedId) {
                updateViewForMedia(view.getCurrentMedia());
            }
        }
    }

    /**
     * Finds the view's current media by server uid, e.g. index 2 if it is the third entry; returns
     * 0 with no current media, an empty list or no match.
     */
    private int indexOfCurrentMedia(List<Media> medias) {
        int selectedIndex;
        Media selectedMedia = view.getCurrentMedia();
        if (selectedMedia != null && !medias.isEmpty()) {
            selectedIndex = 0;
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i).getServerUid().equals(selectedMedia.getServerUid())) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    /**
     * Runs at start and again on each connection change so the fetch uses the current offline
     * flag.
     */
    private void subscribeToGalleryState() {
        boolean autoGallery = "gallery".equals(channel.getType());
        // The first argument is 1 for channels of type "gallery" and 0 otherwise.
        disposables.add(detailsController.fetchMedias(autoGallery ? 1 : 0, isOffline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(medias -> onFilteredMediaList(medias))
        );
    }

    /**
     * Works on a copy so the incoming list is not changed, then makes the copy the new mediaList.
     */
    private void onFilteredMediaList(List<Media> medias) throws Exception {
        List<Media> updatedList = new ArrayList<>(medias);
        int firstMediaPosition = 0;

        // Temporary and search channels keep the server order and start at the opened media if
        // found, else 0; other channels are reordered only when the size differs from mediaList.
        boolean customChannel = channel.getType().equals("temporary") || channel.getType().equals("search");
        if (customChannel) {
            if (media != null && !updatedList.isEmpty()) {
                int position = updatedList.indexOf(media);
                firstMediaPosition = position != -1 ? position : firstMediaPosition;
            }

        } else if (mediaList.size() != updatedList.size()) {
            // the opened media is moved to the front of the list
            if (media != null && mediaRepository.isValidMedia(media) && !updatedList.isEmpty()
                    && (!isOffline() || media.getCached())) {

                // Example: [A, B, C] with B opened becomes [B, A, C] and plays from index 0, so
                // the opened media is never listed twice.
                if (updatedList.contains(media)) {
                    updatedList.remove(media);
                }
                updatedList.add(0, media);
            }

            // An emptied channel that is the active ringtone channel is switched to the default
            // active channel.
            if (updatedList.isEmpty() && channelRepository.isCurrentActiveChannel(channel)) {
                toggleActiveChannel(channelRepository.getDefaultActiveChannelId());
            }
        }

        mediaList = updatedList;
        if (!updatedList.isEmpty()) {
            view.setPlaylist(updatedList, firstMediaPosition, true);
        } else {
            view.pause();
        }
        updateViewForMedia(updatedList.isEmpty() ? null : updatedList.get(firstMediaPosition));
    }

    /**
     * If the target channel is not stored yet, saves the current channel and its media first, then
     * reads it again.
     */
    private void toggleActiveChannel(String serverUid) {
        Channel channel = channelRepository.getChannel(serverUid);

        if (channel == null && this.channel != null && this.channel.getMediaList() != null) {
            Channel analyticsCurrent = this.channel;
            channelRepository.updateChannel(analyticsCurrent, false);
            mediaRepository.updateMedias(analyticsCurrent.getMediaList());

            channel = channelRepository.getChannel(serverUid);
        }

        // Activates when the channel is not the current active one, otherwise deactivates it.
        boolean activate = !channelRepository.isCurrentActiveChannel(channel);

        setActiveChannel(channel, activate);

        // The toggle event is emitted only for an activation.
        if (activate && channel != null) {
            getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_SET_AS_MY_RINGTONE_TOGGLE, ringtoneMode));
        }
    }

    /**
     * Always emits the set-as-my-ringtone event, whichever branch runs.
     */
    private void setAsMyRingtone(String serverUid) {
        Channel myChannel = channelRepository.getMyRingtoneChannel();

        // Activation is needed unless the current active channel already has the given server uid.
        boolean shouldActivate =
                channelRepository.getCurrentActiveChannel() == null
                        || !Objects.equals(channelRepository.getCurrentActiveChannel().getServerUid(),
                        serverUid);

        // Already active: re-sets the channel directly, skipping the empty-channel check and cache
        // steps.
        if (!shouldActivate) {
            channelRepository.setCurrentActiveChannel(myChannel, true);
        } else {
            setActiveChannel(myChannel, true);
        }

        getEventSubject().onNext(new ChannelDetailsEvent(ViewEventType.CHANNEL_VIDEO_SET_AS_MY_RINGTONE, ringtoneMode));
    }

    /**
     * Refuses to activate a missing or empty channel and shows the add-video toast instead.
     */
    private void setActiveChannel(Channel channel, boolean activate) {
        if (activate && (channel == null || channel.getMediaList().isEmpty())) {
            view.showMessage(R.string.toast_add_video_message);
            return;
        }

        channelRepository.setCurrentActiveChannel(activate ? channel : null, true);

        // Deactivation names the channel in its message; activation prepares the cache and custom
        // ringtones and warns when offline.
        if (!activate) {
            view.showFormattedMessage(R.string.active_channel_no_longer_set, channel.getTitle());
        } else {
            DebugLog.log("ChannelDetailsPresenter", "checkIfRecacheNeeded %s", channel.toString());
            videoCache.ensureCache(channel);
            ringerManager.checkCustomRingtones();

            if (offline) {
                view.showMessage(R.string.channel_offline_channel_set);
            }
        }
    }

    /**
     * Offline the player is kept so cached content can still play.
     */
    private void showLoadError() {
        if (!isOffline()) {
            view.releasePlayer();
        }
    }

    /**
     * The return value tells whether the toast was shown.
     */
    private boolean showAddVideoToastIfEmpty() {
        if (channel == null || channel.getMediaList().isEmpty()) {
            view.showMessage(R.string.toast_add_video_message);
            return true;
        }

        return false;
    }

    /**
     * Skips media that already counts as active, so repeated taps do no work.
     */
    private void ensureMediaInRingtoneChannel(Media media) {
        if (isMediaActive(media)) {
            return;
        }

        // Read before the rewrite, which may change the active channel.
        String myChannelUid = channelRepository.getMyRingtoneChannel().getServerUid();

        // If the rewrite returns a channel it is activated here, so setAsMyRingtone then usually
        // takes its already-active branch.
        rewriteMediaInRingtoneChannel(media);

        setAsMyRingtone(myChannelUid);
    }

    private void rewriteMediaInRingtoneChannel(Media media) {
        Channel myChannel = channelRepository.rewriteMediaInMyRingtoneChannel(media);

        if (myChannel != null) {
            setActiveChannel(myChannel, true);
        }
    }

    /**
     * Null media leaves the active state unchanged.
     */
    private void updateActiveButtons(Media media) {
        if (media == null) {
            Timber.d("ChannelDetailsPresenter::updateActiveButtons: media is null!");
            return;
        }

        view.setActiveState(isMediaActive(media));
    }

    /**
     * The single redraw path: buttons, placeholder-driven close and gallery controls, then play or
     * pause.
     */
    private void updateViewForMedia(Media media) {
        updateActiveButtons(media);

        // The placeholder is computed from the current channel, playlist and offline flag, so
        // those must be up to date before this call.
        PlaceholderState mediaState = PlaceholderFactory.createPlaceholder(media, false, channel,
                mediaList, channelRepository, featureFlags, userSession, galleryChannelsRepository, isOffline());

        // Closeable follows the placeholder's locked state, and the gallery button follows its
        // upload permission.
        view.setCloseable(mediaState.isLocked());
        view.setGalleryButtonVisible(mediaState.isUploadAllowed());

        // An empty playlist pauses; otherwise playback still has to pass the checks in
        // showEmptyState.
        if (mediaList == null || mediaList.isEmpty()) {
            view.pause();
        } else {
            showEmptyState();
        }
    }

    /**
     * With no contact selected, active means in the user's own ringtone channel; with a contact,
     * in that contact's channel.
     */
    private boolean isMediaActive(Media media) {
        return (selectedContact == null)
                ? isMediaInMyRingtone(media)
                : isMediaInContactChannel(media);
    }

    /**
     * Returns false when either the open channel or the contact's channel is missing.
     */
    private boolean isMediaInContactChannel(Media media) {
        if (channel == null) {
            return false;
        }

        Channel contactChannel = selectedContact.getChannel();

        if (contactChannel == null) {
            return false;
        }

        return channelContainsMedia(contactChannel, media);
    }

    private boolean isMediaInMyRingtone(Media media) {
        if (media == null) {
            return false;
        }

        // Active only if that channel is the current active channel and holds this media, compared
        // by Media equality.
        Channel myChannel = channelRepository.getMyRingtoneChannelDontSave();

        return channelRepository.isCurrentActiveChannel(myChannel) && channelContainsMedia(myChannel, media);
    }

    private boolean channelContainsMedia(Channel myChannel, Media media) {
        List<Media> mediaList = myChannel.getMediaList();
        return mediaList != null && mediaList.contains(media);
    }

    /**
     * The single play gate: online, no call, and no set-video screen open.
     */
    private void showEmptyState() {
        if (!isOffline() && !callActive && setVideoPresenter == null) {
            view.play();
        }
    }

    private void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Replaces any earlier connection subscription so repeated attaches do not stack listeners.
     */
    @Override
    public void onAttach() {
        updateOfflineState();
        scheduleRefresh();
        disposeConnectionSubscription();
        connectionSubscription = connectivity.getConnectionStates()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(connectionState -> onConnectionChanged(connectionState))
                .subscribe();
    }

    /**
     * A connected state clears failures and schedules playback; any other state counts as offline.
     */
    private void onConnectionChanged(ConnectionMonitor.ConnectionState connectionState) throws Exception {
        if (connectionState == ConnectionMonitor.ConnectionState.CONNECTED) {
            failureCount = 0;
            setOffline(false);
            scheduleRefresh();
        } else {
            setOffline(true);
        }

        // Redraws and refetches so both use the new offline flag.
        updateViewForMedia(view.getCurrentMedia());

        subscribeToGalleryState();
    }

    private void disposeConnectionSubscription() {
        if (connectionSubscription != null && !connectionSubscription.isDisposed()) {
            connectionSubscription.dispose();
        }
    }

    /**
     * Only the connection stream stops here; the other subscriptions live until stop.
     */
    @Override
    public void onDetach() {
        disposeConnectionSubscription();

        view.pause();
    }

    @Override
    public void onResume() {
        scheduleRefresh();
    }

    /**
     * Waits 100 ms on RxJava's default delay scheduler before checking on the main thread.
     */
    private void scheduleRefresh() {
        disposables.add(Observable.just(true)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> onRefreshTick(aBoolean))
                .subscribe());
    }

    /**
     * A locked device keeps the view paused; otherwise the normal play checks apply.
     */
    private void onRefreshTick(Boolean aBoolean) throws Exception {
        if (androidHelper.isDeviceLocked()) {
            view.pause();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onGalleryClicked() {
        List<Channel> channels = channelRepository.getMyGalleryChannels();
        view.showChannelPicker(channels);
    }

    @Override
    public void onHintDismissedAction() {
        showEmptyState();
    }

    /**
     * Also called by onFirstFrame.
     */
    @Override
    public void resetFailureCount() {
        failureCount = 0;
    }

    @Override
    public void onRetryClicked() {
        view.resumePlayback();
    }

    @Override
    public void onNotificationDismissed() {
        view.releasePlayer();
    }

    @Override
    public void onViewDestroyed() { }

    @Override
    public void onPlayerReady() {
        // The screen finished entering; playback shows under the same conditions as the
        // placeholder check.
        showEmptyState();
    }

    @Override
    public void onClose() {
        view.close();
    }

    @Override
    public void onChangeGestureEnd() {
        view.resumePlayback();
    }

    @Override
    public void onFirstFrame() {
        // A rendered frame means the media loaded, so earlier load errors no longer count.
        resetFailureCount();
    }

    private boolean isOffline() {
        return offline;
    }
}
