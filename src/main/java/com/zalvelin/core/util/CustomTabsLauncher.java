/*
 * Opens a web address in a Custom Tab launched from the held activity, with the toolbar colored by
 * the tealish resource; each call builds a fresh intent.
 */
package com.zalvelin.core.util;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.zalvelin.core.R;

public class CustomTabsLauncher {
    private Activity activity;

    public CustomTabsLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launchCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The color resource is resolved to a color int against the activity before it is set on
        // the builder.
        builder.setToolbarColor(ContextCompat.getColor(this.activity,R.color.tealish));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this.activity, Uri.parse(url));
    }
}
