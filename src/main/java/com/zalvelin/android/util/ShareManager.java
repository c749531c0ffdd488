/*
 * Builds share links and launches Android send intents for invites and media shares.
 * createShareLink emits one invite link, from Firebase Dynamic Links when Google Play Services is
 * available and from a fixed fallback otherwise. shareMedia first resolves a per-media link from
 * the username, a fetched profile name or the channel title. It then sends the link through
 * WhatsApp or a generic text intent and records the share locally and on the server. Analytics
 * events are logged by sendInvite and shareGenericText.
 */
package com.zalvelin.android.util;

import timber.log.Timber;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.profile.ProfileApiResponse;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareManager {

    private AuthSessionStore userSession;
    private UiUtils stringProvider;
    private ActivityNavigator intentSender;
    private Context context;
    private AndroidHelper packageChecker;
    private AnalyticsHub analytics;
    private UsernameRepository profileSource;
    private ApiEndpoints shareUrlProvider;
    private FeatureFlags featureFlags;
    private MediaRepository mediaRepository;

    public ShareManager(AuthSessionStore userSession, UiUtils stringProvider, ActivityNavigator intentSender,
                        Context context, AndroidHelper packageChecker, AnalyticsHub analytics,
                        UsernameRepository profileSource, ApiEndpoints shareUrlProvider, FeatureFlags featureFlags,
                        MediaRepository mediaRepository) {
        this.userSession = userSession;
        this.stringProvider = stringProvider;
        this.intentSender = intentSender;
        this.context = context;
        this.packageChecker = packageChecker;
        this.analytics = analytics;
        this.profileSource = profileSource;
        this.shareUrlProvider = shareUrlProvider;
        this.featureFlags = featureFlags;
        this.mediaRepository = mediaRepository;
    }

    public Observable<String> createShareLink() {

        // Each subscription runs buildDynamicLink anew. The emitter receives exactly one string
        // and then completes, unless it was disposed first.
        return  Observable.create(this::buildDynamicLink);
    }

    private void buildDynamicLink(ObservableEmitter emitter) throws Exception {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                != ConnectionResult.SUCCESS) {

            timber.log.Timber.e("Creating short dynamic link failed: Google Play Services not up to date.");
            emitFallbackLink(emitter);
        } else {
            // The long URL embeds the user id as the utm_campaign value. Both a completion
            // listener and a failure listener are attached, and on failure both may fire; the
            // isDisposed check turns the second call into a no-op once the first has completed the
            // emitter.
            FirebaseDynamicLinks.b()
                    .a()
                    .a(Uri.parse("https://links.example/?link=https://share.example&apn=com.zalvelin.android.shared&amv=2017061401&utm_campaign=" + userSession.getUserId() + "+share&utm_medium=share&utm_source=in_app"))
                    .a()
                    .addOnCompleteListener((OnCompleteListener<ShortDynamicLink>) task -> onDynamicLinkComplete(emitter, task))
                    .addOnFailureListener(ex -> onDynamicLinkFailed(emitter, ex));
        }
    }

    private void onDynamicLinkComplete(ObservableEmitter emitter, Task<ShortDynamicLink> task) {
        if (!emitter.isDisposed()) {
            // A failed task or an empty result string falls back to the fixed link instead of
            // signalling an error.
            if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult().a().toString())) {
                emitter.onNext(task.getResult().a().toString());
                emitter.onComplete();
            } else {
                emitFallbackLink(emitter);
            }
        }
    }

    private void onDynamicLinkFailed(ObservableEmitter emitter, Exception ex) {
        timber.log.Timber.d(ex, "Creating short dynamic link failed");
        emitFallbackLink(emitter);
    }

    private void emitFallbackLink(ObservableEmitter<String> emitter) {
        if (!emitter.isDisposed()) {
            try {
                // Emits the decoded constant. If decoding throws, an empty string goes out
                // instead, so a subscriber that is not disposed always gets a value before
                // completion.
                emitter.onNext(URLDecoder.decode("https://links.example/jTpt", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                timber.log.Timber.i(e);
                emitter.onNext("");
            }
            emitter.onComplete();
        }
    }

    /**
     * If WhatsApp is not installed, nothing is shared and only an error is logged. If it is
     * installed but no activity accepts the intent, the text goes out through shareGenericText
     * instead.
     */
    private void shareViaWhatsapp(String description) {
        if (isWhatsappInstalled()) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setPackage("com.whatsapp");
            share.putExtra(android.content.Intent.EXTRA_TEXT, description);
            try {
                intentSender.startInNewTask(share);
            } catch (ActivityNotFoundException ex) {
                timber.log.Timber.e("SocialSharingUtils::shareViaWhatsapp: no whatsapp activity!");
                shareGenericText(description);
            }
        } else {
            timber.log.Timber.e("SocialSharingUtils::shareViaWhatsapp: there is no whatsapp installed!");
        }
    }

    public boolean isWhatsappInstalled() {
        return packageChecker.isPackageInstalled("com.whatsapp");
    }

    /**
     * The message is the tell_a_friend_message resource formatted with a fixed character pair and
     * the inviter's name, then passed through com.b.a.d_2.a.
     */
    public void inviteViaWhatsapp(String inviterName) {
        shareViaWhatsapp(
                com.b.a.d_2.a(
                        stringProvider.getString(R.string.tell_a_friend_message, "\ud83d\ude1c",inviterName)));
    }


    /**
     * Builds a plain-text send intent with the same message as inviteViaWhatsapp; withSms adds the
     * same text as an sms_body extra. The tell_a_friend event is logged after the intent is
     * started.
     */
    public void sendInvite(String inviterName, boolean withSms) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String messageBody = com.b.a.d_2.a(stringProvider.getString(R.string.tell_a_friend_message, "\ud83d\ude1c", inviterName));
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
        if (withSms) {
            sendIntent.putExtra("sms_body", messageBody);
        }
        intentSender.startInNewTask(sendIntent);
        analytics.logEvent("tell_a_friend");
    }


    public void sendInviteWithSms(String inviterName) {
        sendInvite(inviterName, true);
    }



    /**
     * The subject is the R.string.vyng resource. Every generic share logs share_media, including
     * the WhatsApp fallback.
     */
    public void shareGenericText(String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, stringProvider.getString(R.string.vyng));
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                text);
        intentSender.startInNewTask(intent);
        analytics.logEvent("share_media");
    }


    /**
     * Errors from link building propagate as onError. On success, the send intent is started
     * inside map, on the thread that emits the link, and the Single emits true.
     */
    public Single<Boolean> shareMedia(Media mediaToShare) {

       return getShareLink(mediaToShare)
               .map(s -> completeShare(mediaToShare, s));
    }

    private Boolean completeShare(Media mediaToShare, String shareLink) throws Exception{
        // WhatsApp is used only when the share_via_whatsapp flag is on and the app is installed;
        // either path then records the share.
        if (featureFlags.isEnabled("share_via_whatsapp") && isWhatsappInstalled()) {
            shareViaWhatsapp(shareLink);
        } else {
            shareGenericText(shareLink);
        }
        recordShare(mediaToShare);
        return true;
    }

    /**
     * The share count is increased on the caller's object even when updateMedia skips the write
     * for media that is unstored or has no channel. The server is notified in either case.
     */
    private void recordShare(Media mediaToShare) {
            mediaToShare.increaseShares();
            mediaRepository.updateMedia(mediaToShare);
            mediaRepository.notifyMediaShared(mediaToShare);
    }

    /**
     * Slug priority: the cached username first; then, for verified sessions, the fetched profile
     * username, or the user id if that is empty; otherwise the channel title with spaces written
     * as %20, so "My Channel" becomes "My%20Channel". Null media, an empty serverUid or an empty
     * title gives an error Single, and on the title path media.getChannel() must be non-null.
     */
    private Single<String> getShareLink(Media media) {
        if (media == null || TextUtils.isEmpty(media.getServerUid())) {
            return Single.error(ShareManager::createMissingMediaError);
        } else {
            String userSlug = profileSource.getUsername();
            String mediaSlug = media.getServerUid();
            if (!TextUtils.isEmpty(userSlug)) {
                return Single.just(userSlug).map(u -> linkForUser(userSlug, mediaSlug, u));
            } else {
                if (userSession.isVerified()) {
                    return profileSource.fetchUsername()
                            .map(this::usernameOrDefault)
                            .map(u -> linkFromProfileSlug(mediaSlug, u));

                } else {
                    String title = media.getChannel().getTitle();
                    if (TextUtils.isEmpty(title)) {
                        return Single.error(ShareManager::createEmptyTitleError);
                    } else {
                        title = title.replace(" ", "%20");
                        return Single.just(title).map(t -> linkFromTitle(mediaSlug, t));
                    }
                }
            }
        }
    }

    private static Throwable createMissingMediaError() throws Exception {
        return new Exception("SocialSharingUtils::getShareLink:no media/channel");
    }

    private String linkForUser(String userSlug, String mediaSlug, String s) throws Exception {
        return formatShareLink(userSlug, mediaSlug);
    }

    private String usernameOrDefault(ProfileApiResponse response) throws Exception {
        return !TextUtils.isEmpty(response.getUsername()) ? response.getUsername() : userSession.getUserId() ;
    }

    private String linkFromProfileSlug(String mediaSlug, String s1) throws Exception {
        return formatShareLink(s1, mediaSlug);
    }

    private static Throwable createEmptyTitleError() throws Exception {
        return new Exception("SocialSharingUtils::getShareLink: empty title");
    }

    private String linkFromTitle(String mediaSlug, String title) throws Exception {
        return formatShareLink(title, mediaSlug);
    }

    private String formatShareLink(String userSlug, String mediaSlug) {
        String shareLink = shareUrlProvider.getShareBaseUrl() + "@" + userSlug + "/" + mediaSlug;
        return stringProvider.getString(R.string.share_message_template, shareLink);
    }

}
