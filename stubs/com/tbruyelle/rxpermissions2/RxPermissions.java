// Stand-in for RxPermissions (not served): answers from the host's permission state; ContextCompat.checkSelfPermission decides each result.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Never shows the system permission dialog, unlike RxPermissions, which asks the user for each
 * permission not yet granted; here every result is only the current state from
 * ContextCompat.checkSelfPermission.
 */
public class RxPermissions {
    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits false at once for the first permission not already granted, where the library would
     * ask the user before answering.
     */
    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(permission(permission));
        }
        return Observable.fromIterable(list);
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            Permission p = permission(permission);
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(permission);
            granted &= p.granted;
            rationale |= p.shouldShowRequestPermissionRationale;
        }
        return Observable.just(new Permission(names.toString(), granted, rationale));
    }

    private Permission permission(String name) {
        boolean granted = isGranted(name);
        Activity a = activity();
        boolean rationale = !granted && a != null && ActivityCompat.shouldShowRequestPermissionRationale(a, name);
        return new Permission(name, granted, rationale);
    }
}
