/*
 * Shows a dialog that offers real-person and real-name verification together, with one action that
 * opens RealPersonAuthActivity. setContentView inflates the layout and initView stores the close
 * view and the enter view. initListener then attaches this class as their click listener. onClick
 * tells the views apart by reference against those stored fields, so initView must run before
 * initListener and before any click.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 同时真人和实名认证
 */
public class RealAuthDoubleDialog extends BaseDialogFragment implements View.OnClickListener{
    private static transient boolean[] probeData;
    private View closeView;
    private View enterRealView;

    public RealAuthDoubleDialog() {
        super();
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    public void initData() {
        boolean[] probes = $jacocoInit();
        probes[17] = true;
    }

    @Override
    public void initListener() {
        boolean[] probes = $jacocoInit();
        // closeView and enterRealView are assigned in initView, so if this runs first the
        // setOnClickListener call throws on a null field.
        this.closeView.setOnClickListener(this);
        probes[5] = true;
        this.enterRealView.setOnClickListener(this);
        probes[6] = true;
    }

    @Override
    public void initView(View view) {
        boolean[] probes = $jacocoInit();
        this.closeView = view.findViewById(R.id.iv_dialog_close);
        probes[2] = true;
        this.enterRealView = view.findViewById(com.pelrotia.matchmaker.R.id.tv_enter_real);
        probes[3] = true;
        // The root view also reports to onClick, but it matches neither stored field and falls
        // into the empty branch, so taps on the root do nothing.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
        probes[4] = true;
    }

    @Override
    public void onClick(View v) {
        boolean[] probes = $jacocoInit();
        if (v == this.closeView) {
            probes[7] = true;
            dismiss();
            probes[8] = true;
        } else if (v != this.enterRealView) {
            probes[9] = true;
        } else {
            probes[10] = true;
            // When isFastClick returns true the tap is dropped, so a quick second tap does not
            // start a second activity.
            if (SingleClickUtil.isFastClick()) {
                probes[11] = true;
                return;
            }
            Intent intent = new Intent(getContext(), RealPersonAuthActivity.class);
            probes[12] = true;
            // Tags the launch with the fixed value "chatDoubleDialog" under the key "innerSource".
            intent.putExtra("innerSource", "chatDoubleDialog");
            probes[13] = true;
            startActivity(intent);
            probes[14] = true;
            // The dialog dismisses only after startActivity has been called.
            dismiss();
            probes[15] = true;
        }
        probes[16] = true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        boolean[] probes = $jacocoInit();
        View rootView = inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_hongniang_dialog_double_auth, null);
        probes[1] = true;
        return rootView;
    }

    // Coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = probeData;
        if (probes == null) {
            // The probe array is fetched from the JaCoCo offline runtime on first use and cached
            // in probeData. Its length of 18 covers the indices 0 to 17 set above.
            probes = Offline.getProbes(-760622397506582723L,
                    "com/pelrotia/matchmaker/hongniang/dialogfragment/RealAuthDoubleDialog", 18);
            probeData = probes;
        }
        return probes;
    }
}
