/*
 * Compares two lists of Channel for DiffUtil. Items are matched by server uid, and whether a
 * matched pair's contents changed depends on the new channel's type. The callback only reads the
 * two lists it is given, so they must not change while a diff runs.
 */
package com.zalvelin.android.home.channel.model;

import android.support.v7.util.DiffUtil;

import com.zalvelin.android.model.Channel;

import java.util.List;

public class ChannelDiffCallback extends DiffUtil.Callback {
    private List<Channel> oldList;
    private List<Channel> newList;

    public ChannelDiffCallback(List<Channel> oldList, List<Channel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the old item's uid, so a null uid in the old list throws, while a
        // null uid in the new list only gives false.
        return oldList.get(oldItemPosition).getServerUid().equals(newList.get(newItemPosition).getServerUid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Channel oldChannel = oldList.get(oldItemPosition);
        Channel newChannel = newList.get(newItemPosition);
        // The type is read from the new channel only; for private and public_user channels whose
        // two media lists are both non-empty, the first media must also match, so a changed first
        // media counts as a change even when Channel.equals holds.
        if ("private".equals(newChannel.getType())
                || "public_user".equals(newChannel.getType())) {
            if (oldChannel.getMediaList() != null && oldChannel.getMediaList().size() > 0
                    && newChannel.getMediaList() != null && newChannel.getMediaList().size() > 0) {
                return oldChannel.equals(newChannel)
                        && oldChannel.getMediaList().get(0).equals(newChannel.getMediaList().get(0));
            } else {
                return oldChannel.equals(newChannel);
            }
        } else if ("gallery".equals(newChannel.getType()) || "favorites".equals(newChannel.getType())) {
            return oldChannel.equals(newChannel);
        } else {
            // Every other type, including a null type, falls through to
            // equalsIgnoringMediaListSize.
            return oldChannel.equalsIgnoringMediaListSize(newChannel);
        }
    }
}
