/*
 * Holds the collaborators handed in at construction, a Context, a stream of URL strings and a
 * loaded flag; the constructor only stores its arguments.
 */
package com.zalvelin.android.video;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

public class VideoController {

    private AndroidHelper permissions;
    private UiUtils settings;
    private ActivityNavigator cache;
    private PermissionsHelper imageListener;
    private AnalyticsHub analytics;
    private Context context;
    /**
     * A PublishSubject passes each item only to observers subscribed at that moment, so a later
     * subscriber does not receive earlier URLs.
     */
    private io.reactivex.subjects.PublishSubject<String> urlSubject = io.reactivex.subjects.PublishSubject.create();
    private boolean loaded = false;

    public VideoController(AndroidHelper permissions, UiUtils settings,
                           ActivityNavigator cache, PermissionsHelper imageListener,
                           AnalyticsHub analytics, Context context) {
        this.permissions = permissions;
        this.settings = settings;
        this.cache = cache;
        this.imageListener = imageListener;
        this.analytics = analytics;
        this.context = context;
    }
}
