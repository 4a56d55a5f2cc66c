/*
 * Base activity that adds shared plumbing around the lifecycle. onCreate reads the caller's
 * EXTRA_FROM value, caches the logged-in user and preference, and registers a local finish
 * receiver and an account listener. onDestroy unregisters both and cancels background tasks queued
 * under this activity's key. onResume counts resumes to fire onFirstResume and onSecondResume.
 * onPostCreate runs onDelayedPostCreate 100 ms later, after which isInitialized reports true. The
 * header is looked up lazily, toasts show only while the activity is in the foreground, and
 * dialogs use a single slot that showDialog replaces. The startActivityForResult overloads
 * declared here all lead into the four-argument one, which stamps EXTRA_FROM on the intent.
 */
package com.talvetra.momo.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.base.BaseToolbarActivity;
import com.talvetra.framework.base.ActivityStepMonitor;
import com.talvetra.framework.base.PageContainer;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmstatistics.event.EventDefinitions;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.mmutil.DeviceUtils;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.app.DeviceInfo;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.moarch.account.AccountEvents;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.IUser;
import com.talvetra.momo.android.view.HeaderButton;
import com.talvetra.momo.android.view.HeaderLayout;
import com.talvetra.momo.android.view.overlay.OverlayManager;
import com.talvetra.momo.service.bean.Preference;
import com.talvetra.uiframework.old.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements PVPageProvider so page-view statistics can ask each activity for its page through
 * getPVPage and getPVExtra.
 */
@Deprecated
public abstract class BaseActivity extends BaseToolbarActivity implements PageContainer, PVEvent.PVPageProvider {
    public static final String EXTRA_SOURCE_DATA = "KEY_SOURCE_DATA";
    public static final String EXTRA_SOURCE_EXTRA = "KEY_SOURCE_EXTRA";
    public static final String EXTRA_WEB_SOURCE = "KEY_WEB_SOURCE";
    /**
     * EXTRA_FROM is read into from in onCreate and written onto outgoing intents by
     * startActivityForResult and startActivityFromFragment.
     */
    public static final String EXTRA_FROM_NAME = "afromname";
    public static final String EXTRA_FROM = "afrom";

    protected static final int DELAY_MS = 500;
    protected Log4Android logger = Log4Android.getInstance();
    /**
     * Filled by the findViewById override; weak references let a view that is no longer in use be
     * collected, after which the next lookup queries the window again.
     */
    private Map<Integer, WeakReference<View>> viewCache = new HashMap<>();
    /**
     * True between onResume and onPause; every toast helper here checks it, so messages sent while
     * paused are dropped.
     */
    private boolean foreground = false;
    /**
     * Reset in onCreate and set only after the delayed post-create run, so it stays false if the
     * activity is destroyed within that 100 ms.
     */
    private boolean initialized = false;
    private HeaderLayout header = null;
    protected IUser user = null;
    @Deprecated
    protected Preference preference = null;
    /**
     * Single dialog slot shared by showDialog and closeDialog; showing a new dialog dismisses the
     * one stored here first.
     */
    private Dialog dialog = null;
    /**
     * Created with the no-argument constructor during construction, so it is bound to the looper
     * of the constructing thread, which for an activity is the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Starts empty but onCreate overwrites it with the intent extra, which is null when the caller
     * set no EXTRA_FROM.
     */
    private String from = "";

    /**
     * Finishes this activity when a local broadcast with the permission-failed action arrives;
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Set at the start of onDestroy. From then on isFinishing and isDestroyed both report true, so
     * showDialog no longer shows the dialog.
     */
    private boolean destroyed = false;
    /**
     * Incremented on every onResume; only the values 1 and 2 trigger hooks, so later resumes call
     * neither.
     */
    private int resumeCount = 0;

    protected abstract void initContent();

    protected abstract void initViews();

    protected void onFirstResume() {
    }

    protected void initData() {
    }

    /**
     * 通过该接口添加一个按钮环境
     */
    public void addHeaderButton(HeaderButton b) {
        // Adds the button with no click listener.
        addHeaderButtonWithListener(b, null);
    }

    /**
     * 通过该接口添加一个按钮环境
     */
    public void addHeaderButtonWithListener(HeaderButton b, View.OnClickListener clickListener) {
        getHeader().addButton(b, clickListener);
    }

