package com.zalvelin.core.utils;

import java.util.Hashtable;

/**
 * What the main screen asks about the device: its release, maker, id, notification access, and
 * query strings of links it was opened with. AndroidHelper answers all of it.
 */
public interface DeviceInfo {

    /**
     * Whether the release is Android 6.0 (API 23) or later, where permissions are granted at
     * runtime.
     */
    boolean isAtLeastMarshmallow();

    boolean isXiaomi();

    /**
     * Splits a query string such as "utm_source=fb&utm_content=abc" into decoded keys and values.
     */
    Hashtable<String, String> parseQuery(String query);

    /**
     * Whether calls can only be answered through notification access on this release.
     */
    boolean needsNotificationAccess();

    /**
     * Whether the user has granted this app notification access.
     */
    boolean hasNotificationAccess();

    String getDeviceId();
}
