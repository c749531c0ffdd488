package com.zalvelin.android.home.channel.model;

/**
 * Answer of media/channel (create or update): the channel as the server keeps it, in the same
 * form as ChannelApiResponse.
 */
public class CreateChannelApiResponse extends ChannelApiResponse {
}
