/*
 * Job run that turns the contact-joined extras into one notification in the friends category,
 * whose tap target is a contacts URI built from the phone. The service is injected from the app
 * graph before anything else, and the job always reports itself finished.
 */
package com.zalvelin.android.contacts;

import android.net.Uri;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.notifications.NotificationChannelType;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.NotificationMessage;

import javax.inject.Inject;

/**
 * Scheduled by ContactPushListener when a contact joins: tells the user, with a link that opens
 * the contact in the app. The extras name the contact (CONTACT_NAME, CONTACT_PHONE).
 */
public class ContactJoinedJobService extends JobService {

    /**
     * Filled by the injection at the start of onStartJob, not by the framework.
     */
    @Inject transient NotificationHelper notificationHelper;

    @Override
    public boolean onStartJob(JobParameters job) {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectContactJoinedJobService(this);

        Bundle extras = job.getExtras();
        // Without extras or a phone the job ends with nothing shown.
        String phone = extras == null ? null : extras.getString("CONTACT_PHONE");
        if (phone == null) {
            return false;
        }
        // A missing name falls back to the phone in the message text.
        String name = extras.getString("CONTACT_NAME");
        NotificationMessage.MessageData data = new NotificationMessage.MessageData(
                getString(R.string.contact_joined_message, name != null ? name : phone),
                getString(R.string.contact_joined_title),
                "https://links.example", Uri.parse("contacts/" + phone));
        // The id is phone.hashCode(), so two jobs for the same number use the same id.
        notificationHelper.showNotification(new NotificationMessage.NotificationMessageBuilder(data)
                .setCategory(NotificationChannelType.FROM_FRIENDS)
                .setId(phone.hashCode())
                .build());
        // False: all work is done synchronously here, so nothing is left running for the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // False: there is nothing to retry if the job is stopped.
        return false;
    }
}
