/*
 * Shows one video search result as a thumbnail image. The constructor inflates item_search_video
 * and binds the thumbnail field; bind asks the MediaRepository for the media's thumbnail URL and
 * loads it into that ImageView through Glide.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;

public class SearchVideoViewHolder extends RecyclerView.ViewHolder {

    private MediaRepository mediaHelper;

    @BindView(R.id.thumbnail)
    ImageView thumbnail;

    public SearchVideoViewHolder(MediaRepository mediaHelper, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video, parent, false));
        this.mediaHelper = mediaHelper;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Media media) {
        GlideManagers.glideWith(itemView.getContext())
                .load(mediaHelper.getThumbnailUrl(media))
                .centerCrop()
                .into(thumbnail);
    }
}
