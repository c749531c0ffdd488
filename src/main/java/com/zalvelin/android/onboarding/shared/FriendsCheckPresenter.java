/*
 * Decides when the friends check is over and reports the outcome as a Boolean on the subject
 * returned by observeFriendsCheck. On attach it watches the contact sync state and contact
 * updates, shows the syncing view and then asks for a sync. A finished sync, or a contact who has
 * the app with a supported version code, emits true; a failed sync or a cancel tap emits false. It
 * also builds an invite share link, shows a loading message while it does so, and sends the link
 * by SMS once the dialog is gone.
 */
package com.zalvelin.android.onboarding.shared;

import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

public class FriendsCheckPresenter extends BasePresenter<FriendsCheckController> {

    /**
     * Values are not replayed to late subscribers, and nothing here limits the check to a single
     * emission.
     */
    private Subject<Boolean> readySubject = PublishSubject.create();
    private ContactSyncManager contactSource;

    /**
     * Held apart from addDisposable's bookkeeping so that onSyncResult can dispose just the
     * sync-state subscription once a sync succeeds.
     */
    private io.reactivex.disposables.Disposable syncSubscription;
    private ContactManager contactUpdates;
    private AppConfig appVersionChecker;
    private ShareManager shareHelper;
    private ToastUtils inviteLinkProvider;
    private UiUtils messageDisplay;

    public FriendsCheckPresenter(FriendsCheckController controller, ContactSyncManager contactSource, ContactManager contactUpdates,
                                 AppConfig appVersionChecker, ShareManager shareHelper, ToastUtils inviteLinkProvider, UiUtils messageDisplay) {
        super(controller);
        this.contactSource = contactSource;
        this.contactUpdates = contactUpdates;
        this.appVersionChecker = appVersionChecker;
        this.shareHelper = shareHelper;
        this.inviteLinkProvider = inviteLinkProvider;
        this.messageDisplay = messageDisplay;
    }

    @Override
    protected void attach() {
        super.attach();
        // observeOn moves each sync result onto the Android main thread before onSyncResult
        // handles it.
        addDisposable(syncSubscription = contactSource.observeSyncState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onSyncResult)
                .subscribe());
        // Contact updates are not moved to the main thread, so onContactFound runs on whatever
        // thread getContactUpdates emits on.
        addDisposable(contactUpdates.getContactUpdates()
                .subscribe(this::onContactFound));
        // Both subscriptions already exist when the sync is requested, so they are in place before
        // ensureSynced starts any work.
        getView().showSyncing();
        contactSource.ensureSynced();
    }

    private void onContactFound(Contact contact) throws Exception {
        // Both tests must pass; a contact without the app, or one whose version code AppConfig
        // rejects, leaves the check running.
        if (contact.getHasVyngApp() && appVersionChecker.isSupportedVersion(contact.getAppVersionCode())) {
            // The sync is stopped before true is emitted, so it has already been told to stop when
            // subscribers react.
            contactSource.stopSync();
            readySubject.onNext(true);
        }
    }

    private void onSyncResult(Boolean synced) {
        if (synced) {
            // Only the sync-state subscription is disposed, so later sync states are ignored while
            // contact updates keep arriving.
            if (syncSubscription != null && !syncSubscription.isDisposed()) {
                syncSubscription.dispose();
                syncSubscription = null;
            }
            notifyReady();
        } else {
            readySubject.onNext(false);
        }
    }

    private void notifyReady() {
        readySubject.onNext(true);
    }

    public void shareInvite() {
        // The loading message stays up until shareLink or onShareError dismisses or hides the
        // loading dialog.
        messageDisplay.showMessage(R.string.generating_share_message, false);
        // The timeout turns a link that takes longer than 10 seconds into an error, so
        // onShareError hides the loading dialog instead of leaving it open.
        addDisposable(shareHelper.createShareLink()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::shareLink, this::onShareError));
    }

    private void shareLink(String s) throws Exception {
        // TextUtils.isEmpty is true for both null and an empty string, so either counts as a
        // failure and the user sees the try-again error.
        if (!TextUtils.isEmpty(s)) {
            // The SMS is sent in doOnComplete, so it starts only after the dialog dismissal
            // completes, not while the dialog is still showing.
            addDisposable(messageDisplay.dismissLoadingDialog(false).doOnComplete(() -> storeLink(s)).subscribe());
        } else {
            messageDisplay.hideLoadingDialog();
            messageDisplay.showErrorToast(R.string.error_try_again);
        }
    }

    private void storeLink(String link) throws Exception {
            shareHelper.sendInviteWithSms(link);
    }

    private void onShareError(Throwable throwable) throws Exception {
        messageDisplay.hideLoadingDialog();
    }

    /**
     * Called from the second button on the friends-check screen; it emits the same false that a
     * failed sync emits.
     */
    public void onCancel() {
        readySubject.onNext(false);
    }

    public Observable<Boolean> observeFriendsCheck() {
        return readySubject;
    }
}
