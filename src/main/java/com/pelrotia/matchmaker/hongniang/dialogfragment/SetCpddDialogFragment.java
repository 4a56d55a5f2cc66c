/*
 * Shows a dialog with a fixed title, hint and confirm button, and confirming runs the listener and
 * then closes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

/**
 * Confirms a CP-date mic request in a room: the user agrees to the room's terms, then the listener
 * applies for the seat.
 */
public class SetCpddDialogFragment extends BaseDialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private View closeView;
    private TextView commitView;
    private OnConfirmListener listener;

    /**
     * The listener is held in a field, not the Bundle, so a fragment re-created by the system has
     * a null listener and confirming only closes. roomId sits in the arguments, and no method here
     * reads it.
     */
    public static SetCpddDialogFragment newInstance(String roomId, OnConfirmListener listener) {
        SetCpddDialogFragment fragment = new SetCpddDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_set_cpdd, null);
    }

    @Override
    public void initView(View v) {
        closeView = v.findViewById(R.id.iv_back);
        commitView = v.findViewById(R.id.tv_commit);
        ((TextView) v.findViewById(R.id.tv_title)).setText("申请上麦");
        ((TextView) v.findViewById(R.id.tv_cpdd_type_title)).setText("上麦后即可与主持人和嘉宾互动");
        commitView.setText("确定");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, while the fragment is still showing.
        commitView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }
}
