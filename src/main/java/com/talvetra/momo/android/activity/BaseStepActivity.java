/*
 * Tracks a current step index that is mirrored into the bundle parameters, so it is saved and
 * restored together with the rest of the params.
 */
package com.talvetra.momo.android.activity;

import android.os.Bundle;

@Deprecated
public abstract class BaseStepActivity extends BaseBundleActivity {

	public abstract void onStepEnter();

	public abstract void onStepExit();

	public abstract void onStepSelected(int step);

	private int currentIndex = 0;

	private static final String KEY_CURRENT_INDEX = "currentIndex";

	protected BaseStepActivity() {
		super();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		// Requires params to exist, which is true only once BaseBundleActivity.onCreate has begun.
		params.putInt(KEY_CURRENT_INDEX, currentIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super so params has been restored; with no saved index getInt returns 0, so a
		// fresh start begins at step 0.
		setCurrentIndex(params.getInt(KEY_CURRENT_INDEX));
	}

	protected boolean isBackInterceptEnabled() {
		return false;
	}

}
