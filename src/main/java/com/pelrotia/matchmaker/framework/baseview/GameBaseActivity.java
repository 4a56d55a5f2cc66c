/*
 * Base activity that dismisses the shared progress indicator on finish, bolds the toolbar title,
 * and wraps permission checks and activity launches. The PermissionChecker is built lazily, and
 * permission results reach it only once it exists. mHandler holds the activity only weakly and
 * sends each message it receives to the overridable handleMessage while the activity can still be
 * reached. onDestroy clears the handler's queue, so no queued message runs after that.
 */
package com.pelrotia.matchmaker.framework.baseview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mmutil.toast.Toaster;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.lang.ref.WeakReference;

public class GameBaseActivity extends BaseActivity {
    
    /**
     * Built with the activity. Subclasses post to it and get the messages back in handleMessage
     * below.
     */
    public GameNoLeakHandler mHandler =  new GameNoLeakHandler(this);

    
    @Override
    public void finish() {
        // Dismissed before finishing so that a progress indicator shown from this activity does
        // not outlive it.
        ProgressUtils.dismiss();
        super.finish();
    }

    

    
    @Override
    protected int getCustomStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color_light);
    }


    private PermissionChecker permissionChecker;

    /**
     * Builds the checker on the first call and returns that same instance after that.
     * onRequestPermissionsResult forwards results only once this has been called.
     */
    public PermissionChecker getPermissionChecker() {
        if (permissionChecker != null) {
            return permissionChecker;
        } else {
            permissionChecker = new PermissionChecker(thisActivity());
        }
        return permissionChecker;
    }


    /**
     * GameNoLeakHandler calls this for each message while the activity is still referenced. The
     * default only logs, so subclasses override it to act on messages.
     */
    protected void handleMessage(Message msg) {
        MDLog.i("handleMessage", "handleMessage");
    }

    
    @Override
    public void setTitle(int title){
        // Both setTitle overloads write to the layout's toolbar_title view rather than calling the
        // framework title. If the current layout has no such view, the call does nothing.
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        if (toolbar_title==null) return;
        toolbar_title.setText(title);
        Paint paint = toolbar_title.getPaint();
        paint.setFakeBoldText(true);
    }

    
    @Override
    public void setTitle(CharSequence title){
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        if (toolbar_title==null) return;
        toolbar_title.setText(title);
        Paint paint = toolbar_title.getPaint();
        paint.setFakeBoldText(true);
    }

    
    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    
    /**
     * Null or empty content is ignored, so a blank toast is never shown.
     */
    public void showToast(String content) {
        if(TextUtils.isEmpty(content)){
            return;
        }else{
            Toaster.show(content, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On Lollipop and later, content is laid out behind a transparent status bar. On older
     * versions the translucent-status flag is OR-ed into the existing window flags, so the other
     * flags are kept.
     */
    protected void setStatusBarFullTransparentForBase() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // There is nothing to forward to if getPermissionChecker was never called.
        if (permissionChecker == null) {
            return;
        }
        permissionChecker.onRequestPermissionsResult(requestCode, grantResults);
    }

    
    /**
     * Returns false instead of throwing when the launch fails, for example when no activity
     * matches the intent. The exception is only printed.
     */
    public boolean startActivityForResultCatchError(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so none is delivered after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    // Holds the activity weakly so that pending messages do not leak it.
    public static class GameNoLeakHandler extends Handler {

        /**
         * Weak so that a queued message does not keep a finished activity in memory.
         */
        private WeakReference<GameBaseActivity> activityRef;

        public GameNoLeakHandler(GameBaseActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped once the activity has been garbage collected.
            if (activityRef.get() == null) return;
            activityRef.get().handleMessage(msg);
        }
    }
}
