package com.zalvelin.android.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.analytics.AnalyticsHub;

import javax.inject.Inject;

/**
 * Receives the dismiss intent of the app's notifications and reports which kind was dismissed
 * (the "item_category" extra).
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    @Inject AnalyticsHub analytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected on every receive, because the system creates the receiver and analytics is null
        // until this call.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectNotificationDismissReceiver(this);
        Bundle params = new Bundle();
        // A missing extra is logged as null under item_category.
        params.putString("item_category", intent.getStringExtra("item_category"));
        analytics.logEvent("notification_dismissed", params);
    }
}
