/*
 * Shows a sign-in success notice built from the reward amount and unit in the arguments, styled
 * with spans. It closes on the close icon or on a tap on the root view outside the card.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

/**
 * 签到成功dialog
 */
public class SignInSuccessDialog extends BaseDialogFragment {

    public static SignInSuccessDialog newInstance(String signInReward, String unit) {
        SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("money", signInReward);
        bundle.putString("unit", unit);
        signInSuccessDialog.setArguments(bundle);
        return signInSuccessDialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_sign_in_success_dialog, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        // Both values are set only by newInstance; a missing one is concatenated as the text
        // "null".
        String money = getArguments().getString("money");
        String unit = getArguments().getString("unit");

        TextView contentTV = view.findViewById(R.id.sign_in_reward);
        // The layout of the text is fixed: the four characters "已签到，", then "+", then the amount,
        // the unit, and finally the three characters "已到账".
        String hint = HiGameKit.getInstance().getCurrentUserIsMan() ? ("已签到，+" + money + unit + "已到账") : ("已签到，+" + money + unit + "已到账");
        SpannableString spannableString = new SpannableString(hint);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan((Color.parseColor("#fe67a4")));
        // The color covers everything from "+" up to the last three characters. For money "10" and
        // unit "金币" the hint has length 12, so indices 4 to 9 color "+10金币". The bold span from 0
        // to 5 covers "已签到，+".
        spannableString.setSpan(foregroundColorSpan, 4, (hint.length() - 3), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置加粗
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTV.setText(spannableString);

        view.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
        // The empty listener makes the card consume its own clicks, so they don't fall through to
        // root_view's dismiss.
        view.findViewById(com.pelrotia.xinpei.R.id.ll_dialog_root).setOnClickListener(v -> {
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
