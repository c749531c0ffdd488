package com.zalvelin.core.permissions;

import android.annotation.TargetApi;
import android.os.Build;

import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * Class watch for permission change during specified timeout, then check if permission granted.
 * Emit this event and try to restart the app.
 * If not permissions granted before timeout, do nothing.
 */
@TargetApi(Build.VERSION_CODES.M)
class PermissionWatcher {

    /**
     * This is the polling window. At one tick every 500 ms, it allows 240 checks before the watch
     * ends with no result.
     */
    private static final long timeoutMillis = TimeUnit.MINUTES.toMillis(2);

    private PermissionsHelper permissionsHelper;
    private ActivityNavigator activityLauncher;
    private AndroidHelper permissionChecker;
    private Disposable subscription;
    private PublishSubject<PermissionsHelper.PermissionType> resultSubject;
    /**
     * Class constructor
     * @param permissionsHelper used to check permissions grant status
     * @param activityLauncher used to restart app
     * @param permissionChecker used to check permissions grant status
     */
    PermissionWatcher(PermissionsHelper permissionsHelper, ActivityNavigator activityLauncher, AndroidHelper permissionChecker) {
        this.permissionsHelper = permissionsHelper;
        this.activityLauncher = activityLauncher;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Starts emitting stream that checks if the expected permission is granted.
     * @param permissionType specific permission to check.
     * @return subject that emits the permission type when the permission is granted.
     */
    PublishSubject<PermissionsHelper.PermissionType> startWatching(PermissionsHelper.PermissionType permissionType) {
        // Any running poll is disposed first, so only one permission is watched at a time.
        cancel();
        // Ticks run on the main thread, so the checks and the restart happen there. The
        // subscription is assigned before resultSubject, and the first tick only comes after 500
        // ms.
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext(tick -> checkPermission(permissionType, tick))
                .take(timeoutMillis/500)
                .subscribe();
        // A new subject is created for each watch. Subscribers to an earlier subject get no
        // further events, and on timeout nothing is emitted.
        resultSubject = PublishSubject.create();
        return resultSubject;
    }

    private void checkPermission(PermissionsHelper.PermissionType permissionType, Long tick) throws Exception {
        checkGranted(permissionType);
    }

    /**Cancels the stream.*/
    void cancel() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Checks if specified permission is granted.
     * @param permissionType specific permission to check.
     */
    private void checkGranted(PermissionsHelper.PermissionType permissionType) {
        boolean granted = false;
        switch (permissionType) {
            case OVERLAY:
                granted = permissionsHelper.hasOverlayPermission();
                break;
            case AUDIO:
                // This calls the checker directly; it gives the same result as
                // hasWriteSettingsPermission.
                granted = permissionChecker.canWriteSettings();
                break;
            case NOTIFICATIONS:
                granted = permissionsHelper.hasNotificationAccess();
                break;
        }
        if (granted)
            emitGranted(permissionType);
    }

    /**
     * Emit event, restart the app, cancel the stream
     * @param permissionType specific permission that was checked.
     */
    private void emitGranted(PermissionsHelper.PermissionType permissionType) {
        // The event is emitted before the restart so that subscribers see it. The poll is
        // cancelled afterwards so the grant is reported once.
        resultSubject.onNext(permissionType);
        activityLauncher.restartApp();
        cancel();
    }

}
