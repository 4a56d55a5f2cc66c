/*
 * Requests the READ_PHONE_STATE runtime permission on creation and reports the outcome once
 * through an IRequestCallBack. setCallBack must be called before onCreate runs, because below
 * Android M onCreate reports true at once. From Android M on, the answer arrives in
 * onRequestPermissionsResult and is matched by REQUEST_CODE. The fragment's view is an empty
 * RelativeLayout.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;

public class PermissionFragment extends Fragment {
    private IRequestCallBack<Boolean> callBack;
    /**
     * Tag checked in onRequestPermissionsResult so that results for other requests are ignored.
     */
    public static int REQUEST_CODE = 0xff75;

    public void setCallBack(IRequestCallBack<Boolean> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android M, permissions are granted at install time, so nothing is requested and
        // the callback reports the permission as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callBack != null) {
                callBack.onSuccess(true);
            }
            return;
        }
        String[] perms = {"android.permission.READ_PHONE_STATE"};
        requestPermissions(perms, REQUEST_CODE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // An empty layout gives the fragment a view with no visible content.
        return new RelativeLayout(inflater.getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // With no callback set, the result is dropped.
        if (callBack == null) {
            return;
        }
        // Only one permission is requested, so only the first entry is checked. An empty array, as
        // when the request is interrupted, counts as denied.
        boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        callBack.onSuccess(isGranted);
    }
}
