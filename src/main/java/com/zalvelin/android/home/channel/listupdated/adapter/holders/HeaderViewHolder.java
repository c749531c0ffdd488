/*
 * Full-width header at the top of the channel list. It plays the current channel's media in a
 * looping, centre-cropped video view and shows a search bar and a settings button with an optional
 * badge. The video view is created and muted once per holder in the constructor, and the adapter
 * drives it later through pauseVideo, resumeVideo and releaseVideo. Item taps read the bound
 * HeaderItem from the item view's tag, while search and settings taps emit ClickEvents without a
 * channel or media. The playing flag remembers the last pause or resume, so a newly bound media
 * starts in the matching state.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorririx.drawablebadge.BadgePosition;
import com.lorririx.drawablebadge.DrawableBadge;
import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter.ClickEvent;
import com.zalvelin.android.home.channel.listupdated.adapter.items.HeaderItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.yqritc.scalablevideoview.ScalableType;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

public class HeaderViewHolder extends ItemViewHolder {
	@BindView(R.id.videoHolder)
	FrameLayout videoHolder;
	@BindView(R.id.channelTitle)
	TextView channelTitle;
	@BindView(R.id.channelAuthor)
	TextView channelAuthor;
	@BindView(R.id.toolbarIcon)
	ImageView toolbarIcon;
	@BindView(R.id.toolbarSearchBg)
	View toolbarSearchBg;
	@BindView(R.id.toolbarSearchIcon)
	ImageView toolbarSearchIcon;
	@BindView(R.id.toolbarSettingsButton)
	ImageButton toolbarSettingsButton;
	@BindView(R.id.toolbarSearchHint)
	TextView toolbarSearchHint;

	private VyngVideoView videoView;
	/**
	 * Starts true, so media bound before any pause begins playing at once.
	 */
	private boolean playing = true;
	private Subject<ClickEvent> clicks = PublishSubject.create();

	@Override
	public void bindItem(ListItem item) {
		bindHeader((HeaderItem)item);
	}

	public HeaderViewHolder(Context context, ViewGroup parent) {
		super(context, parent, R.layout.item_channel_list_header);
		toolbarSearchHint.setText(R.string.search_for_a_video);

		if (videoView != null) {
			Timber.e("HeaderViewHolder::onViewAttachedToWindow: Video view has to be null!!");
		} else {
			videoView = new VyngVideoView(itemView.getContext());
			videoView.setScaleType(ScalableType.CENTER_CROP);
			videoView.setLooping(true);
			videoView.setAnalyticsScreen("Active Channel Loop");
			videoHolder.addView(videoView);

			HeaderViewHolder holder = this;

			// Runs restoreVolume and then muteVolume, the same sequence resumeVideo repeats before
			// play.
			prepareVideo();

			// Listeners are set once here rather than per bind. The click handler gets the current
			// item from the view's tag instead of capturing it.
			itemView.setOnClickListener((v) -> holder.onItemClick(v));
			toolbarSearchBg.setOnClickListener((v) -> holder.onSearchClick(v));
			toolbarSettingsButton.setOnClickListener((v) -> holder.onSettingsClick(v));
		}
	}

	private void onItemClick(View v) {
		// The tag is null until a bind reaches setTag. A bind that exits early on null media
		// leaves the previous header's tag in place.
		HeaderItem headerItem = (HeaderItem) v.getTag();
		if (headerItem == null) {
			return;
		}

		clicks.onNext(new ClickEvent(ClickEvent.ClickType.ITEM_CLICK, headerItem.getChannel(), headerItem.getMedia()));
	}

	private void onSearchClick(View v) {
		clicks.onNext(new ClickEvent(ClickEvent.ClickType.SEARCH_VIDEO_CLICK));
	}

	private void onSettingsClick(View v) {
		clicks.onNext(new ClickEvent(ClickEvent.ClickType.SETTINGS_CLICK));
	}

	public void bindHeader(HeaderItem headerItem) {
        channelTitle.setText(headerItem.getTitle());

        Media media = headerItem.getMedia();
        if (media == null) {
            Timber.e("HeaderViewHolder::bindInternal: header item has no media!");
            return;
        }

        // Rebinding the same media does not restart it. Playback starts only when the media
        // differs from what the view is showing, and it uses playing as the autoplay argument.
        if (videoView != null && !media.equals(videoView.getCurrentMedia())) {
            videoView.playSingleMedia(headerItem.getMedia(), 1, true, playing, false);
        }

        // Any positive count swaps in a badged settings icon, while zero or a negative count
        // restores the plain icon.
        if (headerItem.getBadgeCount() > 0) {
            Drawable badge = new DrawableBadge.Builder(itemView.getContext())
                    .a(R.drawable.ic_settings_white_24dp)
                    .c(R.color.badgeColor)
                    .f(R.dimen.badgeSize)
                    .a(BadgePosition.TOP_RIGHT)
                    .b(R.color.white)
                    .a(false)
                    .a()
                    .a(headerItem.getBadgeCount());

            toolbarSettingsButton.setImageDrawable(badge);
        } else {
            toolbarSettingsButton.setImageResource(R.drawable.ic_settings_white_24dp);
        }

        itemView.setTag(headerItem);
	}

    @Override
    public Observable<ClickEvent> events() {
        return clicks;
    }

	@Override
	protected Class<HeaderItem> getItemClass() {
		return HeaderItem.class;
	}

	public void pauseVideo() {
		if (videoView != null) {
			// Cleared before pausing, so media bound while paused starts without autoplay.
			playing = false;
			videoView.pauseAndHide(true);
		}
	}

	public void resumeVideo() {
		if (videoView != null) {
			prepareVideo();
			videoView.play();
			playing = true;
		}
	}

	private void prepareVideo() {
		videoView.restoreVolume();
		videoView.muteVolume();
	}

	/**
	 * Once released, videoView stays null, so later binds, pauses and resumes skip video work for
	 * this holder and no new view is created.
	 */
	public void releaseVideo() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.releasePlayers();
			videoHolder.removeView(videoView);
			videoView = null;
		}
	}
}
