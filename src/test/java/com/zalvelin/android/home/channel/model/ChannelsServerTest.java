/*
 * Calls the channel endpoints of the server that BackendRule runs, through the app's Retrofit
 * interface. The channel list must name a tile channel found among its channels and must carry
 * categories. That channel's videos must page by offset, and an unknown channel must answer 404.
 */
package com.zalvelin.android.home.channel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ChannelsServerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theChannelListHoldsTheTileChannelWhoseVideosComeInPagesFromTheServer() {
        ChannelsApi api = backend.create(ChannelsApi.class);
        ChannelsApiResponse list = api.getChannels().blockingFirst();
        assertTrue(list.isResult());
        List<String> ids = new ArrayList<>();
        for (Channel channel : list.getChannels()) ids.add(channel.getServerUid());
        assertTrue(ids.contains(list.getTileChannel()));
        assertFalse(list.getCategories().isEmpty());

        List<Media> all = api.getMediaForChannel(list.getTileChannel()).blockingFirst().getChannel().getMediaList();
        // With the arguments 2 and 2, the page must start at the third video and hold all but the
        // first two; for example, five videos in all give a page of three.
        List<Media> page2 = api.getMediaForChannel(list.getTileChannel(), 2, 2).blockingFirst().getChannel().getMediaList();
        assertEquals(all.size() - 2, page2.size());
        assertEquals(all.get(2).getServerUid(), page2.get(0).getServerUid());
        // Replacing "/api/v2/" in the API base with "/" gives the server root, so video URLs must
        // be absolute addresses on that same server.
        String server = backend.server().apiBaseUrl().replace("/api/v2/", "/");
        assertTrue(page2.get(0).getMedialUrl().startsWith(server));
    }

    @Test
    public void anUnknownChannelAnswers404() {
        ChannelsApi api = backend.create(ChannelsApi.class);
        // Retrofit raises HttpException for the error status and blockingFirst rethrows it, so the
        // status code can be read from it.
        HttpException e = assertThrows(HttpException.class, () -> api.getMediaForChannel("no-such-channel").blockingFirst());
        assertEquals(404, e.code());
    }
}
