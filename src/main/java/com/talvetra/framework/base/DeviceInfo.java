package com.talvetra.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface DeviceInfo {

    void onFragmentVisible(Fragment fragment);

    void onFragmentResumed(Fragment fragment);

    void onFragmentPreAttached(Fragment f);

    void onFragmentInvisible(Fragment f);

    void onFragmentDestroyed(Fragment f);

    void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    void onFragmentDetached(Fragment f);

    void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentPaused(Fragment fragment);

    void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onFragmentStarted(Fragment fragment);

    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentViewDestroyed(Fragment f);

    void onFragmentStopped(Fragment fragment);

    void onFragmentAttached(Fragment fragment, Activity activity);
}
