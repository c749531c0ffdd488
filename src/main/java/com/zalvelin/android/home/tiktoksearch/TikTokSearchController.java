/*
 * Shows the search screen with the channel list controller's behaviour and its own layout. The
 * back button hands off to the activity's back handling, taps on the search title do nothing, and
 * the screen reports a fixed name.
 */
package com.zalvelin.android.home.tiktoksearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.ChannelListController;

public class TikTokSearchController extends ChannelListController {

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_tiktok_search, container, false);
    }

    @OnClick
    public void onBackButtonClicked() {
        // Skips the back action when no activity is returned, so a tap never calls onBackPressed
        // on null.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick
    public void onSearchTextClicked() {
        //nothing to do
    }

    @Override
    protected String getScreenName() {
        return "tik_tok_search_page";
    }
}
