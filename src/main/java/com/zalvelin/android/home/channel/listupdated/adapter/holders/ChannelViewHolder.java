/*
 * Base holder for channel tiles. It loads a rounded thumbnail with Glide, shows the title and
 * active marker, and turns taps into ClickEvents on its own subject. bindChannel picks the image
 * source: the item's thumbnail URL, then the first media's URL, and the placeholder resource when
 * the channel has no media. Subclasses decide the placeholder drawable and how the loading state
 * is shown, through setLoading calls made before and after each load. Click listeners are
 * reattached on every bind so they capture the current channel.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter.ClickEvent;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.model.Channel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

public abstract class ChannelViewHolder extends ItemViewHolder {
	@BindView(R.id.thumbnail)
	ImageView thumbnail;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.extraIcon)
	ImageView extraIcon;
	@BindView(R.id.activeIcon)
	ImageView activeIcon;

	private final Context context;
	/**
	 * Per-holder stream returned by events(). The adapter's listener forwards what this holder
	 * emits into the shared subject.
	 */
	private Subject<ClickEvent> clicks = PublishSubject.create();

	@Override
	public void bindItem(ListItem item) {
		bindChannel((ChannelItem) item);
	}

	public ChannelViewHolder(Context context, ViewGroup parent, int layoutRes) {
		super(context, parent, layoutRes);

		this.context = context;
	}

	protected abstract void setLoading(Channel channel, boolean loading);
	protected abstract int getPlaceholderRes(Channel channel);

	/**
	 * Holders are recycled, so every view touched here is set on each bind to clear the previous
	 * channel's state.
	 */
	public void bindChannel(ChannelItem channelItem) {
		Channel channel = channelItem.getChannel();

		if (channel.getMediaList().size() > 0) {
			setLoading(channel, true);

			String thumbnailUrl = channelItem.getThumbnailUrl();
			// An empty or null thumbnail URL falls back to the first media's URL. For example,
			// thumbnailUrl "" with media [m0, m1] loads m0.getMedialUrl().
			String url = TextUtils.isEmpty(thumbnailUrl) ? channel.getMediaList().get(0).getMedialUrl() : thumbnailUrl;

			// An IllegalArgumentException from building or starting the request is logged at info
			// level, and the rest of the bind still runs.
			try {
				GlideManagers.glideWith(context)
						.load(url)
						.errorRes(getPlaceholderRes(channel))
						.placeholderRes(getPlaceholderRes(channel))
						.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.background_corners))))
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								// On failure the loading state stays on. Returning false lets
								// Glide go on and show the error resource.
								setLoading(channel, true);
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								// Returning false leaves Glide to put the loaded drawable into the
								// thumbnail as usual.
								setLoading(channel, false);
								return false;
							}
						})
						.into(thumbnail);
			} catch (IllegalArgumentException exc) {
				Timber.i(exc);
			}
		} else {
			try {
				// the placeholder resource itself is loaded as the image
				GlideManagers.glideWith(context).asDrawable()
						.load(Integer.valueOf(getPlaceholderRes(channel)))
						.placeholderRes(getPlaceholderRes(channel))
						.transform(new MultiTransformation<>(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.background_corners))))
						.errorRes(getPlaceholderRes(channel))
						.into(thumbnail);

				// With no media the tile stays in its loading state, even though the placeholder
				// image is shown.
				setLoading(channel, true);

			} catch (IllegalArgumentException exc) {
				Timber.i(exc);
			}
		}

		title.setText(channel.getFullTitle());
		title.setTextColor(Color.WHITE);

		// Cleared and hidden on each bind, so an icon set for an earlier channel does not carry
		// over to a recycled holder.
		extraIcon.setImageDrawable(null);
		extraIcon.setVisibility(View.INVISIBLE);

		activeIcon.setVisibility(channelItem.isActive() ? View.VISIBLE : View.INVISIBLE);

		ChannelViewHolder holder = this;

		// Replacing the listeners on each bind drops those bound to the previous channel.
		itemView.setOnClickListener((v) -> holder.onItemClick(channel, channelItem, v));
		itemView.setOnLongClickListener((v) -> holder.onItemLongClick(channel, channelItem, v));
	}

	private void onItemClick(Channel channel, ChannelItem item, View v) {
		clicks.onNext(new ClickEvent(ClickEvent.ClickType.ITEM_CLICK, channel, item.getMedia()));
	}

	private boolean onItemLongClick(Channel channel, ChannelItem item, View v) {
		clicks.onNext(new ClickEvent(ClickEvent.ClickType.ITEM_LONG_CLICK, channel, item.getMedia()));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	@Override
	public void setOffsets(Rect rect) {
		// The same margin goes on all four sides, so two neighbouring tiles end up twice the
		// margin apart.
		int margin = itemView.getResources().getDimensionPixelOffset(R.dimen.channel_list_items_margin);

		rect.left = margin;
		rect.right = margin;
		rect.top = margin;
		rect.bottom = margin;
	}

	@Override
	public Observable<ClickEvent> events() {
		return clicks;
	}

	@Override
	protected Class<ChannelItem> getItemClass() {
		return ChannelItem.class;
	}
}