    /**
     * Reaches the parent onResume directly, bypassing this class's foreground flag and resume
     * counting.
     */
    protected void callSuperOnResume() {
        super.onResume();
    }

    public synchronized void closeDialogLater() {
        // Posting defers the dismissal until the handler's thread reaches this message, so it runs
        // after the current message is handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    public void showToast(CharSequence toast) {
        // Shown only in debug builds, and then only while the activity is in the foreground
        // because showMessageWithDuration checks that too.
        if (DeviceInfo.isDebug) {
            showMessageWithDuration(toast, Toast.LENGTH_LONG);
        }
    }

    /**
     * 注册一个可在activity关闭是自动注销的callback对象
     *
     * @param backgroundTask
     */
    public void registerCallback(TaskExecutor.BackgroundTask backgroundTask) {
        // Tasks are grouped under getKey, so the TaskExecutor.cancel(getKey()) in onDestroy
        // cancels everything registered here.
        TaskExecutor.execute(getKey(), backgroundTask);
    }

    public <T extends View> T findView(int resid, Class<T> cz) {
        T view = (T) findViewById(resid);
        return view;
    }

    public IUser getAccountUser() {
        // Filled lazily and then kept; if no one is logged in it stays null and the check is
        // repeated on the next call.
        if (user == null && AccountManager.getInstance().isLogin()) {
            user = AccountManager.getInstance().getCurrentAccount().getAdaptiveUser();
        }
        return user;
    }

    public HeaderLayout getHeader() {
        // When the layout has no layout_header, header stays null, so the lookup and setupHeader
        // run again on every call.
        if (header == null) {
            header = (HeaderLayout) this.findViewById(R.id.layout_header);
            // Inside a parent BaseActivity whose own header spinner is not shown, the parent's
            // header is used instead of this one.
            if (header != null && getParent() != null && getParent() instanceof BaseActivity
                    && !header.getHeaderSpinner().isShown()) {
                header = ((BaseActivity) getParent()).getHeader();
            }
            this.setupHeader();
        }
        return header;
    }

    public synchronized void closeDialog() {
        try {
            // Dismissed if showing, and the reference is always released. Any error from dismiss
            // is swallowed.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Throwable e) {

        }
    }

    protected String getKey() {
        // The hash code string is the key that ties registerCallback tasks to the cancel in
        // onDestroy.
        return String.valueOf(hashCode());
    }

    @Deprecated
    public Preference getPreference() {
        // Loads the current preference only when none is cached yet; onCreate already fills it, so
        // this mostly returns the cached value.
        preference = preference == null ? Preference.getCurrentPreference() : preference;
        return preference;
    }

    protected void setupHeader() {
        if (header != null && header instanceof HeaderLayout) {
            // isShowBack is true here, so a back button is added unless a subclass overrides it;
            // the listener comes from getBackListener.
            if (isShowBack()) {
                backButton = new HeaderButton(getApplicationContext());
                backButton.setIcon(R.drawable.ic_back_arrow_left);
                backButton.setRightLineVisible(true);
                header.addBackButton(backButton);
                if (getBackListener() != null) {
                    backButton.setOnClickListener(getBackListener());
                }
            }
        }

        // Tells the empty setImmersiveStatusBar hook whether a header exists, so subclasses can
        // adjust the status bar to match.
        this.setImmersiveStatusBar(header == null ? false : true);
    }

    public void reloadLoader() {
        // Requires a loader with id 0 to exist in the support loader manager; forceLoad starts a
        // fresh load even if data is cached.
        getSupportLoaderManager().getLoader(0).forceLoad();
    }

    protected boolean shouldHandleBundle(Bundle savedInstanceState, String url) {
        return false;
    }

    // 以弱引用缓存已查找过的View
    @Override
    public View findViewById(int id) {
        View view = null;
        // A cleared or missing reference falls through to the real lookup; a null result is cached
        // as a reference to null, so a missing id is looked up again each time.
        if (viewCache.get(id) != null) {
            view = viewCache.get(id).get();
        }
        if (view == null) {
            view = super.findViewById(id);
            viewCache.put(id, new WeakReference<View>(view));
        }
        return view;
    }

    protected void finishSafely(final boolean finished) {
        this.finish();
    }

