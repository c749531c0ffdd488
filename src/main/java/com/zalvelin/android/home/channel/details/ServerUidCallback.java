/*
 * Callback that receives a chosen channel's server uid.
 */
package com.zalvelin.android.home.channel.details;

public interface ServerUidCallback {
    public void onChannelSelected(String serverUid);
}
