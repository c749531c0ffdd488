/*
 * Lists the field-injection targets of the gallery graph: the activity, the camera controller and
 * the track-selection controller each get their dependencies through inject.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity;
import com.zalvelin.android.home.gallery_updated.camera.CameraController;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController;

public interface GalleryUpdatedInjector {
    void inject(GalleryUpdatedActivity activity);
    void inject(CameraController cameraController);
    void inject(SelectTrackController controller);
}
