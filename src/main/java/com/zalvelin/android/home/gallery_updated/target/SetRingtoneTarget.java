/*
 * Handles a video set as the user's own ringtone on the device, with no upload. Its stage flow
 * stops after the shared duration check. processVideo trims when the selected range is not the
 * full video, then sets the resulting file as the ringtone. Any failure shows a toast and returns
 * false.
 */
package com.zalvelin.android.home.gallery_updated.target;

import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity.GalleryStage;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.video.OperationResult;

import io.reactivex.Single;
import io.reactivex.Maybe;

import timber.log.Timber;

public class SetRingtoneTarget extends UploadTarget {

  @Override
  public Maybe<Step> processStep(GalleryTargetHelper helper, UploadVideo video, GalleryStage stage) {
    if (stage == null || stage == GalleryStage.CAMERA) {
      return buildChain(video);
    } else {
      return Maybe.empty();
    }
  }

  @Override
  public Single<Media> loadMedia(UploadVideo video, GalleryTargetHelper helper) {
    return helper.loadMedia(video);
  }

  @Override
  public boolean processVideo(Media media, UploadVideo video, GalleryTargetHelper helper) {
    String path;
    if (needsProcessing(video)) {
      helper.showProcessing();
      OperationResult result = helper.trimVideo(video.getVideoPath(), video.getTrimStart(), video.getTrimEnd());
      // On a successful trim the output path is in the message. A failed trim makes path null,
      // which leads to the toast branch below.
      path = result.isSuccess() ? result.getMessage() : null;
      helper.showProcessingFailed();
    } else {
      path = video.getVideoPath();
    }

    if (!TextUtils.isEmpty(path)) {
      try {
        // No upload follows this; requiresUpload reports false for this target.
        helper.setRingtone(media, path);
        return true;
      } catch (Exception exception) {
        Timber.d(exception, "SetMyRingtoneLocalTarget::processVideo: ");
        helper.showProcessingFailedToast();
        return false;
      }

    } else {
      Timber.e("SetMyRingtoneLocalTarget::processVideo: processing failed");
      helper.showProcessingFailedToast();
      return false;
    }
  }

  @Override
  public String getTitle(GalleryTargetHelper helper) {
    return helper.getString(R.string.my_ringtone);
  }

  @Override
  public boolean requiresUpload() {
    return false;
  }

  @Override
  public boolean isPrivate() {
    return true;
  }
}
