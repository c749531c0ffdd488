// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;

public final class ConvenienceBuilder {
    private ConvenienceBuilder() {
    }

    /** The app's version name, and its version code in brackets when asked. */
    public static MaterialAboutActionItem createVersionActionItem(Context context, Drawable icon, CharSequence text,
                                                                  boolean includeVersionCode)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String version = info.versionName + (includeVersionCode ? " (" + info.versionCode + ")" : "");
        return new MaterialAboutActionItem.Builder()
                .icon(icon)
                .a(text)
                .b(version)
                .build();
    }

    /** Opens the app's page in the store app, or on the web when there is no store app. */
    public static MaterialAboutActionItem createRateActionItem(Context context, Drawable icon, CharSequence text,
                                                               CharSequence subText) {
        String packageName = context.getPackageName();
        MaterialAboutItemOnClickAction action = () -> {
            try {
                startNewTask(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startNewTask(context, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        };
        return new MaterialAboutActionItem.Builder()
                .icon(icon)
                .a(text)
                .b(subText)
                .a(action)
                .build();
    }

    public static MaterialAboutItemOnClickAction createWebsiteOnClickAction(Context context, Uri websiteUrl) {
        return () -> startNewTask(context, new Intent(Intent.ACTION_VIEW, websiteUrl));
    }

    private static void startNewTask(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
