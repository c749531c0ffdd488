/*
 * Opens a MyObjectBox store on the Robolectric application before each test and stores channels
 * and their media through a Channel box and a Media box. One test checks that stored media come
 * back with their channel, thumbnail and tags, with the later timestamp first, and that the
 * channel's media list holds them. The other checks that taking a media item out of a channel's
 * list and putting the channel again clears that item's channel link but keeps the item.
 */
package com.zalvelin.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channels and their media stored through the app's MyObjectBox store, as AppModule opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelStoreTest {

    private BoxStore store;
    private Box<Channel> channelBox;
    private Box<Media> mediaBox;

    /**
     * The store and both box handles are set up again before every test, so each test opens its
     * own.
     */
    @Before
    public void openStore() {
        store = MyObjectBox.builder().a(1048576L).a(RuntimeEnvironment.getApplication()).a();
        channelBox = store.d(Channel.class);
        mediaBox = store.d(Media.class);
    }

    /**
     * Builds an unsaved media item with URLs derived from its uid, the two tags funny and cats,
     * and one large thumbnail, and links it to the given channel; the caller stores it.
     */
    private static Media media(String uid, long timestamp, Channel channel) {
        Media media = new Media();
        media.setServerUid(uid);
        media.setMedialUrl("http://media.test/" + uid + ".mp4");
        media.setTimestamp(timestamp);
        media.setTags(Arrays.asList("funny", "cats"));
        Thumbnail thumbnail = new Thumbnail();
        thumbnail.setLarge(Arrays.asList("http://media.test/" + uid + ".jpg"));
        media.setThumbnails(thumbnail);
        media.setChannel(channel);
        return media;
    }

    @Test
    public void mediaAreStoredWithTheirChannelAndThumbnailAndFoundNewestFirst() {
        Channel channel = new Channel();
        channel.setServerUid("trending");
        channel.setTitle("Trending");
        channel.setType(Channel.TYPE_PUBLIC);
        // The channel is stored first, so it has the id that the media refer to and that the query
        // below filters by.
        channelBox.a(channel);
        mediaBox.a(Arrays.asList(media("old", 10, channel), media("new", 20, channel)));

        List<Media> found = mediaBox.g().a(Media_.channelId, channel.getId()).a(Media_.timestamp, 1).b().c();

        assertEquals(2, found.size());
        // The item stored with timestamp 20 is expected first, ahead of the one with timestamp 10.
        assertEquals("new", found.get(0).getServerUid());
        assertEquals("Trending", found.get(0).getChannel().getTitle());
        assertEquals("http://media.test/new.jpg", found.get(0).getThumbnails().getLarge().get(0));
        assertEquals(Arrays.asList("funny", "cats"), found.get(0).getTags());
        Channel stored = channelBox.g().a(Channel_.serverUid, "trending").b().b();
        // Read back by its server uid, the channel lists both media, although only the media were
        // stored with the link set.
        assertEquals(2, stored.getMediaList().size());
    }

    @Test
    public void mediaTakenOutOfAChannelListLoseTheirChannelWhenTheChannelIsPut() {
        Channel channel = new Channel();
        channel.setServerUid("mine");
        channel.setTitle("Mine");
        channel.setType(Channel.TYPE_PERSONAL);
        channelBox.a(channel);
        mediaBox.a(media("clip", 5, channel));

        // A copy is read back by id, and its media list is changed and put again.
        Channel stored = channelBox.a(channel.getId());
        stored.getMediaList().remove(stored.getMediaList().get(0));
        channelBox.a(stored);

        Media clip = mediaBox.g().a(Media_.serverUid, "clip").b().b();
        // After that put, the clip can still be found by its uid but has no channel, and the count
        // of media for the channel's id is 0.
        assertNull(clip.getChannel());
        assertEquals(0, channelBox.a(channel.getId()).getMediaList().size());
        assertEquals(0, mediaBox.g().a(Media_.channelId, channel.getId()).b().d());
    }
}
