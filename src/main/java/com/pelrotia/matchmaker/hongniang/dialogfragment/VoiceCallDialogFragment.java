/*
 * Stores its arguments in newInstance and reads them back in initData to fill the title and
 * message of the intimacy-unlock layout. The call kind word comes from isVideo and is spliced into
 * every text. The confirm view only dismisses.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

/**
 * Tells the user at which intimacy level voice calls open; TYPE_0/TYPE_1 still locked (for him /
 * for her), TYPE_2/TYPE_3 the other side has not reached it, TYPE_4 the other side turned calls off.
 */
public class VoiceCallDialogFragment extends BaseDialogFragment {

    public static class VoiceCallDialogType {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
    }

    private TextView titleView;
    private TextView contentView;
    private View confirmView;

    /**
     * The keys written here must match those read in initData; both levels are kept as strings and
     * printed exactly as given.
     */
    public static VoiceCallDialogFragment newInstance(int type, String intimacyLevel, String unlockLevel, boolean isVideo) {
        VoiceCallDialogFragment fragment = new VoiceCallDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("intimacyLevel", intimacyLevel);
        bundle.putString("unlockLevel", unlockLevel);
        bundle.putBoolean("isVideo", isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_intimacy_unlock, null);
    }

    @Override
    public void initView(View v) {
        titleView = v.findViewById(R.id.tv_intimacy_title);
        contentView = v.findViewById(R.id.tv_intimacy_content);
        confirmView = v.findViewById(R.id.tv_intimacy_confirm);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        int type = args == null ? VoiceCallDialogType.TYPE_0 : args.getInt("type");
        String level = args == null ? "0" : args.getString("intimacyLevel");
        String unlock = args == null ? "" : args.getString("unlockLevel");
        String call = args != null && args.getBoolean("isVideo") ? "视频通话" : "语音通话";
        titleView.setText(call + "未解锁");
        // TYPE_0 names the other side as 她 and TYPE_1 as 他. TYPE_4 and any unlisted type reach
        // default, which also replaces the title. Example: type 0, level "2", unlock "5", voice
        // gives 当前亲密度2级，亲密度达到5级即可与她语音通话.
        switch (type) {
            case VoiceCallDialogType.TYPE_0:
                contentView.setText(String.format("当前亲密度%s级，亲密度达到%s级即可与她%s", level, unlock, call));
                break;
            case VoiceCallDialogType.TYPE_1:
                contentView.setText(String.format("当前亲密度%s级，亲密度达到%s级即可与他%s", level, unlock, call));
                break;
            case VoiceCallDialogType.TYPE_2:
                contentView.setText(String.format("对方亲密度未达到%s级，暂时无法%s", unlock, call));
                break;
            case VoiceCallDialogType.TYPE_3:
                contentView.setText(String.format("亲密度达到%s级后才能接听%s", unlock, call));
                break;
            default:
                titleView.setText("对方暂不方便接听");
                contentView.setText("对方已关闭" + call + "，先聊聊天吧");
                break;
        }
    }

    @Override
    public void initListener() {
        // Closing is the only action; nothing is reported back to the caller.
        confirmView.setOnClickListener(v -> dismiss());
    }
}
