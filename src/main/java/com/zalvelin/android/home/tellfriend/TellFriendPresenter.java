/*
 * Decides what the tell-a-friend screen shows and carries out its two share actions. On attach it
 * builds shareLink from the share base URL, "@" and either the username or, when that is empty,
 * the user id. It then sets the button text and hides the WhatsApp views when that package is not
 * installed. Each click reuses shareLink when it is non-empty. Otherwise it shows a progress
 * message, requests a link from ShareManager with a 10-second timeout, and on the main thread
 * closes the dialog before sharing. Every subscription is registered through addDisposable.
 */
package com.zalvelin.android.home.tellfriend;

import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TellFriendPresenter extends BasePresenter<TellFriendController> {

    private UsernameRepository authManager;

    private TextHighlighter resources;

    /**
     * Empty until updateShareInfo fills it, and an empty value makes both click handlers fetch a
     * link. Links fetched on a click go to the callbacks but are never stored here, so each such
     * click fetches again.
     */
    private String shareLink = "";

    private AndroidHelper installChecker;

    private ApiEndpoints userInfo;

    private ShareManager shareHelper;

    private UiUtils progress;

    private boolean noToolbars = false;

    private AnalyticsHub analytics;

    private FeatureFlags featureToggles;

    public TellFriendPresenter(TellFriendController view,
                               UsernameRepository authManager,
                               TextHighlighter resourKit,
                               AndroidHelper installChecker,
                               ApiEndpoints userInfo,
                               ShareManager shareHelper,
                               UiUtils progress,
                               AnalyticsHub analytics,
                               FeatureFlags featureToggles) {
        super(view);
        this.authManager = authManager;
        this.resources = resourKit;
        this.installChecker = installChecker;
        this.userInfo = userInfo;
        this.shareHelper = shareHelper;
        this.progress = progress;
        this.analytics = analytics;
        this.featureToggles = featureToggles;
    }

    @Override
    protected void attach() {
        // This runs first on every attach, so the avatar or share icon and the button text are
        // refreshed each time.
        updateShareInfo();

        if (noToolbars) {
            getView().applyNoToolbarMargins();
        }

        // When this package is absent, both WhatsApp views are hidden, so onWhatsAppClicked cannot
        // be reached from the screen.
        if (!installChecker.isPackageInstalled("com.whatsapp")) {
            getView().hideWhatsAppButtons();
        }
    }

    private void updateShareInfo() {
        String username = authManager.getUsername();
        String authId = authManager.getUserId();

        // Example: a username of "" and a user id of "42" give shareLink = base + "@42" and show
        // the avatar. If both are empty, shareLink keeps its earlier value and the share icon is
        // shown.
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(authId)) {
            getView().showShareIcon();
        } else {
            if (!TextUtils.isEmpty(username)) {
                shareLink = userInfo.getShareBaseUrl() + "@" + username;
            } else {
                shareLink = userInfo.getShareBaseUrl() + "@" + authId;
            }
            getView().showAvatar();
        }

        // When the flag is on and no link was built above, this value is used instead.
        if (TextUtils.isEmpty(shareLink) && featureToggles.isEnabled("is_shared_ringtones_enabled")) {
            shareLink = "http://share.example/beta";
        }

        String shareText;
        if (TextUtils.isEmpty(shareLink)) {
            shareText = resources.getString(R.string.share_vyng);
        } else {
            shareText = shareLink.replace("https://", "");
        }

        getView().setShareText(shareText);
    }

    public void onShareClicked() {
        if (!TextUtils.isEmpty(shareLink)) {
            shareHelper.sendInvite(shareLink, false);
            return;
        }

        // The progress message stays up until onShareLinkReady or onShareLinkError takes it down.
        progress.showMessage(R.string.generating_share_message, false);

        // The timeout turns a link that takes longer than 10 seconds into an error for
        // onShareLinkError. observeOn runs both callbacks on the main thread, where they change
        // the dialog and start the share. The lambda's shareLink is the fetched value, not the
        // field.
        addDisposable(shareHelper.createShareLink()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareLink -> onShareLinkReady(shareLink), error -> onShareLinkError(error)));
    }

    private void onShareLinkReady(final String shareLink) throws Exception {
        if (!TextUtils.isEmpty(shareLink)) {
            // The share sheet opens only once the dismissal stream completes, so it does not start
            // while the dialog is still closing.
            addDisposable(progress.dismissLoadingDialog(false)
                    .doOnComplete(() -> shareViaSheet(shareLink))
                    .subscribe());
        } else {
            // An empty link counts as a failure: the dialog is hidden and a retry toast is shown.
            progress.hideLoadingDialog();
            progress.showErrorToast(R.string.error_try_again);
        }
    }

    private void shareViaSheet(final String shareLink) throws Exception {
        shareHelper.sendInvite(shareLink, false);
    }

    private void onShareLinkError(final Throwable error) throws Exception {
        // Any error, including the timeout, only hides the dialog; no toast is shown and the error
        // is not logged.
        progress.hideLoadingDialog();
    }

    public void onWhatsAppClicked() {
        if (!TextUtils.isEmpty(shareLink)) {
            // have share link - share
            shareHelper.inviteViaWhatsapp(this.shareLink);
        } else {
            // don't have share link - generate beforehand
            progress.showMessage(R.string.generating_share_message, false);

            // Same fetch, timeout and thread handling as onShareClicked, but the result goes to
            // the WhatsApp callbacks.
            addDisposable(shareHelper.createShareLink()
                    .timeout(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareLink -> onWhatsAppLinkReady(shareLink), error -> onWhatsAppLinkError(error)));
        }

        // This event is logged on every click, whether the link was already known or is still
        // being fetched, so it is logged before any fetch finishes. onShareClicked logs no event.
        analytics.logEvent("new_tell_a_friend_whatsapp_clicked");
    }

    private void onWhatsAppLinkReady(final String shareLink) throws Exception {
        // An empty fetched link hides the dialog and shows the retry toast; a non-empty one shares
        // only after the dialog has been dismissed.
        if (!TextUtils.isEmpty(shareLink)) {
            addDisposable(progress.dismissLoadingDialog(false)
                    .doOnComplete(() -> shareToWhatsApp(shareLink))
                    .subscribe());
        } else {
            progress.hideLoadingDialog();
            progress.showErrorToast(R.string.error_try_again);
        }
    }

    private void shareToWhatsApp(final String shareLink) throws Exception {
        shareHelper.inviteViaWhatsapp(shareLink);
    }

    private void onWhatsAppLinkError(final Throwable error) throws Exception {
        // As with the share flow, a failed or timed-out fetch only hides the dialog.
        progress.hideLoadingDialog();
    }
}
