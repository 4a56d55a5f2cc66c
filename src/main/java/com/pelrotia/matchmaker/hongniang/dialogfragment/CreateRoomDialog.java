/*
 * Shows a prompt whose enter button uses ARouter to open the "/MKWeb/activity" route, passing
 * AppConstants.CREATE_ROOM_URL as "param_start_url", and then closes. initView finds the close and
 * enter buttons and initListener attaches onClick to them, so initListener relies on initView
 * having run. Unlike the profile prompt, this dialog leaves the back key alone.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.xinpei.R;

public class CreateRoomDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    private String roomParam;

    public CreateRoomDialog() {
    }

    public CreateRoomDialog(String roomParam) {
        this.roomParam = roomParam;
   }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        enterRoomButton.setOnClickListener(this);
    }

    private View closeButton;
    private View enterRoomButton;

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        enterRoomButton = view.findViewById(R.id.tv_enter_room);
        // Root taps reach onClick but match no branch, so they are consumed without effect.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == enterRoomButton) {
            // Fast repeat taps return early, so the route is not opened twice.
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.CREATE_ROOM_URL)
                    .navigation();
            dismiss();
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_hongniang_dialog, null);
    }
}
