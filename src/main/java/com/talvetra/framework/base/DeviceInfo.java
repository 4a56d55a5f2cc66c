/*
 * Declares fifteen callbacks, each taking the fragment first. The attach, create, create-view,
 * activity-created and save-instance-state steps also receive what Android hands to those steps:
 * the activity, the inflater and container, or the saved or out bundle.
 */
package com.talvetra.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Told about each step of a fragment's life, including when it becomes visible or hidden to the
 * user.
 */
public interface DeviceInfo {

    void onFragmentPreAttached(Fragment fragment);

    void onFragmentAttached(Fragment fragment, Activity activity);

    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentStarted(Fragment fragment);

    void onFragmentResumed(Fragment fragment);

    void onFragmentVisible(Fragment fragment);

    void onFragmentInvisible(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

    void onFragmentStopped(Fragment fragment);

    void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    void onFragmentViewDestroyed(Fragment fragment);

    void onFragmentDestroyed(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
