/*
 * Shows tracks as rows and reports taps as positions rather than tracks. onBindViewHolder draws
 * each row through the holder's bind, telling it whether that row is the single selected position.
 * It also routes row and record-button taps into two PublishSubjects, which callers read through
 * itemClicks and recordClicks. setTracks replaces the whole list, while setSelectedPosition and
 * clearSelection redraw only the rows whose selected state changed.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.Track;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SelectTrackAdapter extends RecyclerView.Adapter<SelectTrackAdapter.SelectTrackViewHolder> {

  private List<Track> items = new ArrayList<>();
  /**
   * Null means no row is selected; at most one position is held at a time.
   */
  private Integer selectedPosition = null;

  private PublishSubject<Integer> itemClickSubject = PublishSubject.create();
  private PublishSubject<Integer> recordClickSubject = PublishSubject.create();

  @Override
  public SelectTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View rootView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_select_track, parent, false);
    return new SelectTrackViewHolder(rootView);
  }

  @Override
  public void onBindViewHolder(SelectTrackViewHolder holder, final int position) {
    final Track item = items.get(position);
    boolean isSelected = selectedPosition != null && selectedPosition == position;
    holder.bind(item, isSelected);
    // Listeners capture the position at bind time and are replaced on every bind, so a rebound row
    // reports its current position.
    holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    holder.recordButton.setOnClickListener(v -> onRecordClicked(position, v));
  }

  private void onItemClicked(int position, View v) {
    itemClickSubject.onNext(position);
  }

  private void onRecordClicked(int position, View v) {
    recordClickSubject.onNext(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setTracks(List<Track> tracks) {
    // The tracks are copied into the adapter's own list, so later changes to the caller's list
    // show up only after another call.
    items.clear();
    items.addAll(tracks);
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int selectedPosition) {
    Integer lastSelectedPosition = this.selectedPosition;
    this.selectedPosition = selectedPosition;

    // The old row is redrawn first to drop its selected look. For example, moving from 2 to 5
    // refreshes row 2, then row 5. Setting the same position again refreshes that row twice.
    if (lastSelectedPosition != null) {
      notifyItemChanged(lastSelectedPosition);
    }

    notifyItemChanged(this.selectedPosition);
  }

  public void clearSelection() {
    Integer tmp = this.selectedPosition;
    selectedPosition = null;
    // Only a previously selected row needs redrawing; clearing with nothing selected notifies
    // nothing.
    if (tmp != null) {
      notifyItemChanged(tmp);
    }
  }

  public Observable<Integer> itemClicks() {
    return itemClickSubject;
  }

  public Observable<Integer> recordClicks() {
    return recordClickSubject;
  }

  public static class SelectTrackViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.trackTitle)
    TextView title;
    @BindView(R.id.trackPerformer)
    TextView performer;
    @BindView(R.id.trackPlayPauseIcon)
    ImageView playPauseIcon;
    @BindView(R.id.trackThumbnail)
    ImageView thumbnail;
    @BindView(R.id.trackRecordButton)
    ImageButton recordButton;

    public SelectTrackViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * A selected row hides title and performer, shows the record button and the pause icon. An
     * unselected row shows both texts, hides the button and uses the play icon. Text is set only
     * in the unselected branch.
     */
    public void bind(Track item, boolean selected) {
      if (selected) {
        title.setVisibility(View.GONE);
        performer.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        playPauseIcon.setImageResource(R.drawable.ic_track_pause);
      } else {
        title.setVisibility(View.VISIBLE);
        performer.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        playPauseIcon.setImageResource(R.drawable.ic_track_play);
        title.setText(item.getTitle());
        performer.setText(item.getArtists());
      }

      // The thumbnail loads in both states, center-cropped and then given rounded corners of
      // radius 4, with the gradient drawable shown until the image arrives.
      GlideManagers.glideWith(itemView.getContext())
          .load(item.getImageUrl())
          .placeholderRes(R.drawable.gradient_dark_tealish_to_dark_bluish)
          .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(4)))
          .into(thumbnail);
    }
  }
}
