/*
 * Keeps a per-activity Bundle of parameters that survives recreation. onCreate restores it from
 * the saved-state key "params", or starts an empty one, before calling super. onSaveInstanceState
 * writes it back under the same key. Typed getters and putters read and write that bundle, and
 * onResume and onPause call the subclass's onPrepareResume and onPreparePause before the base
 * handling.
 */
package com.talvetra.momo.android.activity;

import android.os.Bundle;

public abstract class BaseBundleActivity extends BaseActivity {
	/**
	 * Null until onCreate runs, so the accessors below must not be called before then.
	 */
	protected Bundle params;

	protected BaseBundleActivity() {
		super();
	}

	/**
	 * Returns defaultValue when the key is absent.
	 */
	public int getIntParamWithDefault(String key, int defaultValue) {
		return params.getInt(key, defaultValue);
	}

	public Bundle getBundleParams() {
		return this.params;
	}

	public String getStringParam(String key) {
		return params.getString(key);
	}

	public String getStringParamWithDefault(String key, String defaultValue) {
		// A missing key and a stored null both give defaultValue.
		String value = params.getString(key);
		return value != null ? value : defaultValue;
	}

	public void putBooleanParam(String key, boolean value) {
		params.putBoolean(key, value);
	}

	public void putIntParam(String key, int value) {
		params.putInt(key, value);
	}

	public void putStringParam(String key, String value) {
		params.putString(key, value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the parent's onCreate and any hooks it triggers already
		// see params.
		if (savedInstanceState != null && savedInstanceState.containsKey("params")) {
			params = savedInstanceState.getBundle("params");
		} else {
			this.params = new Bundle();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		onPreparePause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only fills params if onCreate did not, so a bundle that already exists is never replaced
		// here.
		if (this.params == null) {
			if (savedInstanceState != null && savedInstanceState.containsKey("params")) {
				params = savedInstanceState.getBundle("params");
			} else {
				this.params = new Bundle();
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		onPrepareResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBundle("params", this.params);
		super.onSaveInstanceState(outState);
	}

	public boolean getBooleanParam(String key) {
		// Returns false when the key is absent.
		return params.getBoolean(key);
	}

	public boolean getBooleanParamWithDefault(String key, boolean defaultValue) {
		return params.getBoolean(key, defaultValue);
	}

	public int getIntParam(String key) {
		// Returns 0 when the key is absent.
		return params.getInt(key);
	}

	public abstract void onPrepareResume();

	protected abstract void onPreparePause();


}
