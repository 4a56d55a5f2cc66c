/*
 * Welcome dialog fragment that shows a title and content taken from its arguments. Both the close
 * button and the confirm button dismiss it. The back key is consumed, so only the buttons can
 * close the dialog. The fragment logs an exposure event when its view is set up and a click event
 * when confirm is tapped. initListener uses the buttons that initView binds, so it must run after
 * initView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.xinpei.R;

public class WelcomeNewDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private TextView confirmButton;
    private View closeButton;

    /**
     * The year argument is stored under the "content" key and appears in the content text view.
     */
    public static WelcomeNewDialogFragment newInstance(String title, String year){
        WelcomeNewDialogFragment fragment = new WelcomeNewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("content",year);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        confirmButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_confirm);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        // The texts and the confirm label are applied only when arguments exist. Without
        // arguments, the layout's defaults remain.
        if (getArguments() != null) {
            title.setText(getArguments().getString("title"));
            content.setText(getArguments().getString("content"));

            confirmButton.setText("我知道啦");
        }
        // This listener makes the root consume taps. onClick ignores them because the root is
        // neither button.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);

        LogEventUtils.logEventSimple("welcome_pop_exp");
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_welcome_new_dialog, null);
    }

    @Override
    public void onClick(View v) {
        // Close dismisses at once, with no fast-click check and no log. Confirm drops rapid repeat
        // taps and logs before dismissing.
        if (v == closeButton) {
            dismiss();
        }
        else if (v == confirmButton) {
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            LogEventUtils.logEventSimple("welcome_pop_click");

            dismiss();
        }
    }
}
