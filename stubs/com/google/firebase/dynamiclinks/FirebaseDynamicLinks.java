// Replaces Firebase Dynamic Links (Firebase is not served): no link service is reachable, so the "short" link is the long link itself; members named as the files call them (b() = getInstance(), a() = createDynamicLink()).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks b() {
        return INSTANCE;
    }

    public Builder a() {
        return new Builder();
    }

    public static class Builder {
        private Uri longLink;

        Builder() {
        }

        /**
         * Sets the long link (setLongLink).
         */
        public Builder a(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * Builds the short link (buildShortDynamicLink); fails without a long link.
         */
        public Task<ShortDynamicLink> a() {
            if (longLink == null) {
                return Tasks.forException(new IllegalArgumentException("No long link set"));
            }
            return Tasks.forResult(new ShortDynamicLink(longLink));
        }
    }
}
