/*
 * Drives the top row of a gift panel: the chosen receiver's avatar and caption, a prompt to pick a
 * receiver, and an optional operation icon with a red dot. The constructor stores the listener and
 * theme, then finds and styles the views by theme, then wires clicks. Callers then push state
 * through setGiftReceiver and setOperationData. Clicks only forward to EventListener: the
 * operation icon passes the URL of the stored operation data, while the prompt and caption both
 * ask to choose a receiver.
 */
package com.talvetra.baseroom.gift.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetra.baseroom.R;
import com.talvetra.baseroom.RoomContextHolder;
import com.talvetra.baseroom.gift.bean.CommonGetGiftResult;
import com.talvetra.baseroom.gift.bean.GiftReceiver;
import com.talvetra.baseroom.ui.theme.ThemeType;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.android.view.CircleImageView;

public class CommonTopConsole implements View.OnClickListener {
    /**
     * Kept so onClick can read the URL later; stays null until setOperationData gets non-null
     * data.
     */
    private CommonGetGiftResult.OperationData operationData;
    private int theme;

    protected CircleImageView iv_receiver_avatar;
    protected TextView tv_send_desc;
    protected ImageView iv_operation_icon;
    private TextView tv_select_member;
    private View red_dot;

    private final EventListener eventListener;

    public CommonTopConsole(EventListener eventListener, View view, int theme) {
        this.eventListener = eventListener;
        // Must be set before initView, which reads it to pick colors and divider visibility.
        this.theme = theme;
        initView(view);
        initEvent();
    }


    /**
     * Leaves operationData as is; a later setOperationData call with data shows the icon again,
     * but not the dot.
     */
    public void hideOperation() {
        iv_operation_icon.setVisibility(View.GONE);
        red_dot.setVisibility(View.GONE);
    }

    public void hideOperationRedDot() {
        red_dot.setVisibility(View.GONE);
    }

    protected void initEvent() {
        iv_operation_icon.setOnClickListener(this);
        tv_select_member.setOnClickListener(this);
        tv_send_desc.setOnClickListener(this);
    }

    public void initView(View view) {
        iv_receiver_avatar = view.findViewById(R.id.iv_receiver_avatar);
        // Border width is 2dp converted to pixels, applied in both themes.
        iv_receiver_avatar.setBorderWidth(DisplayUtils.dpToPxRaw(2.0F));

        tv_send_desc = view.findViewById(R.id.tv_send_desc);
        iv_operation_icon = view.findViewById(R.id.iv_operation_icon);
        tv_select_member = view.findViewById(R.id.tv_select_member);
        red_dot = view.findViewById(R.id.red_dot);
        View divider = view.findViewById(R.id.divider_top);

        // Only LIGHT gets the divider and a solid border; every other theme value takes the dark
        // branch with a gradient border and white text.
        if (theme == ThemeType.LIGHT) {
            divider.setVisibility(View.VISIBLE);
            iv_receiver_avatar.setBorderColor(DisplayUtils.getColor(R.color.bule_00c0ff));
            tv_send_desc.setTextColor(DisplayUtils.getColor(R.color.gift_light_panel_receiver_text));

        } else {
            divider.setVisibility(View.GONE);
            tv_send_desc.setTextColor(DisplayUtils.getColor(R.color.white));
            iv_receiver_avatar.setGradientBorderColor(
                    DisplayUtils.getColor(R.color.gift_dark_panel_avatar_gradient_start),
                    DisplayUtils.getColor(R.color.gift_dark_panel_avatar_gradient_end));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_operation_icon) {
            // Icon clicks before any operation data is set are ignored.
            if (operationData != null) {
                eventListener.gotoURL(operationData.getUrl());
            }
        } else if (i == R.id.tv_select_member) {
            eventListener.onGotoChooseReceiver();
        } else if (i == R.id.tv_send_desc) {
            eventListener.onGotoChooseReceiver();
        }
    }


    /**
     * 设置选中的接收者
     */
    public void setGiftReceiver(GiftReceiver receiver) {
        // With no receiver only the prompt shows; with one, the caption shows and the avatar
        // appears only if its URL is non-null.
        if (receiver == null) {
            tv_select_member.setVisibility(View.VISIBLE);
            tv_send_desc.setVisibility(View.GONE);
            iv_receiver_avatar.setVisibility(View.GONE);
        } else {
            tv_select_member.setVisibility(View.GONE);
            tv_send_desc.setVisibility(View.VISIBLE);
            tv_send_desc.setText(String.format("送给 %s", receiver.getName()));
            if (receiver.getAvatar() != null) {
                iv_receiver_avatar.setVisibility(View.VISIBLE);
                // Images load through the context from RoomContextHolder, not from the view.
                Glide.with(RoomContextHolder.getInstance().getContext()).load(receiver.getAvatar()).into(iv_receiver_avatar);
            } else {
                iv_receiver_avatar.setVisibility(View.GONE);
            }
        }
    }

    public void setOperationData(CommonGetGiftResult.OperationData data) {
        this.operationData = data;
        // Null still replaces the stored data, so icon clicks then do nothing, yet the icon's
        // current visibility is left unchanged.
        if (data == null) {
            return;
        }

        iv_operation_icon.setVisibility(View.VISIBLE);
        Glide.with(RoomContextHolder.getInstance().getContext()).load(data.getIcon()).into(iv_operation_icon);
    }

    public void setPrimaryColor(int color) {
        // Replaces the border color chosen in initView.
        iv_receiver_avatar.setBorderColor(color);
    }

    public interface EventListener {
        void onGotoChooseReceiver();

        void gotoURL(String url);
    }

    /**
     * Shown regardless of whether the operation icon itself is visible.
     */
    public void showOperationRedDot() {
        red_dot.setVisibility(View.VISIBLE);
    }
}
