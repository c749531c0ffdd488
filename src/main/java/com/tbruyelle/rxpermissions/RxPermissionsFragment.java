/*
 * Holds one PublishSubject per pending permission name and finishes it when the system delivers
 * the runtime-permission result. A caller registers a subject with putSubject and then calls
 * requestPermissions. The system answers through onRequestPermissionsResult, which gathers the
 * rationale flag for each permission and passes the arrays to onPermissionsResult. That method
 * emits one Permission into each subject, completes it and removes it from the map, so the same
 * name can be requested again afterwards.
 */
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment
        extends Fragment
{
    /**
     * Keyed by permission name; an entry lives from putSubject until its result arrives, and
     * putting the same name again replaces the earlier subject.
     */
    private Map<String, PublishSubject<Permission>> subjects = new HashMap<String, PublishSubject<Permission>>();
    private boolean debug;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subjects map alive across configuration changes such as
        // rotation, so a result that arrives after recreation still finds its pending subject.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissions(final String[] permissions) {
        requestPermissions(permissions, 42);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored; this value must match the code passed in
        // requestPermissions.
        if (requestCode == 42) {
            final boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            onPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }

    void onPermissionsResult(final String[] permissions,
                             final int[] grantResults,
                             final boolean[] shouldShowRequestPermissionRationale)
    {
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            // Find the corresponding subject
            final PublishSubject<Permission> subject = subjects.get(permissions[i]);
            // A missing subject ends the whole loop, so the later permissions in the same result
            // are not emitted either.
            if (subject == null) {
                // No subject found
                Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // Removed before emitting, so a subscriber that synchronously requests the same
            // permission again can register a fresh subject that this loop will not remove.
            subjects.remove(permissions[i]);
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isGranted(final String permission) {
        return getActivity().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isRevoked(final String permission) {
        // True when a device policy has revoked the permission for this package; the user cannot
        // grant such a permission from a request.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    public PublishSubject<Permission> getSubject(final String permission) {
        return subjects.get(permission);
    }

    public boolean hasSubject(final String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<Permission> putSubject(final String permission, final PublishSubject<Permission> subject) {
        return subjects.put(permission, subject);
    }

    void log(final String message) {
        if (debug) {
            Log.d("RxPermissions", message);
        }
    }
}
