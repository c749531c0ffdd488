/*
 * Collects incoming Uris and lets callers test for, or consume, those whose path fits a route
 * pattern. addUri stores each Uri and publishes it on the subject. hasMatch and consumeMatch both
 * rely on extractParams, which compares path segments one by one and captures the text at each
 * placeholder.
 */
package com.zalvelin.android.util.routing;

import timber.log.Timber;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriRouter  {
    private List<Uri> uris = new ArrayList<>();
    /**
     * A PublishSubject delivers each added Uri only to observers subscribed at that moment. Uris
     * added earlier remain reachable only through the stored list.
     */
    private PublishSubject<Uri> uriSubject = PublishSubject.create();
    /**
     * Maps each pattern string to its parsed segments, so a given pattern is parsed once. Entries
     * are never removed.
     */
    private Map<String, List<String>> segmentCache = new HashMap<>();

    public void addUri(Uri uri) {
        // Uris with a null or empty path are dropped without being stored or published.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        Timber.d("Action: %s", uri.getPath());

        uris.add(uri);
        uriSubject.onNext(uri);
    }

    public boolean hasMatch(String pattern) {
        for (Uri uri : uris) {
            if (matches(uri, pattern)) {
                return true;
            }
        }

        return false;
    }

    // Removes every uri matching the pattern and returns the parameters of the last match.
    public List<String> consumeMatch(String pattern) {
        int i;
        List<Uri> otherUris = new ArrayList<>();
        List<String> params = null;
        for (i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            List<String> actionParams = extractParams(uri, pattern);
            if (actionParams != null) {
                // The previous match's list is cleared before it is replaced, so only the last
                // match's parameters survive.
                if (params != null) {
                    params.clear();
                }

                params = actionParams;
                continue;
            } else {
                otherUris.add(uri);
            }

        }

        uris.clear();
        uris = otherUris;

        // Returns null when nothing matched, and an empty list when the pattern matched but has no
        // placeholders.
        return params;
    }


    private boolean matches(Uri uri, String pattern) {
        return extractParams(uri, pattern) != null;
    }


    // Compares path segments; a "{name}" part of a pattern segment captures the matching text.
    private List<String> extractParams(Uri uri, String pattern) {
        List<String> resultParams = new ArrayList<>();
        if (uri == null || TextUtils.isEmpty(pattern) || TextUtils.isEmpty(uri.getPath())) {
            return null;
        }

        List<String> uriSegments = uri.getPathSegments();
        List<String> routeSegments = segmentCache.get(pattern);
        if (routeSegments == null) {
            routeSegments = Uri.parse(pattern).getPathSegments();
            segmentCache.put(pattern, routeSegments);
        }

        // Only path segments are compared, so scheme, host and query never affect a match, and
        // both sides must have the same number of segments.
        if (uriSegments.size() != routeSegments.size()) {
            return null;
        }

        for (int i = 0; i < uriSegments.size(); i++) {
            String routeSegment = routeSegments.get(i);
            String uriSegment = uriSegments.get(i);

            // A segment counts as a placeholder when it has a { followed by at least one character
            // and then a }; a bare {} is compared literally. For example, pattern item{id}x
            // against segment item7x gives prefix item, postfix x and parameter 7.
            if (routeSegment.matches(".*[{].+[}].*")) {
                String prefix = routeSegment.substring(0, routeSegment.indexOf("{"));
                String postfix = routeSegment.substring(routeSegment.indexOf("}") + 1);

                if (!uriSegment.matches(prefix + ".+" + postfix)) {
                    return null;
                }
                String paramValue = uriSegment.substring(prefix.length(), uriSegment.length() - postfix.length());
                resultParams.add(paramValue);
            } else {
                if (!uriSegment.equals(routeSegment))
                    return null;
            }
        }
        return resultParams;
    }

    public PublishSubject<Uri> getUriSubject() {
        return uriSubject;
    }
}
