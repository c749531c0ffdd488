/*
 * Declares the application-wide injection contract. Void inject methods cover the application
 * object, a phone call session, background job services, broadcast receivers, Firebase services,
 * custom views and a few model or loader objects. After them come builder methods that take
 * caller-created modules and return narrower components or injectors. ActivityComponent is reached
 * through buildActivityComponent, so activity-level targets such as controllers are injected from
 * that child component.
 */
package com.zalvelin.android.di.component;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.otp.di.OtpModule;
import com.zalvelin.android.auth.otp.di.OtpNavigator;
import com.zalvelin.android.call.di.CallModule2;
import com.zalvelin.android.call.di.CallScreenInjector;
import com.zalvelin.android.call.incall.inject.ActivityModule;
import com.zalvelin.android.call.incall.inject.IceActivityInjector;
import com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.call.testcall.di.IceTestComponent;
import com.zalvelin.android.call.testcall.di.IceTestModule;
import com.zalvelin.android.contacts.ContactJoinedJobService;
import com.zalvelin.android.contacts.ContactsSyncJobService;
import com.zalvelin.android.bottomnav.di.BottomNavModule;
import com.zalvelin.android.fab.providers.FabModule;
import com.zalvelin.android.firebase.AppFirebaseInstanceIDService;
import com.zalvelin.android.firebase.AppFirebaseMessagingService;
import com.zalvelin.android.home.channel.share.ShareController;
import com.zalvelin.android.home.gallery_updated.GalleryProcessingJob;
import com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedInjector;
import com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedModule;
import com.zalvelin.android.home.gallery_updated.trim.timeline.TimeLineView;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.notifications.NotificationDismissReceiver;
import com.zalvelin.android.postcall.di.PostCallComponent;
import com.zalvelin.android.postcall.di.PostCallModule;
import com.zalvelin.android.postcall.main.autoplay.views.PostCallTodayLayout;
import com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailItemLayout;
import com.zalvelin.android.receivers.BootCompleteReceiver;
import com.zalvelin.android.receivers.CallStateReceiver;
import com.zalvelin.android.receivers.VyngInstallReferrerReceiver;
import com.zalvelin.android.ringer.RingerMonitoringJobService;
import com.zalvelin.android.ringer.RingerMonitoringService;
import com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobService;
import com.zalvelin.android.search.di.SearchModule;
import com.zalvelin.android.services.CallInfoJobService;
import com.zalvelin.android.services.SendVideoViewedJobService;
import com.zalvelin.android.settings.di.SettingsComponent;
import com.zalvelin.android.settings.di.SettingsModule;
import com.zalvelin.android.settings.support.di.ActivityInjectorComponent;
import com.zalvelin.android.settings.support.di.SupportModule;
import com.zalvelin.android.start.ChannelStartLoaderJobService;
import com.zalvelin.android.ui.debug.CallsInfoRow;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.android.video.ImageMediaPeriod.ImageDataLoader;
import com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobService;
import com.zalvelin.android.video.cache.services.ChannelCacheJobService;
import com.zalvelin.android.video.cache.services.MediaCacheJobService;
import com.zalvelin.android.video.cache.services.RelocateCacheJobService;
import com.zalvelin.android.video.services.SystemGallerySyncJobService;

public interface AppComponent {

    void injectApplication(VyngApplication target);
    void injectPhoneCall(PhoneCall target);
    void injectIncomingCallVideoViewJobService(IncomingCallVideoViewJobService target);
    void injectContactJoinedJobService(ContactJoinedJobService target);
    void injectContactsSyncJobService(ContactsSyncJobService target);

    void injectFirebaseInstanceIDService(AppFirebaseInstanceIDService target);

    void injectFirebaseMessagingService(AppFirebaseMessagingService target);

    void injectShareController(ShareController controller);

    void injectGalleryProcessingJob(GalleryProcessingJob job);

    /**
     * Views such as TimeLineView, CallsInfoRow, VyngVideoView and the two post-call layouts are
     * injected from this application-level component, not from ActivityComponent.
     */
    void injectTimeLineView(TimeLineView view);

    /**
     * Targets include a plain model type, Contact, which is injected the same way as the Android
     * components around it.
     */
    void injectContact(Contact target);

    void injectNotificationDismissReceiver(NotificationDismissReceiver target);

    void injectPostCallTodayLayout(PostCallTodayLayout target);

    void injectPostCallThumbnailItemLayout(PostCallThumbnailItemLayout target);

    void injectBootCompleteReceiver(BootCompleteReceiver target);

    void injectCallStateReceiver(CallStateReceiver target);

    /**
     * The receiver type is VyngInstallReferrerReceiver, although the method name drops the prefix.
     */
    void injectInstallReferrerReceiver(VyngInstallReferrerReceiver target);

    void injectRingerMonitoringJobService(RingerMonitoringJobService target);

    void injectRingerMonitoringService(RingerMonitoringService target);

    /**
     * The target is SavedDefaultRingtoneCheckerJobService; the method name leaves out "Default".
     */
    void injectSavedRingtoneCheckerJobService(SavedDefaultRingtoneCheckerJobService target);

    void injectCallInfoJobService(CallInfoJobService target);

    void injectSendVideoViewedJobService(SendVideoViewedJobService target);

    void injectChannelStartLoaderJobService(ChannelStartLoaderJobService target);

    void injectCallsInfoRow(CallsInfoRow row);

    void injectVyngVideoView(VyngVideoView view);

    /**
     * ImageDataLoader is a type nested inside ImageMediaPeriod, imported directly so its short
     * name works here.
     */
    void injectImageDataLoader(ImageDataLoader imageDataLoader);

    void injectCacheCheckPeriodicJobService(CacheCheckPeriodicJobService target);

    void injectChannelCacheJobService(ChannelCacheJobService target);

    void injectMediaCacheJobService(MediaCacheJobService target);

    void injectRelocateCacheJobService(RelocateCacheJobService target);

    void injectSystemGallerySyncJobService(SystemGallerySyncJobService target);

    /**
     * From here down, each builder takes module instances created by the caller and returns a
     * child component or injector; buildActivityComponent is the only one that takes more than one
     * module.
     */
    OtpNavigator buildOtpNavigator(OtpModule module);
    /**
     * This ActivityModule is the call.incall.inject one, which the import binds to the short name;
     * the di.modules ActivityModule used by buildActivityComponent must therefore be written fully
     * qualified.
     */
    IceActivityInjector buildIncallComponent(ActivityModule module);
    IceTestComponent buildIceTestComponent(IceTestModule module);
    /**
     * Requires four modules at once, with the first fully qualified to avoid the imported in-call
     * ActivityModule; the ActivityComponent it returns can in turn build the search component.
     */
    ActivityComponent buildActivityComponent(com.zalvelin.android.di.modules.ActivityModule module,
                                             FabModule fabModule,
                                             SearchModule searchModule,
                                             BottomNavModule bottomNavModule);
    GalleryUpdatedInjector buildGalleryComponent(GalleryUpdatedModule module);

    /**
     * CallScreenInjector comes from CallModule2 and is separate from the IceActivityInjector that
     * buildIncallComponent returns; the two take different module types.
     */
    CallScreenInjector buildCallSubcomponent(CallModule2 module);
    PostCallComponent buildPostCallComponent(PostCallModule module);
    SettingsComponent buildSettingsComponent(SettingsModule module);
    ActivityInjectorComponent buildSupportComponent(SupportModule module);
}
