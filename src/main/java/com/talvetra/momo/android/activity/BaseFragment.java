/*
 * Fragment base that keeps its inflated view in a weak reference and hands the same view back on
 * later onCreateView calls, detaching it from its old parent and setting viewReused.
 * onActivityCreated then loads the account user and preference, returns early when an account is
 * required but missing, and finds the header. It then calls onViewRecreated or onFirstLoad, then
 * onDataReady and onAfterCreate, and only then marks activityCreated. An activity result that
 * arrives before that point is held and delivered at the end of onActivityCreated. Toasts show
 * only after setToastEnabled(true), and findView caches lookups by id.
 */
package com.talvetra.momo.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.talvetra.mmutil.app.DeviceInfo;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.IUser;
import com.talvetra.momo.android.view.HeaderButton;
import com.talvetra.momo.android.view.HeaderLayout;
import com.talvetra.momo.service.bean.Preference;
import com.talvetra.uiframework.old.R;

import java.lang.ref.WeakReference;

@Deprecated
public abstract class BaseFragment extends Fragment {

    protected static final int NOT_SET = -1;

    protected static final int DEFAULT_VALUE = 0;

    protected IUser user = null;
    protected Preference preference = null;
    /**
     * Mirrors the user-visible hint as last set through setUserVisibleHint.
     */
    protected boolean visible = false;
    /**
     * Set by the runnable posted on the view in onCreateView; nothing shown here sets it back to
     * false.
     */
    protected boolean viewReady = false;
    protected boolean dataLoaded = false;

    /**
     * Weak, so a view that nothing else holds can be collected; onCreateView then inflates a fresh
     * one.
     */
    private WeakReference<View> viewRef = null;
    /**
     * Created in onCreate, so findView must not be called before onCreate.
     */
    private SparseArray<WeakReference<View>> viewCache = null;

    private HeaderLayout header = null;

    private boolean activityCreated = false;
    private boolean viewReused = false;
    /**
     * One pending-result slot: a second result arriving before delivery overwrites the first.
     */
    private boolean pendingResult = false;
    int requestCode;
    int resultCode;
    Intent resultData;

    /**
     * Off by default, which makes all four toast helpers silent until it is enabled.
     */
    private boolean toastEnabled = false;
    private Dialog dialog = null;

    protected abstract int getLayoutId();

    public void overrideTransition(int animenter, int animexit) {
        // Like the other getActivity helpers here, this needs the fragment to be attached.
        getActivity().overridePendingTransition(animenter, animexit);
    }

    public void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 通过该接口添加一个按钮环境
     */
    public void addHeaderButton(HeaderButton b, View.OnClickListener listener) {
        getHeader().addButton(b, listener);
    }

    public void sendBroadcastIntent(Intent intent) {
        // Uses the overridden getContext, so the broadcast goes through the DeviceInfo context
        // rather than the host activity.
        getContext().sendBroadcast(intent);
    }

    public synchronized void closeDialog() {
        // Dismissed if showing, and the reference is always released.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void setToastEnabled(boolean checked) {
        toastEnabled = checked;
    }

    public void registerCallback(TaskExecutor.BackgroundTask backgroundTask) {
        // Ignored while detached; tasks are keyed to the host activity, so they are cancelled when
        // that activity is destroyed.
        if (getActivity() != null) {
            getBaseActivity().registerCallback(backgroundTask);
        }
    }

    public void setTitleRes(int titleRes) {
        if (this.getHeader() != null) {
            this.getHeader().setTitleText(titleRes);
        } else {
            getActivity().setTitle(titleRes);
        }
    }

    public void setTitle2(CharSequence title) {
        if (this.getHeader() != null) {
            this.getHeader().setTitleText(title);
        } else {
            getActivity().setTitle(title);
        }
    }

