/*
 * Shows a cancelable loading dialog with a message and a spinning image. When the user cancels, it
 * cancels the AsyncTask or BackgroundTask attached to it. All constructors chain to the
 * context-only one, which inflates the layout, sets the default text and installs the cancel
 * listener, and then apply their message or task. show starts a rotation that never ends and
 * dismiss clears it. Exceptions from either are logged, not thrown.
 */
package com.pelrotia.matchmaker.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.util.StringUtils2;

public class ProcessDialog extends Dialog {
	/**
	 * Read only when the dialog is cancelled, so a task set after construction is still cancelled.
	 */
	AsyncTask task = null;
	TaskExecutor.BackgroundTask callback = null;
	View imageView = null;

	public ProcessDialog(Context context, AsyncTask task) {
		this(context);
		setTask(task);
	}

	public ProcessDialog(Context context) {
		super(context, R.style.AppTheme_Light_CustomDialog_Blue);
		setCancelable(true);
		setContentView(R.layout.common_flipping_loading_diloag);
		((TextView) findViewById(R.id.textview)).setText(R.string.press);
		imageView = findViewById(R.id.imageview);

		setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Both tasks are cancelled with the interrupt flag set if both are attached.
				if (task != null) {
					task.cancel(true);
				}
				if (callback != null) {
					callback.cancel(true);
				}
			}
		});
	}

	@Deprecated
	public ProcessDialog(Context context, CharSequence message, AsyncTask task) {
		this(context, message);
		setTask(task);
	}

	public ProcessDialog(Context context, CharSequence message,
			TaskExecutor.BackgroundTask task) {
		this(context, message);
		setCallback(task);
	}

	public ProcessDialog(Context context, CharSequence message) {
		this(context);
		TextView messageView = (TextView) findViewById(R.id.textview);
		// An empty message hides the text view entirely instead of showing blank text.
		if (StringUtils2.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}
	}

	public ProcessDialog(Context context, int messageResId) {
		this(context);
		((TextView) findViewById(R.id.textview)).setText(messageResId);
	}

	@Deprecated
	public void setTask(AsyncTask aTask) {
		task = aTask;
	}

	public void setCallback(TaskExecutor.BackgroundTask backgroundtask) {
		callback = backgroundtask;
	}

	public void setMessageResId(int messageResId) {
		((TextView) findViewById(R.id.textview)).setText(messageResId);
	}

	@Override
	public void dismiss() {
		try {
			// The animation is cleared after the window is dismissed, so the image doesn't keep
			// spinning while detached.
			super.dismiss();
			imageView.clearAnimation();
		} catch (Exception e) {
			Log4Android.getInstance().error(e);
		}
	}

	public void setMessage(CharSequence message) {
		((TextView) findViewById(R.id.textview)).setText(message);
	}

	@Override
	public void show() {
		try {
			super.show();
			// Rotates about the image's centre at constant speed, one turn every 600 ms, repeating
			// until dismiss clears it.
			RotateAnimation animation = new RotateAnimation(0, 359,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(600);
			animation.setRepeatCount(Animation.INFINITE);
			imageView.startAnimation(animation);
		} catch (Exception e) {
			Log4Android.getInstance().error(e);
		}

	}
}
