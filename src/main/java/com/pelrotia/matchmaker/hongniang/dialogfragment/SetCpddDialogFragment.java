package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.matchmaker.databinding.DialogSetCpddBinding;

/**
 * Confirms a CP-date mic request in a room: the user agrees to the room's terms, then the listener
 * applies for the seat.
 */
public class SetCpddDialogFragment extends BaseDialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private DialogSetCpddBinding binding;
    private OnConfirmListener listener;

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
        binding = DialogSetCpddBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView(View v) {
        binding.nameText.setText("申请上麦");
        binding.messageText.setText("上麦后即可与主持人和嘉宾互动");
        binding.titleText.setText("确定");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.titleText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }
}
