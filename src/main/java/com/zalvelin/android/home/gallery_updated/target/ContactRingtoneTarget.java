/*
 * Handles a video meant as one contact's ringtone. It trims the video when needed, sets it as that
 * contact's ringtone locally, then uploads it and finishes the upload record for the contact. Its
 * stage flow runs the shared duration check only from the CAMERA stage or no stage, so it can
 * yield at most a TRIM step. The contactId given at construction keys the media load, the title
 * and every upload and failure call.
 */
package com.zalvelin.android.home.gallery_updated.target;

import android.text.TextUtils;

import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity.GalleryStage;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.video.OperationResult;

import io.reactivex.Single;
import io.reactivex.Maybe;

import timber.log.Timber;

public class ContactRingtoneTarget extends UploadTarget {

  private String contactId;

  public ContactRingtoneTarget(String contactId) {
    this.contactId = contactId;
  }

  @Override
  public Maybe<Step> processStep(GalleryTargetHelper helper, UploadVideo video, GalleryStage stage) {
    // Any later stage yields empty, so this target adds no further steps.
    if (stage == null || stage == GalleryStage.CAMERA) {
      return buildChain(video);
    } else {
      return Maybe.empty();
    }
  }

  @Override
  public Single<Media> loadMedia(UploadVideo video, GalleryTargetHelper helper) {
    return helper.loadMedia(video, contactId);
  }

  @Override
  public boolean processVideo(Media myVideo, UploadVideo video, GalleryTargetHelper helper) {
    Timber.i("UploadContactSharedRingtoneTarget::processVideo: video process job running");

    String path;
    if (needsProcessing(video)) {
      helper.showProcessing();
      OperationResult result = helper.trimVideo(video.getVideoPath(), video.getTrimStart(), video.getTrimEnd());
      // A successful trim returns the new file path in the result message. A failed trim leaves
      // path null, so the empty check below treats it as a failure.
      path = result.isSuccess() ? result.getMessage() : null;
      helper.showProcessingFailed();
    } else {
      path = video.getVideoPath();
    }

    // success becomes true only if both setRingtone and the upload finish without throwing.
    // Otherwise progress is dismissed and the failure is shown for this contact.
    boolean success = false;
    if (!TextUtils.isEmpty(path)) {
      try {
        helper.setRingtone(myVideo, path);
        uploadContactRingtone(myVideo, path, contactId, helper);
        success = true;
      } catch (Exception e) {
        Timber.e("UploadContactSharedRingtoneTarget::processVideo: ");
      }
    }

    if (!success) {
      Timber.e("UploadContactSharedRingtoneTarget::processVideo: processing failed");
      helper.dismissProgress();
      helper.showContactFailed(contactId);
    }

    return success;
  }

  @Override
  public String getTitle(GalleryTargetHelper helper) {
    return helper.getContact(contactId).getDisplayNameOrPhone();
  }

  private void uploadContactRingtone(Media media, String path, String contactId, GalleryTargetHelper helper) throws Exception {
    helper.startUpload(contactId);
    try {
      // Progress is set to -1 before the upload starts, then updated by uploadFile through the
      // setProgress callback.
      helper.setProgress(-1);

      Timber.i("video upload job running");
      String url = helper.uploadFile(path, helper::setProgress);

      helper.setVideoUrl(media, url);

      media.setMedialUrl(url);
      helper.finishUpload(media, contactId);

    } catch (Exception e) {
      helper.hideLoading();
      helper.cancelUpload();
      helper.reportError(e);
      // The loading view and the upload are cleaned up first, then the error is rethrown so
      // processVideo reports the whole step as failed.
      throw e;
    }

    helper.hideLoading();
  }

  @Override
  public boolean requiresUpload() {
    return true;
  }

  @Override
  public boolean isPrivate() {
    return true;
  }

}
