/*
 * Handles a video published to the user's public channel. Its stage flow runs the duration check;
 * TRIM then leads to TAG, and TAG leads to USERNAME only when the channel name is empty or cannot
 * be read. processVideo trims when needed. uploadToPublicChannel may create a username from the
 * thumbnail, stops on duplicate media, uploads the file, then creates and publishes the media with
 * the video's tags. Any failure becomes a false return after progress is dismissed.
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
import io.reactivex.MaybeSource;

import timber.log.Timber;

public class PublicVideoTarget extends UploadTarget {

  @Override
  public Maybe<Step> processStep(GalleryTargetHelper helper, UploadVideo video, GalleryStage stage) {
    if (stage == null) {
      // If the duration check emits nothing (a short or already trimmed video), the flow continues
      // as if coming from TRIM, which gives a TAG step. The fallback Maybe is built here right
      // away but is only subscribed to when the chain is empty.
      return buildChain(video).switchIfEmpty(processStep(helper, video, GalleryStage.TRIM));
    }

    switch (stage) {
      case CAMERA:
        return buildChain(video).switchIfEmpty(processStep(helper, video, GalleryStage.TRIM));

      case TRIM:
        return Maybe.just(new Step(GalleryStage.TAG, video));

      case TAG:
        // A USERNAME stage from resolveUsername becomes the next step. If it completes empty, the
        // call with USERNAME falls to default and returns empty, which ends the flow.
        return resolveUsername(helper)
          .map((GalleryStage g) -> newStep(video, g))
          .switchIfEmpty(processStep(helper, video, GalleryStage.USERNAME));

      default:
        return Maybe.empty();
    }
  }

  private static Step newStep(UploadVideo video, GalleryStage g) throws Exception {
    return new Step(g, video);
  }

  @Override
  public Single<Media> loadMedia(UploadVideo video, GalleryTargetHelper helper) {
    return helper.loadMedia(video, video.getTags());
  }

  @Override
  public boolean processVideo(Media myVideo, UploadVideo video, GalleryTargetHelper helper) {
    Timber.i("UploadToMyPublicVideosTarget::processVideo: video process job running");

    String path;
    if (needsProcessing(video)) {
      helper.showProcessing();
      OperationResult result = helper.trimVideo(video.getVideoPath(), video.getTrimStart(), video.getTrimEnd());
      path = result.isSuccess() ? result.getMessage() : null;
      helper.showProcessingFailed();
    } else {
      path = video.getVideoPath();
    }

    // An empty path covers both a failed trim and a video whose path is empty.
    if (TextUtils.isEmpty(path)) {
      Timber.e("UploadToMyPublicVideosTarget::processVideo: processing failed");
      helper.dismissProgress();
      return false;
    } else {
      try {
        uploadToPublicChannel(myVideo, path, video, helper);
        return true;
      } catch (Exception e) {
        Timber.d(e, "UploadToMyPublicVideosTarget::processVideo: ");
        helper.dismissProgress();
        return false;
      }
    }
  }

  @Override
  public String getTitle(GalleryTargetHelper helper) {
    // Blocks the calling thread until the channel name arrives.
    String name = helper.getMyChannelName().blockingGet();
    if (TextUtils.isEmpty(name)) {
      return helper.getString(R.string.public_upload);
    } else {
      return "@" + name;
    }
  }

  private void uploadToPublicChannel(Media media, String videoPath, UploadVideo videoItem, GalleryTargetHelper helper) throws Exception {
    // A username is created only when a thumbnail path exists. If that fails, the upload is
    // cancelled before any file is sent.
    if (!TextUtils.isEmpty(videoItem.getThumbnailPath())) {
      try {
        helper.createUsername(videoItem.getThumbnailPath());
      } catch (Exception exception) {
        Timber.d(exception, "UploadToMyPublicVideosTarget::uploadToMyPublicChannel(create username): ");
        helper.hideLoading();
        helper.cancelUpload();
        throw exception;
      }
    }

    // Duplicate media stops the flow here, before any upload; processVideo catches the exception
    // and returns false.
    if (helper.isDuplicateVideo(media)) {
      Exception exception = new Exception("Try to upload duplicate media: " + media.getId());
      throw exception;
    }

    String mediaUrl;
    try {
      helper.setProgress(-1);

      Timber.i("video upload job running");
      mediaUrl = helper.uploadFile(videoPath, helper::setProgress);
    } catch (Exception e) {
      Timber.d(e, "UploadToMyPublicVideosTarget::uploadToMyPublicChannel(upload to cloud): ");
      helper.hideLoading();
      helper.cancelUpload();
      helper.reportError(e);
      throw e;
    }

    Media uploadedMedia = helper.createMedia(media, videoPath, mediaUrl, videoItem.getTags());
    // A null result from createMedia counts as a failure even though the file has already been
    // uploaded.
    if (uploadedMedia != null) {
      helper.hideLoading();
      helper.publishMedia(uploadedMedia);
      Timber.d("StorageCloudUtils: Media " + uploadedMedia.getServerUid() + " created");
    } else {
      helper.hideLoading();
      helper.cancelUpload();
      throw new Exception("Media is null");
    }
  }

  // Emits the username step when the channel name is empty
  private Maybe<GalleryStage> resolveUsername(GalleryTargetHelper helper) {
    return Maybe
      .fromSingle(helper.getMyChannelName().map(TextUtils::isEmpty))
      .flatMap(includeUsername -> requireUsername(includeUsername))
      .onErrorReturnItem(GalleryStage.USERNAME);
  }

  private static MaybeSource<GalleryStage> requireUsername(Boolean r) throws Exception {
    // true, meaning an empty name, maps to USERNAME. false completes empty, so the caller's
    // switchIfEmpty fallback runs.
    return r ? Maybe.just(GalleryStage.USERNAME) : Maybe.empty();
  }

  @Override
  public boolean requiresUpload() {
    return true;
  }

  @Override
  public boolean isPrivate() {
    return false;
  }
}
