// Replaces the rest of RxPermissions 2 (library not served; the files hold its RxPermissionsFragment): asks for runtime permissions through that headless fragment and answers as an Observable.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";
    // the request code that RxPermissionsFragment answers
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private final RxPermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = findOrAddFragment(activity);
    }

    private static RxPermissionsFragment findOrAddFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Asks for the permissions that aren't granted yet and emits once: true when all are granted.
     */
    public Observable<Boolean> request(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            // An empty or null list comes back as an Observable that signals the error to its
            // subscriber, whereas the library's request() throws the IllegalArgumentException at
            // once.
            return Observable.error(new IllegalArgumentException("RxPermissions.request requires at least one permission"));
        }
        // The permission request starts here, when request() is called, so the dialog can appear
        // before anyone subscribes; the library's own request() waits until the result is
        // subscribed to before it asks.
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(results -> {
                    for (Permission permission : results) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    private Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else if (isRevoked(permission)) {
                results.add(Observable.just(new Permission(permission, false, false)));
            } else {
                PublishSubject<Permission> subject = fragment.getSubject(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    fragment.putSubject(permission, subject);
                }
                results.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            requestFromFragment(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(results));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestFromFragment(String[] permissions) {
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }
}
