/*
 * An alert dialog explaining a missing permission, with a cancel button on the left and a settings
 * button on the right. The context-only constructor sets the default title and the show-time
 * button styling. The full constructor chains to it, then layers its message and listeners on top.
 */
package com.pelrotia.matchmaker.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.talvetra.momo.android.view.dialog.BaseAlertDialog;
import com.pelrotia.matchmaker.ui.R;

/**
 * 提示授权的dialog
 */

public class PermissionGuideDialog extends BaseAlertDialog {
    /** 构造方法，设置确认按钮的默认行为 */
    public PermissionGuideDialog(Context context, String msg, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener settingListener) {
        // Chains first so the default title and styling are in place before the message and
        // buttons are set.
        this(context);
        setDialogMessage(msg);
        setButtons(cancelListener, settingListener);
    }

    /** 构造方法，设置默认属性 */
    public PermissionGuideDialog(Context context) {
        super(context);
        setupDialog();
    }

    /**
     * 设置按钮的点击事件
     * */
    public void setButtons(DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener settingListener){
        setButton(INDEX_LEFT, R.string.dialog_btn_cancel, cancelListener);
        // A null settings listener, which PermissionChecker passes, falls back to opening the
        // app's settings page.
        if(settingListener == null){
            settingListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionManager.openAppSettings(getContext());
                }
            };
        }
        setButton(INDEX_RIGHT, R.string.dialog_permission_btn_setting, settingListener);
    }

    public void setDialogMessage(String msg) {
        setMessage(msg);
    }

    /** 设置一些默认属性 */
    private void setupDialog() {
        setTitle(R.string.dialog_permission_title);

        // Runs each time the dialog is shown. It recolors the negative button and sets the
        // negative, positive and neutral buttons to text size 16 (sp, TextView's default unit).
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.FC6));
                getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(16);
            }
        });
    }


}
