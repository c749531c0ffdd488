package com.zalvelin.android.util.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The deep links the home screens follow (a shared video, a channel, a user's video): a pattern
 * matches only a link with as many path segments, a placeholder takes the segment between its
 * fixed text, and a consumed link is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    @Test
    public void aLinkMatchesItsPatternsSegmentsAndIsConsumedOnce() {
        UriRouter router = new UriRouter();
        router.addUri(Uri.parse("share/5c01"));
        router.addUri(Uri.parse("channel/59235e/extra"));
        router.addUri(Uri.parse("@alice/5c02"));
        router.addUri(Uri.parse(""));

        // A three-segment link does not match a two-segment pattern.
        assertFalse(router.hasMatch("channel/{channelId}"));
        // A placeholder inside fixed text takes only the rest of the segment, here without the
        // leading "@". Values come back in pattern order.
        assertEquals(Arrays.asList("alice", "5c02"), router.consumeMatch("@{username}/{mediaId}"));
        assertEquals(Arrays.asList("5c01"), router.consumeMatch("share/{mediaId}"));
        // consumeMatch removed the link, and with no match it returns null.
        assertFalse(router.hasMatch("share/{mediaId}"));
        assertNull(router.consumeMatch("share/{mediaId}"));
        // hasMatch does not consume, so this link is still there.
        assertTrue(router.hasMatch("channel/{channelId}/extra"));
    }
}
