package com.talvetra.framework.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmstatistics.event.EventDefinitions;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.mmutil.CompatUtil;
import com.talvetra.mmutil.WeakHandler;
import com.talvetra.mmutil.config.DeviceInfo;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends BaseToolbarActivity
        implements ActivityConfig, PVEvent.PVPageProvider {


    protected ActivityMessageHandler baseHandler = new ActivityMessageHandler(this);
    private HashMap<Integer, WeakReference<View>> viewCache = new HashMap<Integer, WeakReference<View>>();

    public static class ActivityMessageHandler extends WeakHandler<BaseActivity> {
        ActivityMessageHandler(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Messages are dropped once the referenced activity is gone, so handlers never run
            // against a collected activity.
            if (getActivity() == null) {
                return;
            }
            super.dispatchMessage(msg);
        }
    }

    public void clearCache() {
        viewCache.clear();
    }

    public synchronized void closeDialog() {
        try {
            // A dialog that is not showing, or any dialog while finishing, stays referenced here.
            if ((this.dialog != null) && this.dialog.isShowing() && !isFinishing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on Huawei devices at API 28 or higher, with the flag set, does any event with more
        // than one pointer get swallowed. It returns false and never reaches the window.
        if (multiTouchDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return (ev.getPointerCount() == 1) && super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = null;
        // Entries are weak, so a collected view or a cached null falls through to a fresh lookup.
        // A ViewStub is never cached because it leaves the hierarchy once inflated, and a cached
        // stub would hide the inflated view.
        if (viewCache.get(id) != null) {
            view = viewCache.get(id).get();
        }
        if (view == null) {
            view = super.findViewById(id);

            if (!(view instanceof ViewStub)) {
                viewCache.put(id, new WeakReference<View>(view));
            }
        }
        return (T) view;
    }

    @Override
    public void finish() {
        // Deregistered before finishing, so this holds even if super.finish throws.
        ActivityStepMonitor.removeActivity(this);
        try {
            super.finish();
        } catch (Exception e) {
            if (DeviceInfo.debug) {
                ToastUtil.show("关闭Activity出错了！");
            }
            MDLog.printErrStackTrace("COMMON", e);
        }
    }

    /***
     * 返回按钮
     */
    protected View.OnClickListener getBackListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the back press is handled.
                DisplayUtils.hideKeyboard(BaseActivity.this.thisActivity());
                onBackPressed();
            }
        };
    }

    @Nullable
    @Override
    public String getExtraInfo() {
        return null;
    }

    public String getFrom() {
        return this.from;
    }

    /**
     * 获取pv路径跳转的附加信息
     *
     */
    @Nullable
    @Override
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Nullable
    @Override
    public EventDefinitions.Page getPVPage() {
        return new EventDefinitions.Page(this.getClass().getSimpleName(), null, null);
    }

    /**
     * 获取Task Tag
     *
     */
    public Object getTaskTag() {
        // Unique per instance, e.g. "com.x.FooActivity@1a2b3c".
        return (getClass().getName() + "@" + Integer.toHexString(hashCode()));
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public boolean isCustomLifecycle() {
        return false;
    }


    @Override
    public boolean isDestroyed() {
        // Unlike the platform meaning, this is also true while finishing, before onDestroy.
        return (isFinishing() || this.destroyed);
    }

    public boolean isDialogShowing() {
        return (dialog != null) && dialog.isShowing() && !isFinishing();
    }

    @Override
    public boolean isFinishing() {
        // This also stays true after onDestroy, through the destroyed flag.
        return super.isFinishing() || this.destroyed;
    }

    public boolean isForeground() {
        return this.mIsForeground;
    }

    /**
     * Activity是否初始化完成
     *
     */
    protected final boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * 是否显示返回按钮
     *
     */
    @Override
    protected boolean isSetBackground() {
        return true;
    }

    protected boolean isShowBack() {
        // 默认开启
        return true;
    }

    /**
     * desc : 常量字段从此处开始 <br />
     * here are some constant
     */
    public static final String KEY_FROM = "afrom";

    public static final String KEY_WEB_SOURCE = "KEY_WEB_SOURCE";

    public static final String KEY_SOURCE_EXTRA = "KEY_SOURCE_EXTRA";

    /** 来源数据 */
    public static final String KEY_SOURCE_DATA = "KEY_SOURCE_DATA";

    public static final String KEY_FROM_DATA = "afromname";


    /**
     * desc : 成员变量从此处开始<br />
     * here are some members
     */
    private Dialog dialog;
    private boolean destroyed;
    private String from = "";

    private boolean mIsForeground;

    private boolean mIsInitialized;

    private Log4Android log = Log4Android.getInstance();

    private boolean multiTouchDisabled;


    public View removeCachedView(int vRes) {
        // This returns null when the id was never cached or the view was collected.
        WeakReference<View> ref = viewCache.remove(vRes);
        return ref != null ? ref.get() : null;
    }

    protected void setImmersiveStatusBar(boolean whiteStatusBarText) {
    }

    protected void setMultiTouchDisabled(boolean disable) {
        this.multiTouchDisabled = disable;
    }


    /**
     * 显示一个dialog
     *
     */
    public synchronized void showDialog(Dialog dialog) {
        // Any previous dialog is closed first. The new one is stored even when finishing, so
        // onDestroy can still cancel it, and failures from show are ignored.
        closeDialog();
        this.dialog = dialog;
        try {
            if (isFinishing()) {
                return;
            }
            this.dialog.show();
        } catch (Throwable e) {
        }
    }

    public final void startActivity(Intent intent, String from) {
        // Request code -1 starts the activity without expecting a result.
        startActivityForResult(intent, -1, from);
    }

    /**
     * StartActivityForResult called from Activity
     *
     */
    public void startActivityForResult(@NonNull Intent intent, int requestCode, String from) {
        startActivityForResult(intent, requestCode, null, from);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // These overloads are final so every start path goes through the four-argument version and
        // stamps KEY_FROM.
        this.startActivityForResult(intent, requestCode, null, getClass().getName());
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        this.startActivityForResult(intent, requestCode, options, getClass().getName());
    }

    /**
     * Start Activity called from Sub-Activity
     *
     */
    @SuppressLint("NewApi")
    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options, String from) {
        // An empty from falls back to this class name, then the subclass suffix is appended, e.g.
        // null with suffix "" gives "com.x.FooActivity". A KEY_FROM already in the intent is kept.
        if (TextUtils.isEmpty(from)) {
            from = getClass().getName();
        }
        from += getFromExtraStr();

        // 如果当前意图intent有设置“from”数据，则用原数据
        if (TextUtils.isEmpty(intent.getStringExtra(KEY_FROM))) {
            intent.putExtra(KEY_FROM, from);
        }
        if (CompatUtil.supportsActivityOptions()) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
        // Fragment-started activities always get KEY_FROM overwritten with the fragment class
        // name, even if the intent already carries one.
        intent.putExtra(BaseActivity.KEY_FROM, fragment.getClass().getName());
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    // 注销时出现的异常只记录，不抛出
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored. Unregister failures are only logged.
        if (receiver != null) {
            try {
                super.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log4Android.getInstance().error(e);
            }
        }
    }

    protected String getFromExtraStr() {
        return "";
    }

    public BaseActivity thisActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        try {
            // IllegalStateException from back handling is swallowed.
            super.onBackPressed();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (!isSetBackground()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reset on every create, so isInitialized stays false until the posted callback runs.
        mIsInitialized = false;
        try {
            // from becomes null when the intent has no KEY_FROM extra, so getFrom may return null
            // despite the "" default.
            from = getIntent().getStringExtra(KEY_FROM);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so isFinishing and isDestroyed already report
        // true during teardown. A dialog still showing is cancelled, not dismissed.
        this.destroyed = true;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = null;
        }
        super.onDestroy();
        com.talvetra.momo.android.view.helper.ActivityViewHelper.releaseViews(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posting to the content view defers the callback until after the first layout pass.
        // mIsInitialized turns true only after onViewInitialized returns, and never if the
        // activity is already finishing.
        getWindow().findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    onViewInitialized();
                    mIsInitialized = true;
                }
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Save failures are logged, not rethrown.
            super.onSaveInstanceState(outState);
        } catch (Throwable e) {
            log.error(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 内容视图布局完成后调用（Activity未结束时），
     * 子类可在此初始化view
     */
    protected void onViewInitialized() {
    }
}
