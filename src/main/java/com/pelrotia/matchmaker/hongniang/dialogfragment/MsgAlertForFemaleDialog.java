/*
 * Shows a popup with a sender's avatar, nickname and message. The action button logs a click and
 * opens a private chat with that user, and the close icon only dismisses. initData fills the views
 * from the arguments and logs a show event, so it depends on the views assigned in initView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.xinpei.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsgAlertForFemaleDialog extends BaseDialogFragment implements View.OnClickListener {

    private CircleImageView avatarView;
    private ImageView closeView;
    private View rootLayout;
    private TextView nickNameView;
    private TextView noticeContentView;
    private TextView goAuthView;

    private String avatar;
    private String userName;
    private String msg;
    private String userId;
    private String sex;

    @NotNull
    public static MsgAlertForFemaleDialog newInstance(@Nullable String userId, String avatar, String userName, String sex, String msg) {
        MsgAlertForFemaleDialog dialog = new MsgAlertForFemaleDialog();
        Bundle b = new Bundle();

        b.putString("msg", msg);
        b.putString("userName", userName);
        b.putString("avatar", avatar);
        b.putString("userId", userId);
        b.putString("sex", sex);
        dialog.setArguments(b);

        return dialog;
    }

    @Override
    public void initData() {
        // getString with a default replaces both a missing key and a null value, so a null passed
        // to newInstance reads back as an empty string.
        avatar = getArguments().getString("avatar", "");
        userName = getArguments().getString("userName", "");
        msg = getArguments().getString("msg", "");
        userId = getArguments().getString("userId", "");
        sex = getArguments().getString("sex", "");

        // Logs the show event once per initData call, with userId as the target.
        LogEventUtils.logClickWithTarget("msglist_top_popup_show", userId, "");

        nickNameView.setText(userName);
        noticeContentView.setText(msg);
        // sex is passed to the avatar loader together with the image URL.
        ImageLoaderUtil.displayAvatar(getContext(), avatar, avatarView, sex);
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(this);
        // The root gets the listener too, so taps on it reach onClick, which takes no action for
        // them.
        rootLayout.setOnClickListener(this);
        goAuthView.setOnClickListener(this);
    }

    @Override
    public void initView(View v) {
        // Root and close ids come from the imported com.pelrotia.xinpei R, and the others from
        // com.pelrotia.matchmaker.R.
        rootLayout = v.findViewById(R.id.ll_dialog_root);
        closeView = v.findViewById(R.id.iv_close);
        avatarView = v.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar);
        nickNameView = v.findViewById(com.pelrotia.matchmaker.R.id.tv_nick_name);
        noticeContentView = v.findViewById(com.pelrotia.matchmaker.R.id.tv_notice_content);
        goAuthView = v.findViewById(com.pelrotia.matchmaker.R.id.tv_go_auth);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the action button act; a tap on the root matches the empty
        // branch and leaves the dialog open.
        if (v == closeView) {
            dismiss();
        } else if (v == rootLayout) {
        } else if (v == goAuthView) {
            LogEventUtils.logClickWithTarget("msglist_top_popup_click", userId, "");
            // Opens the chat with the values read in initData, so an absent id arrives as an empty
            // string.
            ChatActivity.startPrivateChat(getActivity(), userId, userName, avatar);
            // dismissAllowingStateLoss lets the dismissal commit even if the host's state has
            // already been saved while the chat activity starts.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.dialog_msg_alert_female_layout, null);
    }

}
