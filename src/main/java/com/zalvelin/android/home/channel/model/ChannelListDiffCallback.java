/*
 * Diffs two lists of mixed ListItem rows for DiffUtil: channels, headers, section titles and any
 * other kind. areItemsTheSame pairs rows of the same kind by a key for that kind: server uid for
 * channels, title plus media id for headers, and title for section titles. areContentsTheSame
 * looks only at channel pairs, using the same per-type rules as ChannelDiffCallback together with
 * the active flags of both items.
 */
package com.zalvelin.android.home.channel.model;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.HeaderItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SectionTitleItem;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

import java.util.List;

public class ChannelListDiffCallback extends DiffUtil.Callback {

    private List<ListItem> oldList;
    private List<ListItem> newList;


    public ChannelListDiffCallback(List<ListItem> oldList, List<ListItem> newList) {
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
        ListItem oldItem = oldList.get(oldItemPosition);
        ListItem newItem = newList.get(newItemPosition);
        if (oldItem instanceof ChannelItem && newItem instanceof ChannelItem) {
            return areChannelsTheSame((ChannelItem) oldItem, (ChannelItem) newItem);
        } else if (oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
            return areHeadersTheSame((HeaderItem) oldItem, (HeaderItem) newItem);
        } else if (oldItem instanceof SectionTitleItem && newItem instanceof SectionTitleItem) {
            return areSectionTitlesTheSame((SectionTitleItem) oldItem, (SectionTitleItem) newItem);
        }

        // Items of different kinds are different items; two of another kind, such as the search
        // button, count as the same, and areContentsTheSame treats their contents as unchanged.
        return oldItem.getClass() == newItem.getClass();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so two untitled section titles count as the same
     * item.
     */
    private boolean areSectionTitlesTheSame(SectionTitleItem oldItem, SectionTitleItem newItem) {
        return TextUtils.equals(oldItem.getTitle(), newItem.getTitle());
    }

    /**
     * Headers match on title and media id; getMedia must not return null on either side, or getId
     * throws.
     */
    private boolean areHeadersTheSame(HeaderItem oldItem, HeaderItem newItem) {
        String oldTitle = oldItem.getTitle();
        String newTitle = newItem.getTitle();
        Media oldMedia = oldItem.getMedia();
        Media newMedia = newItem.getMedia();
        return TextUtils.equals(oldTitle, newTitle) &&  oldMedia.getId() == newMedia.getId();
    }

    private boolean areChannelsTheSame(ChannelItem oldItem, ChannelItem newItem) {
        Channel oldChannel = oldItem.getChannel();
        Channel newChannel = newItem.getChannel();
        // Unlike ChannelDiffCallback, TextUtils.equals accepts nulls here, so a null uid does not
        // throw and two null uids match.
        return TextUtils.equals(oldChannel.getServerUid(), newChannel.getServerUid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = oldList.get(oldItemPosition);
        ListItem newItem = newList.get(newItemPosition);

        if (oldItem instanceof ChannelItem && newItem instanceof ChannelItem) {
            ChannelItem oldChannelItem = (ChannelItem) oldItem;
            Channel oldChannel = oldChannelItem.getChannel();
            ChannelItem newChannelItem = (ChannelItem) newItem;
            Channel newChannel = newChannelItem.getChannel();
            boolean activeIsSame = oldChannelItem.isActive() && newChannelItem.isActive();
            // The type rules match ChannelDiffCallback, and each branch also requires
            // activeIsSame.
            if ("private".equals(newChannel.getType())
                    || "public_user".equals(newChannel.getType())) {
                if (oldChannel.getMediaList() != null && oldChannel.getMediaList().size() > 0
                        && newChannel.getMediaList() != null && newChannel.getMediaList().size() > 0) {
                    return oldChannel.equals(newChannel)
                            && oldChannel.getMediaList().get(0).equals(newChannel.getMediaList().get(0))
                            && activeIsSame;
                } else {
                    return oldChannel.equals(newChannel) && activeIsSame;
                }
            } else if ("gallery".equals(newChannel.getType())
                    || "favorites".equals(newChannel.getType())) {
                return oldChannel.equals(newChannel) && activeIsSame;
            } else {
                return oldChannel.equalsIgnoringMediaListSize(newChannel) && activeIsSame;
            }
        }

        // Header and section-title pairs also end here, so a header whose title and media id still
        // match is never rebound, whatever else about it changed.
        return true;
    }
}
