/*
 * Base for the places a gallery video can be sent: each subclass chooses its stages, media loading
 * and processing through the abstract methods. The shared chain first makes sure a duration is
 * known, reading it from the file with MediaPlayer when it is zero or less. It then either asks
 * for a TRIM step for long videos that are not marked trimmed, or resets the trim range to the
 * whole video. Step pairs the next gallery stage with its video.
 */
package com.zalvelin.android.home.gallery_updated.target;

import android.media.MediaPlayer;

import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity.GalleryStage;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.model.Media;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.io.Serializable;

public abstract class UploadTarget implements Serializable {

  /**
   * When true, checkDuration emits no trim step, whatever the length.
   */
  public boolean trimmed = false;

  public void setTrimmed(boolean trimmed) {
    this.trimmed = trimmed;
  }

  public Maybe<Step> runPipeline(UploadVideo video) {
    // A null video asks for the CAMERA stage; any non-null video yields empty.
    if (video == null) {
      return Maybe.just(new Step(GalleryStage.CAMERA, null));
    }

    return Maybe.empty();
  }

  boolean needsProcessing(UploadVideo video) {
    // For example, start 0 and end equal to a 12000 duration means the video is untouched and
    // needs no processing; start 1000, or end 8000, means it needs a trim.
    return video.getTrimStart() != 0 || video.getTrimEnd() != video.getDuration();
  }

  Maybe<Step> buildChain(UploadVideo video) {
    return Single
      .just(video)
      .flatMap(this::ensureDuration)
      .flatMapMaybe(this::checkDuration);
  }

  private SingleSource<UploadVideo> ensureDuration(UploadVideo video) throws Exception {
    if (video.getDuration() <= 0) {
      return probeMediaDuration(video);
    } else {
      return Single.just(video);
    }
  }

  // Videos longer than five seconds go to the trim step unless already trimmed
  private MaybeSource<Step> checkDuration(UploadVideo video) throws Exception {
    if (video.getDuration() > 5000 && !trimmed) {
      return Maybe.just(new Step(GalleryStage.TRIM, video));
    } else {
      // Whenever no trim step is emitted, the range is reset to the whole video, so
      // needsProcessing then returns false.
      video.setTrimStart(0);
      video.setTrimEnd(video.getDuration());
      return Maybe.empty();
    }
  }

  private Single<UploadVideo> probeMediaDuration(UploadVideo video) {
    return Single.create(emitter -> readDuration(video, emitter));
  }

  private static void readDuration(UploadVideo video, SingleEmitter<UploadVideo> emitter) throws Exception {
    MediaPlayer player = new MediaPlayer();
    player.setDataSource(video.getVideoPath());
    player.setOnPreparedListener(p -> onDurationReady(video, emitter, p));
    try {
      // If prepare throws, the player is released and the error goes to the emitter; on success,
      // onDurationReady releases it instead.
      player.prepare();
    } catch (Exception e) {
      player.release();
      emitter.onError(e);
    }
  }

  private static void onDurationReady(UploadVideo video, SingleEmitter<UploadVideo> emitter, MediaPlayer p) {
    video.setDuration(p.getDuration());
    p.release();
    emitter.onSuccess(video);
  }

  public abstract Maybe<Step> processStep(GalleryTargetHelper helper, UploadVideo video, GalleryStage stage);

  public abstract Single<Media> loadMedia(UploadVideo video, GalleryTargetHelper helper);

  public abstract String getTitle(GalleryTargetHelper helper);

  public abstract boolean requiresUpload();

  public abstract boolean processVideo(Media media, UploadVideo video, GalleryTargetHelper helper);

  public abstract boolean isPrivate();

  public static class Step {
    private GalleryStage stage;
    private UploadVideo video;

    public Step(GalleryStage stage, UploadVideo video) {
      this.stage = stage;
      this.video = video;
    }

    public GalleryStage getStage() {
      return stage;
    }

    public UploadVideo getVideo() {
      return video;
    }
  }
}
