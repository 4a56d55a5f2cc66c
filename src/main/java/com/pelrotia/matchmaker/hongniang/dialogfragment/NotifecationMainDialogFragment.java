/*
 * Shows a notification prompt whose content depends on the int "type" argument. With type 1 it
 * swaps in a different image, title, content and button text, and its main button only dismisses.
 * Any other type plays a guide animation chosen by phone ROM, and the main button opens
 * notification or channel settings. Both modes report a popup code to the server through
 * updateSystemPop and ignore the reply.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.hongniang.permission.rom.RomBadgeSupport;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.xinpei.R;

public class NotifecationMainDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View closeButton;
    private TextView enterRoomButton;
    /**
     * Copied from the arguments in initView; onClick uses it to show the close toast and log only
     * when it is 0.
     */
    private int type = 0;


    public static NotifecationMainDialogFragment newInstance(int type) {
        NotifecationMainDialogFragment dialogFragment = new NotifecationMainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_notifaction_dialog, null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View rootView) {
        closeButton = rootView.findViewById(R.id.iv_dialog_close);
        enterRoomButton = rootView.findViewById(R.id.tv_enter_room);
        TextView tv_notice_title = rootView.findViewById(com.pelrotia.matchmaker.R.id.tv_notice_title);
        TextView tv_notice_content = rootView.findViewById(com.pelrotia.matchmaker.R.id.tv_notice_content);
        MomoSVGAImageView mIvAvatar = rootView.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_recomment);
        // Reported to the server as "3" by default, or "6" when type is 1.
        String popTipsType = "3";
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        if (getArguments() == null) {

        } else {
            if (getArguments().getInt("type") == 1) {
                popTipsType = "6";
                mIvAvatar.setImageResource(com.pelrotia.matchmaker.R.drawable.bg_red_pakage);
                tv_notice_title.setText("回复消息得现金");
                tv_notice_content.setText("官方助力找对象");
                enterRoomButton.setText("立即回复");
            }
        }
        rootView.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
        // Both the success and error handlers are empty, so the dialog shows the same way whether
        // the report succeeds or fails; the returned subscription is not stored.
        ApiHelper.getApiService().updateSystemPop("updateSystemPop",popTipsType)
        .compose(ResponseTransformer.handleResult())
        .compose(TheadHelper.applySchedulers())
        .subscribe(o ->{},  e -> {
        });
        if (getArguments() == null) {
        } else {
            // Type 1 returns here, after the server report but before the open event and the ROM
            // animation.
            if (getArguments().getInt("type") == 1) {
                return;
            }
        }
        LogEventUtils.logEventSimple("notiguide_open");
        String fileName;
        // The ROM checks run in order, and any device that is not Huawei, Oppo or Vivo falls back
        // to the xiaomi asset.
        if (RomBadgeSupport.INSTANCE.isHuawei()) {
            fileName = "huawei.svga";
        } else if (RomBadgeSupport.INSTANCE.isOppo()) {
            fileName = "oppo.svga";
        } else if (RomBadgeSupport.INSTANCE.isVivo()) {
            fileName = "vivo.svga";
        } else {
            fileName = "xiaomi.svga";
        }
        mIvAvatar.startSVGAAnim(fileName, -1);
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        enterRoomButton.setOnClickListener(this);
        // Consume the back key so the dialog can't be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Close always dismisses, but the guidance toast and the click-out event happen only when
        // type is 0.
        if (v == closeButton) {
            if (type != 0) {

            } else {
                ToastUtil.show("您也可以在设置->推送通知开启此设置");
                LogEventUtils.logEventSimple("notiguide_click_out");
            }
            dismiss();
        } else if (v == enterRoomButton) {
            // A fast repeat tap returns at once without logging or dismissing.
            if (SingleClickUtil.isFastClick()) return;
            if (getArguments() == null) {
            } else {
                if (getArguments().getInt("type") == 1) {
                    dismiss();
                    return;
                }
            }
            // Notifications off opens notification settings. Notifications on but the channel off
            // opens channel settings. Both on still opens notification settings. Each case passes
            // the same code 17.
            if (!PermissionManager.isNotificationEnabled(getActivity())) {
                PermissionManager.openNotificationSettings(getActivity(), 17);
            } else {
                if (!PermissionManager.isChannelEnabled(getActivity())) {
                    PermissionManager.openChannelSettings(getActivity(), 17);
                } else {
                    PermissionManager.openNotificationSettings(getActivity(), 17);
                }
            }
            LogEventUtils.logEventSimple("notiguide_click_go");
            dismiss();
        }
    }

    /**
     * Opens the general system settings screen rather than a notification-specific one. Since BASE
     * is the first API level, the first check holds on every device.
     */
    private void openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }
}
