/*
 * Loads the track list, keeps the playback selection behind the track screen, and downloads a
 * track's audio to a local file when record is tapped. attach loads the tracks and loads them
 * again each time the connection state is CONNECTED. Taps toggle playback for one position at a
 * time. A record tap downloads on the network scheduler, then emits the track with its file
 * through getRecordedTracks and tells the view that recording is done.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.Track;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.TrackRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.LogFileHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectTrackPresenter extends BasePresenter<SelectTrackController> {

  private LogFileHelper fileStorage;
  private SchedulerProvider schedulers;
  private ConnectionMonitor connectivity;
  private TrackRepository trackRepository;

  private List<Track> tracks = new ArrayList<>();
  private PublishSubject<Track> recordedSubject = PublishSubject.create();
  /**
   * Tracks the adapter's selection: null while nothing is playing.
   */
  private Integer selectedPosition = null;

  public SelectTrackPresenter(SelectTrackController controller, LogFileHelper fileStorage, SchedulerProvider schedulers,
      ConnectionMonitor connectivity, TrackRepository trackRepository) {
    super(controller);
    this.fileStorage = fileStorage;
    this.schedulers = schedulers;
    this.connectivity = connectivity;
    this.trackRepository = trackRepository;
  }

  @Override
  @SuppressLint("RxSubscribeOnError")
  protected void attach() {
    super.attach();
    reloadTracks();
    // Only CONNECTED states pass the filter, so a reconnect fetches the list again; every reload
    // registers another disposable.
    addDisposable(connectivity.getConnectionStates()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .filter(SelectTrackPresenter::isConnectedState)
        .subscribe(this::onConnectionChanged));
  }

  private static boolean isConnectedState(ConnectionMonitor.ConnectionState state) throws Exception {
    return state.equals(ConnectionMonitor.ConnectionState.CONNECTED);
  }

  private void onConnectionChanged(ConnectionMonitor.ConnectionState state) throws Exception {
    reloadTracks();
  }

  private void reloadTracks() {
    addDisposable(trackRepository.loadTracks()
        .subscribeOn(schedulers.getNetworkScheduler())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::showTracks, SelectTrackPresenter::logReloadError));
  }

  private void showTracks(List<Track> tracks) throws Exception {
    // The list is refilled in place and that same list goes to the view, so adapter positions
    // index into it.
    this.tracks.clear();
    this.tracks.addAll(tracks);
    getView().setTracks(this.tracks);
  }

  private static void logReloadError(Throwable error) throws Exception {
    Timber.d(error, "SelectTrackPresenter::reloadTracks: ");
  }

  public void onTrackClick(Integer position) {
    Track track = tracks.get(position);
    // Objects.equals copes with a null selection. Tapping 3 with nothing selected plays 3, and
    // tapping 3 again stops it and clears the selection. Tapping 4 while 3 plays switches to 4.
    if (Objects.equals(selectedPosition, position)) {
      getView().stopPlayback(selectedPosition);
      selectedPosition = null;
    } else {
      selectedPosition = position;
      getView().playTrack(Uri.parse(track.getAudioUrl()), selectedPosition);
    }
  }

  public void onRecordClick(Integer position) {
    Track track = tracks.get(position);
    addDisposable(downloadTrack(track)
        .subscribeOn(schedulers.getNetworkScheduler())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showDownloading)
        .subscribe(file -> onRecordDownloaded(track, file), this::onRecordError));
  }

  private void showDownloading(io.reactivex.disposables.Disposable disposable) throws Exception {
    getView().showDownloadProgress(true);
  }

  private void onRecordDownloaded(Track track, File file) throws Exception {
    getView().showDownloadProgress(false);
    track.setFile(file);
    // The file is set on the shared Track before it is emitted, so subscribers see it already
    // attached.
    recordedSubject.onNext(track);
    getView().onRecordDone();
  }

  private void onRecordError(Throwable it) throws Exception {
    getView().showDownloadProgress(false);
    Timber.d(it, "SelectTrackPresenter::onRecordClick: ");
    // Every failure, including a non-200 status or an I/O error, is shown as the turn-on-internet
    // message.
    getView().showNoInternetError();
  }

  public Observable<Track> getRecordedTracks() {
    return recordedSubject;
  }

  private Single<File> downloadTrack(Track track) {
    return Single.fromCallable(() -> downloadTrackFile(track));
  }

  private File downloadTrackFile(Track track) throws Exception {
    File outputFile = createOutputFile();
    URL url = new URL(track.getAudioUrl());
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    c.connect();

    // Any status other than 200 becomes an exception that reaches onRecordError through the
    // Single.
    if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new RuntimeException(
          "Server returned HTTP " + c.getResponseCode()
              + " " + c.getResponseMessage());
    }

    InputStream in = c.getInputStream();
    OutputStream out = new FileOutputStream(outputFile);

    byte[] buffer = new byte[4096];
    int read;

    // Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }

    out.close();
    in.close();
    c.disconnect();
    return outputFile;
  }

  private File createOutputFile() {
    File parentDir = fileStorage.getFilesDirectory();
    // Names the file by the current time in milliseconds plus .aac. When the files directory is
    // null, the name has no directory part and resolves against the working directory.
    return new File((parentDir == null ? "" : parentDir.getAbsolutePath() + "/") + System.currentTimeMillis() + ".aac");
  }
}
