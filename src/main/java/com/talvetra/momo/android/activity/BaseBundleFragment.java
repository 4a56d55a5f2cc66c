/*
 * Fragment that forwards every parameter getter and putter to the hosting BaseBundleActivity, so
 * all such fragments in one activity read and write the same shared bundle. Like the activity, it
 * runs onPrepareResume and onPreparePause before the base resume and pause.
 */
package com.talvetra.momo.android.activity;

import android.os.Bundle;

public abstract class BaseBundleFragment extends BaseFragment {

	/**
	 * The host cast to BaseBundleActivity, cached on first use; a host of any other type throws
	 * ClassCastException.
	 */
	protected BaseBundleActivity activity = null;

	protected BaseBundleFragment() {
		super();
	}

	public BaseBundleActivity getBundleActivity() {
		// Before attachment getActivity returns null; the null is cached and the lookup is retried
		// on the next call.
		if (activity == null) {
			activity = (BaseBundleActivity) getActivity();
		}
		return activity;
	}

	public boolean getBooleanParam(String key) {
		return getBundleActivity().getBooleanParam(key);
	}

	public boolean getBooleanParamWithDefault(String key, boolean defaultValue) {
		return getBundleActivity().getBooleanParamWithDefault(key, defaultValue);
	}

	public int getIntParam(String key) {
		return getBundleActivity().getIntParam(key);
	}

	public int getIntParamWithDefault(String key, int defaultValue) {
		return getBundleActivity().getIntParamWithDefault(key, defaultValue);
	}

	public Bundle getParams() {
		return getBundleActivity().getBundleParams();
	}

	public String getStringParam(String key) {
		return getBundleActivity().getStringParam(key);
	}

	public String getStringParamWithDefault(String key, String defaultValue) {
		return getBundleActivity().getStringParamWithDefault(key, defaultValue);
	}

	public void putBooleanParam(String key, boolean value) {
		getBundleActivity().putBooleanParam(key, value);
	}

	public void putIntParam(String key, int value) {
		getBundleActivity().putIntParam(key, value);
	}

	public void putStringParam(String key, String value) {
		getBundleActivity().putStringParam(key, value);
	}

	@Override
	public void onPause() {
		onPreparePause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Fills the cached host before the hook so onPrepareResume can use the activity field
		// directly.
		if (activity == null) {
			activity = (BaseBundleActivity) getActivity();
		}
		onPrepareResume();
		super.onResume();
	}

	public abstract void onPrepareResume();

	protected abstract void onPreparePause();

}
