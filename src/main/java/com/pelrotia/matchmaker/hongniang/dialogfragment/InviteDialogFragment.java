/*
 * Shows a one-button notice whose title and text depend on the type, the intimacy levels and
 * whether the date is a video date. newInstance packs every input into the arguments Bundle, and
 * initData reads them back. initView binds the three views that initData fills and initListener
 * wires, so it has to run before either of them.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

/**
 * Date invitation notice in a private chat: TYPE_0/TYPE_1 locked by intimacy (for him / for her),
 * TYPE_2/TYPE_3 the invitation reached the other side, TYPE_4 unlocked.
 */
public class InviteDialogFragment extends BaseDialogFragment {

    /**
     * Type codes for the switch in initData; any value other than 0 to 3, TYPE_4 included, takes
     * the default branch.
     */
    public static class InviteDialogType {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
    }

    private TextView titleView;
    private TextView contentView;
    private View confirmView;

    public static InviteDialogFragment newInstance(int type, String intimacyLevel, String unlockLevel, String remoteUid,
                                                   boolean isVideo) {
        // Values live in the arguments Bundle rather than in fields, so they survive the system
        // re-creating the fragment.
        InviteDialogFragment fragment = new InviteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("intimacyLevel", intimacyLevel);
        bundle.putString("unlockLevel", unlockLevel);
        bundle.putString("remoteUid", remoteUid);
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
        // Without arguments it shows type 0 with level "0", an empty unlock level and the
        // plain-date wording.
        int type = args == null ? InviteDialogType.TYPE_0 : args.getInt("type");
        String level = args == null ? "0" : args.getString("intimacyLevel");
        String unlock = args == null ? "" : args.getString("unlockLevel");
        // Picks the video-date or plain-date word, which is then placed into both the title and
        // the text below.
        String date = args != null && args.getBoolean("isVideo") ? "视频约会" : "约会";
        switch (type) {
            // Types 0 and 1 differ only in the pronoun for the other person; both show the current
            // and required levels. Level "3" and unlock "5" put 3 and then 5 into the text.
            case InviteDialogType.TYPE_0:
                titleView.setText(date + "未解锁");
                contentView.setText(String.format("当前亲密度%s级，亲密度达到%s级即可邀请她%s", level, unlock, date));
                break;
            case InviteDialogType.TYPE_1:
                titleView.setText(date + "未解锁");
                contentView.setText(String.format("当前亲密度%s级，亲密度达到%s级即可邀请他%s", level, unlock, date));
                break;
            // Types 2 and 3 show only the required level, not the current one.
            case InviteDialogType.TYPE_2:
                titleView.setText("她邀请你" + date);
                contentView.setText(String.format("亲密度达到%s级即可接受邀请", unlock));
                break;
            case InviteDialogType.TYPE_3:
                titleView.setText("他邀请你" + date);
                contentView.setText(String.format("亲密度达到%s级即可接受邀请", unlock));
                break;
            default:
                // Unlocked case: shows the current level and says the date can now be started.
                titleView.setText(date + "已解锁");
                contentView.setText(String.format("当前亲密度%s级，可以发起%s了", level, date));
                break;
        }
    }

    @Override
    public void initListener() {
        // The only button just closes the dialog; it triggers no other action.
        confirmView.setOnClickListener(v -> dismiss());
    }
}
