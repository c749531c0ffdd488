/*
 * Supplies the gallery screen's object graph from one held activity: each provider method builds a
 * fresh object, passing the activity wherever that object needs it, and the Provide*Factory
 * classes call these methods to serve requests. Presenters take their controllers and shared
 * helpers as parameters, while the camera and track-selection presenters construct their own
 * controller, muxer, recorder and repository inline. The module caches nothing, so every call
 * yields a new instance, and the activity reference is the only state shared between calls.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import android.app.Activity;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsPresenter;
import com.zalvelin.android.home.gallery_updated.trim.TrimPresenter;
import com.zalvelin.android.home.gallery_updated.trim.TrimUpdatedController;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedPresenter;
import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;
import com.zalvelin.android.home.gallery_updated.camera.CameraController;
import com.zalvelin.android.home.gallery_updated.camera.CameraPresenter;
import com.zalvelin.android.home.gallery_updated.camera.CameraRecorder;
import com.zalvelin.android.home.gallery_updated.camera.Muxer;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackPresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.TrackRepository;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import javax.inject.Provider;

public class GalleryUpdatedModule {

    /**
     * Must be built with the activity being injected, because every activity-bound provider below
     * hands out this same reference.
     */
    public GalleryUpdatedModule(GalleryUpdatedActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once by the constructor; getActivity returns it as its concrete type and provideActivity
     * as the platform Activity type.
     */
    private GalleryUpdatedActivity activity;
    GalleryUpdatedActivity getActivity(){
        return activity;
    }

    Activity provideActivity() {
        return activity;
    }

    /**
     * Combines the passed context with the held activity, so the navigator gets both a general
     * context and the concrete activity.
     */
    ActivityNavigator provideCoreHolder(Context context, LogFileHelper core, RxPermissions dependency,
                                        ToastUtils helper) {
        return new ActivityNavigator(context, activity, core, dependency, helper);
    }

    /**
     * Wraps the held activity with the given helpers; a new wrapper is built on each call.
     */
    UiUtils provideSession(AndroidHelper androidHelper, ToastUtils utils) {
        return new UiUtils(activity, androidHelper, utils);
    }

    CustomTabsLauncher provideCoreHelper() {
        return new CustomTabsLauncher(activity);
    }

    /**
     * Takes no arguments and keeps no reference, so each call returns an independent controller.
     */
    TrimUpdatedController provideTrimUpdatedController() {
        return new TrimUpdatedController();
    }

    /**
     * The presenter receives whatever controller the caller passes; nothing here ties it to an
     * instance returned earlier by provideTrimUpdatedController.
     */
    TrimPresenter provideTrimPresenter(TrimUpdatedController controller, AnalyticsHub helper,
                                       TextHighlighter controller1) {
        return new TrimPresenter(controller, helper, controller1);
    }

    AddTagsController provideAddTagsController() {
        return new AddTagsController();
    }

    AddTagsPresenter provideAddTagsPresenter(AddTagsController controller, SearchTagsDataRepository model, UsernameRepository auth,
                                             SchedulerProvider util) {
        return new AddTagsPresenter(controller, model, auth, util);
    }

    /**
     * The gallery screen's presenter, bound to the held activity; each stage presenter is made
     * only when its stage is shown.
     */
    GalleryUpdatedPresenter provideGalleryUpdatedPresenter(GalleryTargetHelper helper,
                                                           Provider<TrimPresenter> trimProvider,
                                                           Provider<AddTagsPresenter> addTagsProvider,
                                                           Provider<CreatePublicChannelPresenter> createChannelProvider,
                                                           Provider<CameraPresenter> cameraProvider,
                                                           VideoMetadataExtractor videoMetadataExtractor) {
        return new GalleryUpdatedPresenter(activity, helper, trimProvider, addTagsProvider, createChannelProvider,
                cameraProvider, videoMetadataExtractor);
    }

    /**
     * Unlike the other presenters, its controller, muxer and recorder are created here rather than
     * injected, so they cannot be swapped through the graph; the recorder is bound to the held
     * activity. The track-selection presenter arrives as a Provider, so the camera presenter
     * decides when one is made.
     */
    CameraPresenter provideCameraPresenter(SchedulerProvider schedulers, LogFileHelper storage,
                                           Provider<SelectTrackPresenter> trackSelectorProvider,
                                           PermissionsHelper permissionsHelper) {
        return new CameraPresenter(new CameraController(), new Muxer(), schedulers, storage, trackSelectorProvider,
                permissionsHelper, new CameraRecorder(activity));
    }

    /**
     * Creates its controller and track repository inline, so each presenter gets its own pair.
     */
    SelectTrackPresenter provideSelectTrackPresenter(LogFileHelper storage, SchedulerProvider schedulers,
                                                     ConnectionMonitor connectivity) {
        return new SelectTrackPresenter(new SelectTrackController(), storage, schedulers, connectivity, new TrackRepository());
    }

}
