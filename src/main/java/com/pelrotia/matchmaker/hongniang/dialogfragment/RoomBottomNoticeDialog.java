/*
 * Shows a room notice in a dialog: newInstance stores the text under the "notice" argument,
 * initData copies it into tvNotice, and a click on rlMicParent closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.xinpei.R;

public class RoomBottomNoticeDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rlMicParent;
    private TextView tvTitle;
    private TextView tvNotice;

    /**
     * The text reaches the dialog only through this arguments bundle, which the fragment keeps
     * when it is re-created.
     */
    public static RoomBottomNoticeDialog newInstance(String notice) {
        RoomBottomNoticeDialog dialog = new RoomBottomNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("notice",notice);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.dialog_room_bottom_notice, null);
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvNotice = view.findViewById(com.pelrotia.matchmaker.R.id.tv_notice);
        tvTitle.setText("房间公告");
        rlMicParent = view.findViewById(com.pelrotia.matchmaker.R.id.rl_mic_parent);

    }

    @Override
    public void initListener() {
        rlMicParent.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Writes into tvNotice, so initView must already have run and found that view.
        String notice  = getArguments().getString("notice");
        tvNotice.setText(notice);

    }

    @Override
    public void onClick(View v) {
        // rlMicParent is the only view given this listener, so this is the only case that acts.
        if(rlMicParent == v){
            dismiss();
        }
    }
}
