/*
 * Shows a themed, cancelable wait dialog with a message and a spinning image. It can hold a
 * background task, which is cancelled when the user cancels the dialog. show starts an endless
 * rotation on the image, and dismiss clears it.
 */
package com.talvetra.momo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.android.R;

public class LoadingDialog extends Dialog {
	TaskExecutor.BackgroundTask loadTask = null;
	View spinner = null;
	public LoadingDialog(Context context, CharSequence message) {
		this(context);
		TextView tv = (TextView) findViewById(R.id.textview);
		// An empty message hides the text line instead of showing the default prompt.
		if(StringUtils.isEmpty(message)){
			tv.setVisibility(View.GONE);
		}else{
			tv.setVisibility(View.VISIBLE);
			tv.setText(message);
		}
	}
	public LoadingDialog(Context context, int messageId) {
		this(context);
		((TextView) findViewById(R.id.textview)).setText(messageId);
	}
	public LoadingDialog(Context context, CharSequence message, TaskExecutor.BackgroundTask task) {
		this(context, message);
		setLoadTask(task);
	}
	public LoadingDialog(Context context) {
		// Sets the theme, the layout and a default prompt; the message constructors overwrite the
		// prompt after this runs.
		super(context, R.style.AppTheme_Light_CustomDialog_Blue);
		setCancelable(true);
		setContentView(R.layout.common_flipping_loading_diloag);
		((TextView) findViewById(R.id.textview)).setText("请稍候，正在提交...");
		spinner = findViewById(R.id.imageview);
		// This is Dialog's own setOnCancelListener, so a cancel listener set later by a caller
		// replaces this one, and the task is then no longer cancelled.
		setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if(loadTask != null){
					loadTask.cancel(true);
				}
			}
		});
	}
	public void setLoadTask(TaskExecutor.BackgroundTask task) {
		// Replaces any earlier task; only the task held at the moment of cancelling is cancelled.
		loadTask = task;
	}
	public void setMessageRes(int resId) {
		((TextView) findViewById(R.id.textview)).setText(resId);
	
	}
	public void setMessage(CharSequence msg) {
		((TextView) findViewById(R.id.textview)).setText(msg);
	}
	public void setMessageVisible(boolean isVisible) {
		findViewById(R.id.textview).setVisibility(isVisible?View.VISIBLE:View.GONE);
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
			// The animation is cleared only if the base dismiss did not throw; any exception is
			// logged.
			spinner.clearAnimation();
		} catch (Exception e) {
			Log4Android.getInstance().error(e);
		}
	}
	
	
	@Override
	public void show() {
		try {
			super.show();
			// Rotates from 0 to 359 degrees around the image centre (pivots at 0.5, relative to
			// the view itself), one turn per 600 ms at constant speed, repeating until dismiss
			// clears it.
			RotateAnimation rotateAnimation = new RotateAnimation(0, 359, 1, 0.5f, 1, 0.5f); 
	        rotateAnimation.setInterpolator(new LinearInterpolator());
	        rotateAnimation.setDuration(600);
	        rotateAnimation.setRepeatCount(Animation.INFINITE);
	        spinner.startAnimation(rotateAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
