/*
 * Handles per-video menu actions and tag display. Each Media action first passes isValidMedia,
 * then copies to the clipboard or flags through the channel repository. It then logs an analytics
 * event with the media URL and server id. For invalid media it does nothing and returns false.
 * formatCount and renderTags are independent helpers for view text.
 */
package com.zalvelin.android.util;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.details.ServerUidCallback;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CallTimer {

    private AnalyticsHub analytics;
    private AndroidHelper clipboard;
    private ChannelDataRepository channelRepository;

    public CallTimer(AnalyticsHub analytics, AndroidHelper clipboard, ChannelDataRepository channelRepository) {
        this.analytics = analytics;
        this.clipboard = clipboard;
        this.channelRepository = channelRepository;
    }

    private boolean isValidMedia(Media media) {
        if (media == null || TextUtils.isEmpty(media.getMedialUrl()) || TextUtils.isEmpty(media.getServerUid())) {
            Timber.e("MEDIA DATA CORRUPTED!!!");
            return false;
        }
        return true;
    }

    private void logMediaEvent(String eventName, Media media) {
        Bundle params = new Bundle();

        params.putString("source_url", media.getMedialUrl());
        params.putString("item_id", media.getServerUid());

        analytics.logEvent(eventName, params);
    }

    public boolean copySourceUrl(Media media) {
        if (!isValidMedia(media)) {
            return false;
        }
        clipboard.copyStringResToClipboard(R.string.video_source_url, media.getSourceUrl());

        logMediaEvent("copy_source_url_clicked", media);

        return true;
    }

    public boolean flagAsInappropriate(Media media) {
        if (!isValidMedia(media)) {
            return false;
        }
        channelRepository.flagVideo(media, "user_flag", null);

        logMediaEvent("flag_as_inappropriate_clicked", media);

        return true;
    }

    public boolean reportCopyright(Media media) {
        if (!isValidMedia(media)) {
            return false;
        }
        clipboard.copyStringResToClipboard(R.string.video_source_url, "http://media-app.example/dmca/?mediaid=" + media.getServerUid());

        logMediaEvent("copyright_issue_clicked", media);

        return true;
    }

    @SuppressLint("DefaultLocale")
    public String formatCount(long num) {
        if(num == 0) return "";
        if(num < 1000) return "" + num;
        // exp is the power of 1000 at or below num: 1500 gives exp 1 and "1.50k", and 2500000
        // gives exp 2 and "2.50M". The suffix index is exp-1 because values under 1000 returned
        // earlier. The decimal separator follows the default locale.
        int exp = (int) (Math.log(num) / Math.log(1000));
        return String.format("%.2f%c", num / Math.pow(1000, exp), "kMGTPE".charAt(exp-1));
    }

    public void renderTags(List<TextView> tags, List<String> item, ViewGroup parent, ServerUidCallback callback) {
        // A null list is replaced by a local one the caller never sees; a non-null list receives
        // the created views.
        if(tags != null) tags.clear();
        else tags = new ArrayList<>();
        parent.removeAllViews();
        int index = 0;
        for(int i = 0; i < item.size(); i++) {
            if(item.get(i).length() > 0) {
                if(tags.size() <= index)
                    addTagView(tags, parent, callback);
                // Only the first item can be a mention: ["@bob", "cats", ""] shows a bold "@bob ",
                // then "#cats ", and skips the empty string. The '@' test runs before trimming, so
                // " @bob" becomes a plain tag.
                if(i == 0 && item.get(i).length() > 0 && "@".charAt(0) == item.get(i).charAt(0)) {
                    tags.get(index).setText(String.format("%s ", item.get(i).trim()));
                    tags.get(index).setTypeface(tags.get(index).getTypeface(), Typeface.BOLD);
                } else {
                    tags.get(index).setText(String.format("#%s ", item.get(i).trim()));
                }
                index++;
            }
        }
    }

    private void addTagView(List<TextView> tags, ViewGroup parent, ServerUidCallback callback) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag_text, parent, true);
        TextView textView = (TextView) parent.findViewById(R.id.tagTextView);
        // Renaming the new view makes the next inflate's findViewById, which returns the first
        // match, find that newer view instead of this one.
        textView.setId(View.generateViewId());
        textView.setOnClickListener(v -> onTagClicked(textView, callback, v));
        tags.add(textView);
    }

    private static void onTagClicked(TextView v, ServerUidCallback callback, View view) {
        String s = v.getText().toString();
        // Drops the trailing space added in renderTags, so the callback gets the shown text such
        // as "#cats" or "@bob".
        if (callback != null) callback.onChannelSelected(s.substring(0, s.length() - 1));
    }
}
