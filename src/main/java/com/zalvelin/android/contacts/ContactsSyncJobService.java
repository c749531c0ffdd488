package com.zalvelin.android.contacts;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.model.ContactsApi;
import com.zalvelin.android.contacts.model.dto.ContactData;
import com.zalvelin.android.contacts.model.dto.ContactNumbersDto;
import com.zalvelin.android.contacts.model.dto.ContactsSyncResponseDto;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends the phone's contact numbers to the server and marks the contacts it names as app users.
 * The first run sends every number, later runs those changed since the last good run. However the
 * run ends, ContactSyncManager is told, so a waiting screen sees the result.
 */
public class ContactsSyncJobService extends JobService {

    static final String STORAGE = "storage_contacts_sync";
    static final String LAST_SYNC = "last_sync_time";

    @Inject transient ContactManager contactManager;
    @Inject transient LocalStorage preferences;
    @Inject transient ApiClient apiFactory;
    @Inject transient AuthSessionStore authManager;
    @Inject transient SchedulerProvider schedulers;
    @Inject transient ContactSyncManager syncState;
    @Inject transient AppConfig toneEligibility;
    @Inject transient SharedVyngtoneHelper vyngToneManager;

    private Disposable disposable;

    @Override
    public boolean onStartJob(JobParameters job) {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectContactsSyncJobService(this);

        long startedAt = System.currentTimeMillis();
        long lastSync = preferences.getLongOrDefault(STORAGE, LAST_SYNC, 0L);
        disposable = Observable.fromCallable(() -> contactManager.storePhoneContacts(lastSync))
                .subscribeOn(schedulers.getNetworkScheduler())
                .flatMap(this::sendNumbers)
                .map(this::markAppUsers)
                .subscribe(found -> onSynced(job, startedAt, found), error -> onSyncError(job, error));
        return true;
    }

    private Observable<ContactsSyncResponseDto> sendNumbers(List<String> numbers) {
        return apiFactory.withRetry(apiFactory.createService(ContactsApi.class)
                .saveContacts(new ContactNumbersDto(numbers)));
    }

    /**
     * Marks every contact that the answer names as having the app ("v" is its app version when it
     * is a number). Answers whether any of them has a version that can play shared ringtones.
     */
    private Boolean markAppUsers(ContactsSyncResponseDto response) {
        boolean found = false;
        List<ContactData> contacts = response.getContacts();
        if (!response.getResult()) {
            throw new IllegalStateException("Contacts sync answered with a failed result");
        }
        if (contacts == null) {
            return false;
        }
        for (ContactData data : contacts) {
            Contact contact = contactManager.findContactByNumber(data.getPhone(), false);
            if (contact == null) {
                continue;
            }
            contact.setHasVyngApp(true);
            try {
                contact.setAppVersionCode(Integer.parseInt(data.getValue()));
            } catch (NumberFormatException e) {
                // not a version code: the stored one stays
            }
            contactManager.refreshContact(contact);
            found |= toneEligibility.isSupportedVersion(contact.getAppVersionCode());
        }
        return found;
    }

    private void onSynced(JobParameters job, long startedAt, boolean found) {
        preferences.putLong(STORAGE, LAST_SYNC, startedAt);
        if (found) {
            syncState.onVyngContactsFound();
        }
        vyngToneManager.sendFriendsCountAnalytics();
        syncState.stopSync();
        jobFinished(job, false);
    }

    private void onSyncError(JobParameters job, Throwable error) {
        Timber.d(error, "ContactsSyncJobService: sync failed");
        syncState.stopSync();
        jobFinished(job, true);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        syncState.stopSync();
        return true;
    }
}
