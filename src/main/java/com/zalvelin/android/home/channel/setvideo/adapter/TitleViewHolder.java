/*
 * Holds a section-heading row: the constructor inflates item_title and binds its title view, and
 * setTitle writes the text SetVideoAdapter takes from a TITLE section item.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;

public  class TitleViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.title)
  TextView title;

  public TitleViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    ButterKnife.bind(this, itemView);
  }

  void setTitle(String title) {
    this.title.setText(title);
  }
}