    /**
     * 关闭当前页时的动作
     */
    @Override
    public void finish() {
        // Unregisters from ActivityStepMonitor before the framework finish, so the monitor drops
        // this activity as soon as finishing begins.
        ActivityStepMonitor.removeActivity(this);
        super.finish();
    }

    private HeaderButton backButton;

    protected View.OnClickListener getBackListener() {
        // A new listener on each call; it hides the keyboard before running the normal back
        // handling.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DisplayUtils.hideKeyboard(getSelf());
                onBackPressed();
            }
        };
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    public String getFrom() {
        return from;
    }

    @Nullable
    @Override
    public EventDefinitions.Page getPVPage() {
        // Pages are identified by the runtime class's simple name, so each subclass reports its
        // own name.
        return new EventDefinitions.Page(this.getClass().getSimpleName(), null, null);
    }

    @Nullable
    @Override
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public boolean isDestroyed() {
        // Reports true as soon as the activity is finishing, before onDestroy runs; isFinishing
        // does not call back into this method, so the pair cannot recurse.
        return this.destroyed || this.isFinishing();
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing() || destroyed;
    }

    public boolean isForeground() {
        return foreground;
    }

    protected final boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public boolean isCustomLifecycle() {
        return false;
    }

    public void setForeground(boolean foreground) {
        // onResume and onPause overwrite whatever is set here.
        this.foreground = foreground;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // An IllegalStateException from the framework back handling is logged instead of
            // crashing the app.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            MDLog.printErrStackTrace("appmain", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so that isInitialized stays false until the delayed post-create runnable
        // completes.
        this.initialized = false;
        // Reading the extra is guarded so that a failure while reading the intent extras leaves
        // from at its current value instead of aborting onCreate.
        try {
            from = this.getIntent().getStringExtra(EXTRA_FROM);
        } catch (Exception e) {
        }
        if (AccountManager.getInstance().isLogin()) {
            user = AccountManager.getInstance().getCurrentAccount().getAdaptiveUser();
        }
        preference = Preference.getCurrentPreference();

        // The action is the package name immediately followed by the suffix, so senders must build
        // the same string for the receiver to match.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getPackageName() + "action.permission_failed"));

        // 账号事件类型为101时关闭当前页
        AccountManager.getInstance().registerListener(this, new AccountEvents.Listener() {
            @Override
            public void onEvent(int changeType, Bundle extras) {
                if (changeType == 101) {
                    finish();
                }
            }
        });
    }

    /**
     * 在Activity 销毁时，取消所有异步任务
     */
    @Override
    protected void onDestroy() {
        logger.debug("onDestroy");
        // Set before super.onDestroy so that isFinishing and isDestroyed already report true for
        // any code running during teardown.
        this.destroyed = true;
        super.onDestroy();
        // Unregisters the receiver and listener added in onCreate before cancelling this
        // activity's tasks and releasing its overlays.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        AccountManager.getInstance().unregisterListener(this);
        //关闭当前页面所有后台任务
        TaskExecutor.cancel(getKey());
        OverlayManager.release(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.debug("onPause");
        // Cleared after the parent pause, so toasts are suppressed from here until the next
        // onResume.
        this.foreground = false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A new Handler on the main thread delays the hook by 100 ms; if onDestroy runs first, the
        // hook is skipped and initialized stays false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    onDelayedPostCreate();
                    initialized = true;
                }
            }
        }, 100);
    }

    protected void onDelayedPostCreate() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.foreground = true;
        // Example: opening the page gives count 1 and calls onFirstResume; returning from another
        // activity gives 2 and calls onSecondResume; a third return calls neither.
        this.resumeCount = this.resumeCount + 1;
        if (this.resumeCount == 1) {
            onFirstResume();
        } else if (this.resumeCount == 2) {
            onSecondResume();
        }
    }

    protected void onSecondResume() {
    }

    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        try {
            // An IllegalStateException from saving state is logged and the save is abandoned
            // instead of crashing.
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException e) {
            logger.error(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public synchronized void showDialogLater(final Dialog dialog) {
        // The dialog is shown later through the handler, so the call can be made from any thread
        // that holds a reference to this activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showDialog(dialog);
            }
        });
    }

    public void showToastResId(int resId) {
        showToastResIdWithDuration(resId, Toast.LENGTH_LONG);
    }

    public void showToastResIdWithDuration(int resId, int duration) {
        // Dropped while the activity is not in the foreground; the default duration is
        // Toast.LENGTH_LONG.
        if (this.isForeground()) {
            ToastUtil.show(resId, duration);
        }
    }

    @Override
    public void setSubTitle(CharSequence subTitle) {
        // getHeader may trigger the first header lookup and setupHeader; without a header the
        // framework subtitle is used.
        if (this.getHeader() != null) {
            this.getHeader().setSubTitleText(subTitle);
        } else {
            super.setSubTitle(subTitle);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the custom header when one exists, otherwise falls back to the framework
        // title.
        if (this.getHeader() != null) {
            this.getHeader().setTitleText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }


    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        String name = getClass().getName();
        startActivityForResult(intent, requestCode, null, name);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        String name = getClass().getName();
        startActivityForResult(intent, requestCode, options, name);
    }

    public final void startActivity(Intent it, String fromName) {
        // A request code of -1 means no result is delivered, so this starts the activity while
        // still recording fromName.
        startActivityForResult(it, -1, fromName);
    }

    public void startActivityForResult(Intent it, int requestCode, String fromName) {
        startActivityForResult(it, requestCode, null, fromName);
    }

    @SuppressLint("NewApi")
    public void startActivityForResult(Intent it, int requestCode, @Nullable Bundle options,
                                       String fromName) {
        try {
            // An empty fromName falls back to this class's name, and an EXTRA_FROM the caller
            // already put on the intent is kept. Example: with fromName "" and no extra, the
            // intent gets this class's full name.
            fromName = StringUtils.isEmpty(fromName) ? getClass().getName()
                    : fromName;

            if (StringUtils.isEmpty(it.getStringExtra(EXTRA_FROM))) {
                it.putExtra(EXTRA_FROM, fromName);
            }
            // Options are passed only where DeviceUtils reports activity options are supported;
            // otherwise they are dropped.
            if (DeviceUtils.supportsActivityOptions()) {
                super.startActivityForResult(it, requestCode, options);
            } else {
                super.startActivityForResult(it, requestCode);
            }
        } catch (Throwable e) {
            // Any failure to launch becomes a toast, which like the other toasts appears only
            // while in the foreground.
            showMessage("系统不支持该功能，或权限不足");
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (this.getHeader() != null) {
            this.getHeader().setTitleText(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    public synchronized void showDialog(Dialog dialog) {
        // The previous dialog is dismissed first. The new one is stored even when it is not shown,
        // so a later closeDialog still releases it.
        this.closeDialog();
        this.dialog = dialog;
        try {
            // Skips showing once the activity is finishing or destroyed; errors from show are
            // swallowed.
            if (!this.isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        logger.debug("~~~~~~~~KEY_FROM=" + fragment.getClass().getName());
        // Unlike the four-argument start path, this always overwrites EXTRA_FROM with the
        // fragment's class name.
        intent.putExtra(EXTRA_FROM, fragment.getClass().getName());
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    public void showMessage(CharSequence msg) {
        showMessageWithDuration(msg, Toast.LENGTH_LONG);
    }

    public void showMessageWithDuration(CharSequence msg, int duration) {
        if (this.isForeground()) {
            ToastUtil.show(msg, duration);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored, and an exception from unregistering, such as for a receiver
        // that was never registered, is swallowed.
        if (receiver != null) {
            try {
                super.unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
    }

    public void showMessageRes(int msgId) {
        if (this.isForeground()) {
            // Uses the alert-style toast and, like the plain toasts, shows nothing while not in
            // the foreground.
            ToastUtil.showAlert(msgId, Toast.LENGTH_LONG);
        }
    }

    public void showAlertMessage(CharSequence msg) {
        if (this.isForeground()) {
            ToastUtil.showAlert(msg, Toast.LENGTH_LONG);
        }
    }

    /**
     * Empty here; setupHeader calls it with true when a header was found.
     */
    protected void setImmersiveStatusBar(boolean img) {

    }

    /**
     * Lets inner classes such as the back listener pass this activity where an activity reference
     * is needed.
     */
    public BaseActivity getSelf(){
        return this;
    }
}
