/*
 * Declares how two notification helpers are built: one from a context plus logging, platform and
 * scheduler dependencies, the other from a context alone, and each call constructs a new object.
 */
package com.zalvelin.android.notifications.di;

import android.content.Context;

import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;

public class NotificationsModule {

    NotificationHelper provideNotifier(Context context, LogFileHelper settings,
                                       AndroidHelper source, SchedulerProvider helper) {
        return new NotificationHelper(context, settings, source, helper);
    }

    VideoUploadNotificationHelper provideChannel(Context context) {
        return new VideoUploadNotificationHelper(context);
    }
}
