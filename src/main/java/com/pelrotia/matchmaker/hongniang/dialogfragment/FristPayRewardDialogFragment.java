/*
 * Shows a first-recharge reward dialog and, when its receive button is tapped, hands the purchase
 * to PayDialog. The static factories pack the product and tracking strings into the fragment
 * arguments. initData unpacks them into fields, and onClick later forwards those fields to
 * PayDialog. initView must run before initListener, which sets this fragment as the click listener
 * on the views initView looked up. Taps on the root or close view dismiss at once; a receive tap
 * dismisses once the first-recharge check calls back.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FirstRechargeUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.xinpei.R;

import io.reactivex.Observable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FristPayRewardDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Button receiveButton;
    private FrameLayout rootView;
    private View closeView;
    private String productId;
    private String remoteUid;
    private String price;
    private String coin;
    private String buttonId;
    private String innerSource;

    /**
     * Builds the dialog without remoteUid, buttonId or innerSource. initData then reads those
     * three as empty strings, because Bundle.getString returns its default for a missing key.
     */
    public static FristPayRewardDialogFragment newInstance(String productId, String price, String coin) {
        boolean[] $jacocoInit = $jacocoInit();
        FristPayRewardDialogFragment fristPayRewardDialogFragment = new FristPayRewardDialogFragment();
        $jacocoInit[1] = true;
        Bundle args = new Bundle();
        $jacocoInit[2] = true;
        args.putString("productId", productId);
        $jacocoInit[3] = true;
        args.putString("price", price);
        $jacocoInit[4] = true;
        args.putString("coin", coin);
        $jacocoInit[5] = true;
        fristPayRewardDialogFragment.setArguments(args);
        $jacocoInit[6] = true;
        return fristPayRewardDialogFragment;
    }

    /**
     * Like newInstance, but also stores remoteUid, buttonId and innerSource, which are passed on
     * to PayDialog when the receive button is used.
     */
    public static FristPayRewardDialogFragment newInstanceWithSource(String productId, String remoteUid, String price, String coin, String buttonId, String innerSource) {
        boolean[] $jacocoInit = $jacocoInit();
        FristPayRewardDialogFragment fragment = new FristPayRewardDialogFragment();
        $jacocoInit[7] = true;
        Bundle args = new Bundle();
        $jacocoInit[8] = true;
        args.putString("productId", productId);
        $jacocoInit[9] = true;
        args.putString("remoteUid", remoteUid);
        $jacocoInit[10] = true;
        args.putString("price", price);
        $jacocoInit[11] = true;
        args.putString("coin", coin);
        $jacocoInit[12] = true;
        args.putString("buttonId", buttonId);
        $jacocoInit[13] = true;
        args.putString("innerSource", innerSource);
        $jacocoInit[14] = true;
        fragment.setArguments(args);
        $jacocoInit[15] = true;
        return fragment;
    }

    public FristPayRewardDialogFragment() {
        $jacocoInit()[0] = true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        View contentView = inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_frist_pay_reward_dialog, null);
        $jacocoInit[16] = true;
        return contentView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        rootView = view.findViewById(R.id.dialog_root_view);
        $jacocoInit[17] = true;
        closeView = view.findViewById(R.id.iv_dialog_close);
        $jacocoInit[18] = true;
        receiveButton = view.findViewById(com.pelrotia.matchmaker.R.id.btn_receive);
        $jacocoInit[19] = true;
        View dialog_layout_content = view.findViewById(com.pelrotia.matchmaker.R.id.dialog_layout_content);
        // Passing null still marks the view clickable under Android's setOnClickListener, so this
        // view absorbs its own taps instead of letting them reach views behind it, such as
        // rootView, whose click dismisses the dialog.
        dialog_layout_content.setOnClickListener(null);
        $jacocoInit[20] = true;
        // The back key is consumed so the dialog cannot be cancelled with it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            boolean[] $jacocoInit2 = $jacocoInit();
            boolean consumed;
            // Only the key code is checked, so both the press and the release of back are
            // swallowed; every other key returns false and keeps its usual handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                $jacocoInit2[51] = true;
                consumed = true;
            } else {
                consumed = false;
                $jacocoInit2[52] = true;
            }
            $jacocoInit2[53] = true;
            return consumed;
        });
        $jacocoInit[21] = true;
    }

    /**
     * Needs initView to have run first, since all three views are dereferenced here; the single
     * listener (this) serves all of them, and onClick tells them apart by reference.
     */
    @Override
    public void initListener() {
        boolean[] $jacocoInit = $jacocoInit();
        rootView.setOnClickListener(this);
        $jacocoInit[22] = true;
        closeView.setOnClickListener(this);
        $jacocoInit[23] = true;
        receiveButton.setOnClickListener(this);
        $jacocoInit[24] = true;
    }

    @Override
    public void initData() {
        boolean[] $jacocoInit = $jacocoInit();
        LogEventUtils.logEventSimple("p_activitypage_recharge");
        $jacocoInit[25] = true;
        // Bundle.getString returns the given default both when a key is missing and when it holds
        // null, so productId falls back to "201" and the rest to ""; for example, the
        // three-argument factory leaves remoteUid, buttonId and innerSource empty.
        productId = getArguments().getString("productId", "201");
        $jacocoInit[26] = true;
        price = getArguments().getString("price", "");
        $jacocoInit[27] = true;
        coin = getArguments().getString("coin", "");
        $jacocoInit[28] = true;
        remoteUid = getArguments().getString("remoteUid", "");
        $jacocoInit[29] = true;
        buttonId = getArguments().getString("buttonId", "");
        $jacocoInit[30] = true;
        innerSource = getArguments().getString("innerSource", "");
        $jacocoInit[31] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        if (view == rootView) {
            $jacocoInit[32] = true;
            dismiss();
            $jacocoInit[34] = true;
        } else if (closeView == view) {
            $jacocoInit[33] = true;
            dismiss();
            $jacocoInit[34] = true;
        } else if (view != receiveButton) {
            $jacocoInit[35] = true;
        } else {
            $jacocoInit[36] = true;
            // Logged before the availability check, so the click is recorded even when the event
            // turns out to be over.
            LogEventUtils.logEventSimple("c_activitypage_recharge");
            $jacocoInit[37] = true;
            // Inside these lambdas, this still refers to the fragment, which is why the consumers
            // below are built from it.
            FirstRechargeUtil.checkFirstRecharge((available, item) -> {
                boolean[] $jacocoInit2 = $jacocoInit();
                if (available) {
                    $jacocoInit2[40] = true;
                    // The fields filled in initData are forwarded unchanged, followed by two empty
                    // strings; the last argument is the result callback.
                    BaseDialogFragment instance = PayDialog.getInstance(productId, remoteUid, price, coin, buttonId, innerSource, "", "", response -> {
                        boolean[] $jacocoInit3 = $jacocoInit();
                        // Only a response status of 0 triggers the follow-up pay("0") request; any
                        // other status does nothing here.
                        if (response.status != 0) {
                            $jacocoInit3[45] = true;
                        } else {
                            $jacocoInit3[46] = true;
                            Observable payRequest = ApiHelper.getApiService().pay("0");
                            $jacocoInit3[47] = true;
                            Observable scheduledPay = payRequest.compose(TheadHelper.applySchedulers());
                            FristPayRewardConsumer fristPayRewardConsumer = new FristPayRewardConsumer(this);
                            FristPayRewardConsumer2 fristPayRewardConsumer2 = new FristPayRewardConsumer2(this);
                            $jacocoInit3[48] = true;
                            scheduledPay.subscribe(fristPayRewardConsumer, fristPayRewardConsumer2);
                            $jacocoInit3[49] = true;
                        }
                        $jacocoInit3[50] = true;
                    });
                    $jacocoInit2[41] = true;
                    // Shown through the hosting activity's fragment manager rather than this
                    // dialog's child manager, because this dialog is dismissed right after.
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    instance.show(supportFragmentManager);
                    $jacocoInit2[42] = true;
                } else {
                    ToastUtil.show("活动已结束");
                    $jacocoInit2[43] = true;
                }
                // Runs in both branches, so the reward dialog closes whether the pay dialog opened
                // or the ended-event toast was shown.
                dismiss();
                $jacocoInit2[44] = true;
            });
            $jacocoInit[38] = true;
        }
        $jacocoInit[39] = true;
    }

    private static transient boolean[] $jacocoData;

    /**
     * Fetches the class's probe array from Offline.getProbes on first use and caches it in
     * $jacocoData; each numbered assignment in the methods flags that point as reached.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-4956044821028294758L, "com/pelrotia/matchmaker/hongniang/dialogfragment/FristPayRewardDialogFragment", 54);
        $jacocoData = probes;
        return probes;
    }
}
