/*
 * Shows a dialog of how far the user meets the conditions for creating a family: real-name
 * verification, maker status, a recharge total and an income total, all read from a
 * FamilyPermisson passed in through the arguments. newInstance stores that object in the arguments
 * bundle, initView reads it back and finds the views, initListener wires the clicks, and initData
 * fills the texts. The root view, the close icon and the commit button close the dialog. Tapping
 * the real-name line while unverified opens the real-name route.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.bean.FamilyPermisson;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.util.LogEventUtils;

public class FamilyConditionDialog extends BaseDialogFragment implements View.OnClickListener{

    private TextView realNameText, makerText, rechargeText;

    private String message;

    /**
     * Stays null when no permission was passed; initData and the real-name click then skip their
     * work.
     */
    private FamilyPermisson permission;

    private View rootView,closeView,commitView;

    /**
     * 新建一个dialogFragment
     */
    public static FamilyConditionDialog newInstance(FamilyPermisson permisson) {
        FamilyConditionDialog fragment = new FamilyConditionDialog();
        Bundle bundle = new Bundle();
        // The key must match the one initView reads back.
        bundle.putSerializable("familyPermisson", permisson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Needs the arguments that newInstance sets; without them getArguments() returns null and
        // this line throws.
        permission = (FamilyPermisson) getArguments().getSerializable("familyPermisson");
        rootView = view.findViewById(R.id.dialog_root_view);
        closeView = view.findViewById(R.id.iv_dialog_close);
        commitView = view.findViewById(R.id.tv_jubao_commit);
        realNameText = view.findViewById(R.id.tv_real_name);
        makerText = view.findViewById(R.id.tv_is_maker);
        rechargeText = view.findViewById(R.id.tv_is_recharge);
    }

    @Override
    public void initListener() {
        // The views must already have been found by initView, or these calls throw on null.
        rootView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        // The real-name line gets a listener even when already verified; onClick then ignores the
        // tap.
        realNameText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Logged each time the data is filled, before the null check, so it is logged even without
        // a permission.
        LogEventUtils.logEventSimple("createfamily_unsatisfied");
        if (permission != null) {
            // Only an unverified user gets the tap-to-complete text and the highlight color;
            // otherwise the layout's own text stays.
            if (!permission.approveFlag) {
                realNameText.setText("点击去完成");
                realNameText.setTextColor(getResources().getColor(R.color.hn_color_softblueTwo));
            }
            StringBuffer makerInfoBuffer = new StringBuffer("- 成为红娘/月老(");
            // Any isMaker value other than 1, such as 0 or 2, counts as not achieved.
            if (permission.isMaker == 1) {
                makerInfoBuffer.append("已达成)");
            } else {
                makerInfoBuffer.append("未达成)");
            }

            makerText.setText(makerInfoBuffer);

            // needMoney and realMoney are appended as they are. The (int) casts below truncate, so
            // an income of 12.57 shows as 125 points and 0.05 as 0.
            StringBuffer rechargInfoBuffer = new StringBuffer("- 累计充值达到").append(permission.needMoney).append("元").append("(已充值").append(permission.realMoney).append(")");
            // income values are shown as points, ten per unit
            rechargInfoBuffer
                    .append("\n- 累积获得").append((int) (permission.needIncome * 10.0))
                    .append("积分(已获得").append((int) (permission.realIncome * 10.0))
                    .append(")");
            rechargeText.setText(rechargInfoBuffer);
        }

    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // A null parent means inflation does not apply the layout params of the XML root.
        return inflater.inflate(R.layout.layout_family_permisson, null);
    }


    @Override
    public void onClick(View view) {
        // Only the root view and the close icon log the close event; the commit button just
        // dismisses.
        if (view == rootView) {
            LogEventUtils.logEventSimple("createfamily_close");
            dismiss();
        } else if (view == commitView) {
            dismiss();
        } else if (view == closeView) {
            dismiss();
            LogEventUtils.logEventSimple("createfamily_close");
        } else if (view == realNameText) {
            // Re-checks the flag so a verified user's tap does nothing; the dialog closes only
            // after navigation has been started.
            if (permission != null && !permission.approveFlag) {
                LogEventUtils.logEventSimple("createfamily_unsatisfied_finish");
                ARouter.getInstance().build("/aliAuth/realName").withString("innerSource", "FamilyCondition").navigation();
                dismiss();
            }
        }
    }
}
