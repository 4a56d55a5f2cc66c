/*
 * Base class for full-screen dialog fragments. onCreateView calls the four abstract hooks in a
 * fixed order: setContentView, initView, initData, initListener. The view from setContentView is
 * passed along and becomes the fragment's view. onCreate applies the dialog_fullscreen_fragment
 * style. onStart sets up the dialog window, lets outside taps cancel, and swallows the Back key.
 * show and dismiss wrap the library calls with fallbacks that use the state-loss variants when the
 * normal commit throws. An optional OnDismissCallback runs from onDismiss and is cleared in
 * onDestroyView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetra.framework.utils.DisplayUtil;
import com.pelrotia.matchmaker.ui.R;

import java.lang.reflect.Field;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * @ClassName BaseDialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static transient boolean[] $jacocoData;

    /**
     * Set in the constructor to BaseDialogFragment's own class name, so every subclass gets this
     * same value.
     */
    protected String TAG;

    /**
     * First hook of onCreateView: the returned view goes to initView and then becomes the
     * fragment's view.
     */
    public abstract View setContentView(LayoutInflater inflater);

    /**
     * Receives the view returned by setContentView and runs before initData and initListener.
     */
    public abstract void initView(View v);

    /**
     * Runs after initView, so any view references found there are already assigned.
     */
    public abstract void initData();

    /**
     * Last hook before onCreateView returns the view.
     */
    public abstract void initListener();

    /**
     * Optional callback run by onDismiss; onDestroyView sets it to null, so it must be set again
     * if the view is rebuilt.
     */
    private OnDismissCallback mOnDismissListener;

    public BaseDialogFragment() {
        boolean[] zArray = $jacocoInit();
        zArray[0] = true;
        TAG = BaseDialogFragment.class.getName();
        zArray[1] = true;
    }

    /**
     * Tries the normal dismissal first; if that throws, it resets the library's dismissed flag and
     * retries with dismissAllowingStateLoss when a fragment manager is still present.
     */
    @Override
    public void dismiss() {
        boolean[] zArray = $jacocoInit();
        try {
            super.dismiss();
            zArray[31] = true;
        } catch (Exception e) {
            try {
                zArray[32] = true;
                Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
                zArray[33] = true;
                // super.dismiss may have set mDismissed before failing, and a set flag makes the
                // retry return early; clearing it lets dismissAllowingStateLoss do the work.
                Field mDismiss = cls.getDeclaredField("mDismissed");
                zArray[34] = true;
                mDismiss.setAccessible(true);
                zArray[35] = true;
                mDismiss.set(this, false);
                zArray[36] = true;
            } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e2) {
                zArray[37] = true;
                e2.printStackTrace();
                zArray[38] = true;
            }
            // Without a fragment manager there is nothing to retry with, so the original failure
            // is swallowed.
            if (getFragmentManager() == null) {
                zArray[39] = true;
            } else {
                zArray[40] = true;
                super.dismissAllowingStateLoss();
                zArray[41] = true;
            }
        }
        zArray[42] = true;
    }

    /**
     * Builds the view only through the abstract hooks; subclasses customize the dialog by
     * implementing them rather than by overriding this method.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean[] zArray = $jacocoInit();
        View view = setContentView(inflater);
        zArray[43] = true;
        initView(view);
        zArray[44] = true;
        initData();
        zArray[45] = true;
        initListener();
        zArray[46] = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        boolean[] zArray = $jacocoInit();
        // A root that is not a ViewGroup has no children, so only a ViewGroup root is emptied.
        if (getView() instanceof ViewGroup) {
            zArray[53] = true;
            ((ViewGroup) getView()).removeAllViews();
            zArray[54] = true;
        } else {
            zArray[52] = true;
        }
        this.mOnDismissListener = null;
        zArray[55] = true;
        // With no dialog there is no handler to clear, so only the callback reset and the base
        // teardown run.
        if (getDialog() == null) {
            zArray[56] = true;
        } else {
            zArray[57] = true;
            Dialog dialog = getDialog();
            zArray[58] = true;
            dialog.getClass().getDeclaredFields();
            // This drops messages 67 and 69 still queued on the dialog's listener handler. Any
            // failure is logged and teardown continues: the field being absent on the platform
            // Dialog class, access denied, or a null handler.
            try {
                zArray[59] = true;
                Field mListenersHandler = Dialog.class.getDeclaredField("mListenersHandler");
                zArray[60] = true;
                mListenersHandler.setAccessible(true);
                zArray[61] = true;
                Handler handler = (Handler) mListenersHandler.get(dialog);
                zArray[62] = true;
                handler.removeMessages(67);
                zArray[63] = true;
                handler.removeMessages(69);
                zArray[64] = true;
            } catch (Exception e) {
                zArray[65] = true;
                e.printStackTrace();
                zArray[66] = true;
            }
        }
        // The base teardown runs last, after the callback and queued handler messages are cleared.
        super.onDestroyView();
        zArray[67] = true;
    }

    /**
     * The base dismissal runs first, then the callback if one is set; the callback gets no
     * arguments, so it cannot tell how the dialog was closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean[] zArray = $jacocoInit();
        super.onDismiss(dialog);
        if (this.mOnDismissListener == null) {
            zArray[47] = true;
        } else {
            zArray[48] = true;
            this.mOnDismissListener.onDismiss();
            zArray[49] = true;
        }
        zArray[50] = true;
    }

    /**
     * setStyle has to run before the dialog is created, which is why it is in onCreate;
     * STYLE_NORMAL keeps the frame as defined by the theme.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        boolean[] zArray = $jacocoInit();
        super.onCreate(savedInstanceState);
        zArray[3] = true;
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fullscreen_fragment);
        zArray[4] = true;
    }

    /**
     * Configures the dialog each time the fragment starts; getDialog() can be null, for example
     * when showsDialog is off, in which case nothing is changed.
     */
    @Override
    public void onStart() {
        boolean[] zArray = $jacocoInit();
        super.onStart();
        zArray[5] = true;
        if (getDialog() == null) {
            zArray[6] = true;
        } else {
            zArray[7] = true;
            // An outside tap cancels the dialog, which dismisses it and leads to onDismiss and the
            // callback.
            getDialog().setCanceledOnTouchOutside(true);
            zArray[8] = true;
            DisplayUtil.setupDialogWindow(getDialog().getWindow());
            zArray[9] = true;
            // setOnKeyListener replaces any listener set earlier, including one installed by a
            // subclass in initView.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                private static transient boolean[] $jacocoData;

                {
                    $jacocoInit()[0] = true;
                }

                @Override // android.content.DialogInterface.OnKeyListener
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean[] zArray = $jacocoInit();
                    // Returning true consumes both down and up, so
                    // Back never closes these dialogs; other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        zArray[1] = true;
                        return true;
                    }
                    zArray[2] = true;
                    return false;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] zArray = $jacocoData;
                    if (zArray != null) {
                        return zArray;
                    }
                    boolean[] probes = Offline.getProbes(4473488222104352119L, "com/pelrotia/matchmaker/hongniang/dialogfragment/BaseDialogFragment$1", 3);
                    $jacocoData = probes;
                    return probes;
                }
            });
            zArray[10] = true;
        }
        zArray[11] = true;
    }

    /**
     * Replaces any earlier callback; passing null turns the notification off.
     */
    public void setOnDismissCallBack(OnDismissCallback listener) {
        $jacocoInit()[51] = true;
        this.mOnDismissListener = listener;
    }

    /**
     * Always uses the fixed tag "2", so every dialog shown through this overload shares that tag
     * in the manager.
     */
    public void show(FragmentManager manager) {
        $jacocoInit()[2] = true;
        show(manager, "2");
    }

    /**
     * Ignored if the fragment is already added. Otherwise it tries the library show, and if that
     * throws an Exception, it adds the fragment with commitAllowingStateLoss instead. Pending
     * transactions are then flushed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        boolean[] zArray = $jacocoInit();
        // An added fragment is skipped, so a repeated call does not add a second copy.
        if (isAdded()) {
            zArray[13] = true;
        } else {
            zArray[12] = true;
            boolean shownWithCommit = false;
            try {
                try {
                    super.show(manager, tag);
                } catch (Exception commitError) {
                    zArray[18] = true;
                    FragmentTransaction ft = manager.beginTransaction();
                    zArray[19] = true;
                    ft.add(this, tag);
                    zArray[20] = true;
                    ft.commitAllowingStateLoss();
                    shownWithCommit = true;
                }
            } catch (Throwable showError) {
                try {
                    zArray[25] = true;
                    manager.executePendingTransactions();
                    zArray[26] = true;
                } catch (Exception flushError) {
                    zArray[27] = true;
                    flushError.printStackTrace();
                    zArray[28] = true;
                }
                zArray[29] = true;
                throw showError;
            }
            // Both branches flush pending transactions so the add takes effect now and isAdded is
            // already true when show returns; a flush failure is only logged.
            if (shownWithCommit) {
                try {
                    zArray[21] = true;
                    manager.executePendingTransactions();
                    zArray[22] = true;
                } catch (Exception flushError) {
                    zArray[23] = true;
                    flushError.printStackTrace();
                    zArray[24] = true;
                }
            } else {
                try {
                    zArray[14] = true;
                    manager.executePendingTransactions();
                    zArray[15] = true;
                } catch (Exception e) {
                    zArray[16] = true;
                    e.printStackTrace();
                    zArray[17] = true;
                }
            }
            zArray[30] = true;
        }
    }

    /**
     * Returns the shared flag array, fetching it from Offline.getProbes on first use and caching
     * it in $jacocoData.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArray = $jacocoData;
        if (zArray != null) {
            return zArray;
        }
        boolean[] probes = Offline.getProbes(4052755877866011523L, "com/pelrotia/matchmaker/hongniang/dialogfragment/BaseDialogFragment", 68);
        $jacocoData = probes;
        return probes;
    }
}
