/*
 * Produces the NotificationChannelSetup from CallScreenModule. get runs getNotifications,
 * provideNotifications and provideNotificationsNonNull in that order, and the module builds a new
 * NotificationChannelSetup on each pass. The component wraps this factory in DoubleCheck, so the
 * launcher receives the first one built.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideNotificationsFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getNotifications();
    }

    public CallScreenModuleProvideNotificationsFactory(CallScreenModule module) {
        this.module = module;
    }

    public NotificationChannelSetup getNotifications() {
        return provideNotifications(this.module);
    }

    public static NotificationChannelSetup provideNotifications(CallScreenModule module) {
        return provideNotificationsNonNull(module);
    }

    public static CallScreenModuleProvideNotificationsFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideNotificationsFactory(module);
    }

    /**
     * A null from the module becomes NullPointerException with the fixed message.
     */
    public static NotificationChannelSetup provideNotificationsNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideNotifications(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
