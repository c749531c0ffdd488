/*
 * Tracks whether a contacts sync job is pending and reports through a subject whether contacts
 * with the app were found. ensureSynced schedules ContactsSyncJobService once, until stopSync
 * clears the pending flag. stopSync then reads the stored flag and emits it, while
 * onVyngContactsFound stores true and emits it at once.
 */
package com.zalvelin.android.contacts;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.core.storage.LocalStorage;

import io.reactivex.Observable;
import io.reactivex.Single;

import timber.log.Timber;

public class ContactSyncManager {
    /**
     * A PublishSubject replays nothing, so observeSyncState subscribers see only values emitted
     * after they subscribe; hasVyngContacts reads the stored state instead.
     */
    private io.reactivex.subjects.Subject<Boolean> syncSubject;
    private Boolean syncing;
    private LocalStorage localStorage;
    private FirebaseJobDispatcher jobDispatcher;

    public ContactSyncManager(FirebaseJobDispatcher jobDispatcher,
                              LocalStorage localStorage) {
        this.syncSubject = io.reactivex.subjects.PublishSubject.create();
        this.syncing = false;
        this.jobDispatcher = jobDispatcher;
        this.localStorage = localStorage;
    }

    public void ensureSynced() {
        // A second call while a sync is pending schedules nothing new; stopSync must run
        // to allow another start.
        if (syncing) return;
        syncing = true;
        Timber.d("ContactSyncManager::startContactsSync: Contacts sync start!");
        jobDispatcher.b(jobDispatcher
                .a()
                .a(ContactsSyncJobService.class)
                .a("CONTACTS_SYNC_SERVICE_TAG")
                .a(Trigger.a)
                .a(1)
                .a(false)
                .j());
    }

    public void stopSync() {
        Timber.d("ContactSyncManager::onContactsSyncStop: Contacts sync stop!");
        syncing = false;
        // emitSyncResult forwards the stored has-contacts flag read by hasVyngContacts, so
        // listeners get the persisted value rather than anything computed by the job.
        hasVyngContacts()
                .doOnSuccess(this::emitSyncResult)
                .subscribe();
    }

    private void emitSyncResult(Boolean isEmpty) throws Exception {
        syncSubject.onNext(isEmpty);
    }

    /**
     * Persists the flag before emitting, so a later hasVyngContacts agrees with what
     * subscribers were just told.
     */
    public void onVyngContactsFound() {
        localStorage.putBoolean("storage_contact_sync_manager", "has_shared_vyng_contacts", true);
        syncSubject.onNext(true);
    }

    public Observable<Boolean> observeSyncState() {
        return syncSubject;
    }

    public Single<Boolean> hasVyngContacts() {
        // fromCallable reads storage again on each subscription, so every subscriber sees the
        // current flag rather than a value captured when the Single was built.
        return Single.fromCallable(this::readSyncFlag);
    }

    private Boolean readSyncFlag() throws Exception {
        return localStorage.getBoolean("storage_contact_sync_manager",
                "has_shared_vyng_contacts");
    }

}
