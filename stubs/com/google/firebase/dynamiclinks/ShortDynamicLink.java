// Replaces Firebase Dynamic Links' ShortDynamicLink (Firebase is not served): the link that FirebaseDynamicLinks made; a() = getShortLink().
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri a() {
        return shortLink;
    }
}
