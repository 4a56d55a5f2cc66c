/*
 * Shows dialog_check_pay_fragment with no views or listeners wired, then closes itself after three
 * seconds. initData, which the base onCreateView calls, starts an RxJava timer that delivers its
 * tick on the Android main thread. The tick dismisses the dialog only if the fragment is still
 * visible at that moment, and timer errors are ignored.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.matchmaker.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CheckPayDialog extends BaseDialogFragment {
    private static transient boolean[] $jacocoData;

    /**
     * No arguments are set, so this is the same as calling the public constructor.
     */
    public static CheckPayDialog newInstance() {
        boolean[] zArray = $jacocoInit();
        CheckPayDialog checkPayDialog = new CheckPayDialog();
        zArray[1] = true;
        return checkPayDialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        $jacocoInit()[2] = true;
        return inflater.inflate(R.layout.dialog_check_pay_fragment, null);
    }

    @Override
    public void initView(View v) {
        $jacocoInit()[5] = true;
    }

    @Override
    public void initData() {
        boolean[] zArray = $jacocoInit();
        startDismissTimer();
        zArray[7] = true;
    }

    @Override
    public void initListener() {
        $jacocoInit()[6] = true;
    }

    @SuppressLint("CheckResult")
    private void startDismissTimer() {
        // Each view creation starts a new 3-second timer, and the tick is handled on the main
        // thread, where isVisible and dismiss are called.
        boolean[] zArray = $jacocoInit();
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            boolean[] zArray1 = $jacocoInit();
            // If the dialog was already closed or hidden, the tick does nothing.
            if (!isVisible()) {
                zArray1[11] = true;
            } else {
                zArray1[12] = true;
                dismissDialog();
                zArray1[13] = true;
            }
            zArray1[14] = true;
        }, throwable -> $jacocoInit()[9] = true);
        zArray[3] = true;
    }

    /**
     * Uses the base dismiss, which retries with dismissAllowingStateLoss if the normal dismissal
     * throws.
     */
    private void dismissDialog() {
        $jacocoInit()[4] = true;
        dismiss();
    }

    @Override
    public void onDestroyView() {
        boolean[] zArray = $jacocoInit();
        super.onDestroyView();
        zArray[8] = true;
    }

    public CheckPayDialog() {
        $jacocoInit()[0] = true;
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
        boolean[] probes = Offline.getProbes(-4560950355238777448L, "com/pelrotia/matchmaker/hongniang/dialogfragment/CheckPayDialog", 15);
        $jacocoData = probes;
        return probes;
    }
}
