/*
 * Sets the three dependencies that IncomingCallVideoViewJobService reads in onStartJob and
 * sendViewConfirmation. Each static method writes straight to a package-private field of the
 * service, so this class must stay in the same package. injectMembers itself does nothing.
 */
package com.zalvelin.android.call.incall.services;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.network.ApiClient;

import dagger.MembersInjector;

public final class IncomingCallVideoViewJobService_MembersInjector implements MembersInjector<IncomingCallVideoViewJobService> {
    @Override
    public void injectMembers(IncomingCallVideoViewJobService instance) {
        // The component calls the static inject methods below directly.
    }

    public static void injectApiClient(IncomingCallVideoViewJobService instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAuthManager(IncomingCallVideoViewJobService instance, AuthSessionStore authManager) {
        instance.authManager = authManager;
    }

    public static void injectSchedulerProvider(IncomingCallVideoViewJobService instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