    public synchronized void showDialog(Dialog dialog) {
        this.closeDialog();
        // Stored even when the host is missing or finishing, so a later closeDialog still releases
        // it.
        this.dialog = dialog;
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    public View findView(int resId) {
        View view = null;
        // Searches inside the fragment's own retained view, not the activity; only non-null
        // results are cached, so a missing id is searched again each time.
        if (viewCache.get(resId) != null) {
            view = viewCache.get(resId).get();
        }
        if (view == null) {
            if (getCachedView() != null) {
                view = getCachedView().findViewById(resId);
            }
            if (view != null) {
                viewCache.put(resId, new WeakReference<View>(view));
            }
        }

        return view;
    }

    protected void finishActivity() {
        getActivity().finish();
    }

    public void showToastRes(int msgres) {
        if (this.isToastEnabled()) {
            ToastUtil.show(msgres);
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (this.isToastEnabled()) {
            ToastUtil.show(msg);
        }
    }

    public void showMessageRes(int msgres) {
        if (this.isToastEnabled()) {
            ToastUtil.showAlert(msgres);
        }
    }

    public void showMessage(String msg) {
        if (this.isToastEnabled()) {
            ToastUtil.showAlert(msg);
        }
    }

    public View getCachedView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void unregisterReceiver2(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    protected abstract void onDataReady(Bundle state);

    public HeaderLayout getHeader() {
        return header;
    }

    public Intent getIntent2() {
        return getActivity().getIntent();
    }

    public boolean isActivityCreated() {
        return activityCreated;
    }

    @Override
    public Context getContext() {
        // Returns the DeviceInfo context instead of the host, so it does not depend on the
        // fragment being attached.
        return DeviceInfo.getContext();
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public boolean isViewReused() {
        return viewReused;
    }

    public boolean requiresAccount() {
        return false;
    }

    protected boolean needsReload() {
        // True until the runnable posted in onCreateView has marked the view ready.
        return !viewReady;
    }

    protected void onBecomeHidden() {
    }

    protected void onBecomeVisible() {
        needsReload();
    }

    public void onRestoreState(Bundle state) {
    }

    protected void onAfterCreate(Bundle state) {
    }


    protected void onFirstLoad() {

    }

    protected void onResultReceived(int requestCode, int resultCode, Intent data) {

    }

    protected void onViewRecreated() {
    }

    protected void onViewInflated(View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a current account, user and preference keep their previous values.
        if (AccountManager.getInstance().getCurrentAccount() != null) {
            if (AccountManager.getInstance().isLogin()) {
                user = AccountManager.getInstance().getCurrentAccount().getAdaptiveUser();
            }
            preference = Preference.getCurrentPreference();
        }

        // The early return leaves activityCreated false, so later results stay pending and none of
        // the load hooks run.
        if (requiresAccount() && (user == null || !AccountManager.getInstance().isLogin())) {
            return;
        }

        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }

        // The header is searched for in this fragment's view, so a header that belongs only to the
        // activity is not picked up here.
        View header = findView(R.id.layout_header);
        if (header != null && header instanceof HeaderLayout) {
            this.header = (HeaderLayout) header;
        }

        if (viewReused) {
            onViewRecreated();
        } else {
            onFirstLoad();
        }

        onDataReady(savedInstanceState);

        onAfterCreate(savedInstanceState);
        activityCreated = true;

        // Delivered only after activityCreated is set, so the subclass handles it with its view
        // and data already set up.
        if (pendingResult) {
            onResultReceived(requestCode, resultCode, resultData);
            pendingResult = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a result that arrives while the view is being recreated is stored here and
        // delivered at the end of the next onActivityCreated.
        if (activityCreated) {
            onResultReceived(requestCode, resultCode, data);
        } else {
            pendingResult = true;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.resultData = data;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets view reuse for a new instance; the view is reused only across view recreations of
        // the same fragment object.
        viewCache = new SparseArray<WeakReference<View>>();
        viewRef = null;
        viewReused = false;
        activityCreated = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // A view that still has a parent is removed from it first, because Android does not allow
        // a view to be added to a second parent.
        if (getCachedView() != null) {
            v = getCachedView();
            ViewParent vp = v.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(v);
            }
            viewReused = true;
        } else {
            viewReused = false;
            v = inflater.inflate(getLayoutId(), container, false);
            viewRef = new WeakReference<View>(v);
        }
        // Runs once the view processes its message queue, marking it ready after it has been
        // attached.
        v.post(new Runnable() {
            @Override
            public void run() {
                viewReady = true;
                needsReload();
            }
        });

        onViewInflated(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that results arriving after a re-attach are queued until the next
        // onActivityCreated.
        activityCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //对用户可见
        if (this.getUserVisibleHint()) {
            visible = true;
            onBecomeVisible();
        } else {
            visible = false;
            onBecomeHidden();
        }
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

}
