/*
 * Screen that shows tracks in a three-column grid, passes row and record taps to its presenter by
 * position, and plays the chosen track's audio. onViewBound injects dependencies, wires the grid
 * and its click subscriptions, then builds the player. onDestroyView calls h() on the player and
 * drops it, so the playback methods work only between those two calls. The presenter calls back
 * into playTrack, stopPlayback, showDownloadProgress, onRecordDone and showNoInternetError to
 * update the screen.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.android.exoplayer2.f.c_2;
import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.h.w;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.source.k;
import com.google.android.exoplayer2.y;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.BaseHomePresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.Track;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import java.util.List;

import javax.inject.Inject;

public class SelectTrackController extends BaseHomePresenter<SelectTrackPresenter> {

  @BindView(R.id.tracksRecyclerView)
  RecyclerView recyclerView;

  @Inject
  UiUtils progressView;
  @Inject
  ToastUtils messageDisplay;

  private n dataSourceFactory;
  private y player;

  private SelectTrackAdapter adapter = new SelectTrackAdapter();

  public SelectTrackController() {
    super(R.layout.controller_select_track);
  }

  @Override
  public boolean isBackEnabled() {
    return false;
  }

  @Override
  protected void onViewBound(View view) {
    super.onViewBound(view);
    // Injection fills progressView and messageDisplay, which showDownloadProgress and
    // showNoInternetError rely on.
    VyngApplication.getInstance().getAppComponent().getGalleryComponent().inject(this);
    setupRecyclerView();
    initPlayer();
  }

  @Override
  protected void onDestroyView(View view) {
    player.h();
    // The field stays null until the next onViewBound builds a new player.
    player = null;
    super.onDestroyView(view);
  }

  @SuppressLint("RxSubscribeOnError")
  private void setupRecyclerView() {
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

    // Taps reach the presenter only as positions; the presenter decides whether a tap starts or
    // stops playback.
    addDisposable(adapter.itemClicks()
        .subscribe(this::onTrackClicked));

    addDisposable(adapter.recordClicks()
        .subscribe(this::onRecordClicked));
  }

  private void onTrackClicked(Integer position) throws Exception {
    getPresenter().onTrackClick(position);
  }

  private void onRecordClicked(Integer position) throws Exception {
    getPresenter().onRecordClick(position);
  }

  public void setTracks(List<Track> tracks) {
    adapter.setTracks(tracks);
  }

  public void playTrack(Uri trackUri, Integer position) {
    // The row is marked selected in the adapter before the media source for trackUri is built and
    // handed to the player.
    adapter.setSelectedPosition(position);
    k mediaSource = new k.c_2(dataSourceFactory).a(trackUri);
    player.a(true);
    player.a(mediaSource);
  }

  /**
   * The argument is unused; the adapter clears whichever row it had selected.
   */
  public void stopPlayback(Integer selectedPosition) {
    player.a(false);
    adapter.clearSelection();
  }

  public void showDownloadProgress(boolean isVisible) {
    if (isVisible) {
      progressView.showMessage(R.string.downloading_song, false);
    } else {
      progressView.hideLoadingDialog();
    }
  }

  private void initPlayer() {
    com.google.android.exoplayer2.g.l bandwidthMeter = new com.google.android.exoplayer2.g.l();
    com.google.android.exoplayer2.f.a_2.a_3 trackSelectionFactory =
        new com.google.android.exoplayer2.f.a_2.a_3(bandwidthMeter);
    c_2 mediaSourceFactory = new c_2(trackSelectionFactory);
    // playTrack builds every media source from dataSourceFactory, so initPlayer must run before
    // any playTrack.
    dataSourceFactory = new n(getActivity(), w.a(getActivity(), "com.zalvelin.android"));
    player = i.a(getActivity(),  mediaSourceFactory);
    player.a(1.0f);
    player.a(1);
    player.a(new com.google.android.exoplayer2.a.b_2.a_2()
        .a(2)
        .b(1)
        .a());
  }

  public void onRecordDone() {
    getRouter().popCurrentController();
  }

  public void showNoInternetError() {
    messageDisplay.showErrorToast(R.string.turn_on_internet);
  }
}
