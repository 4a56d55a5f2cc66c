/*
 * Binds home-list user cards for a province list. Each card shows an avatar with a default image
 * chosen by userSex, a shortened name, an address, an age, a declaration and badges. The
 * right-hand action depends on whether the user has a room id. With a room id the card shows a
 * mode border and a join-room label. Without one it shows an online mark and either a chat or a
 * greeting action, chosen by follow status. Card, online-icon and real-person taps are reported to
 * OnProvinceItemListener as data indexes, with the header count subtracted.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class ProvinceListAdapter extends BaseQuickAdapter<HomeUserResponse.UserResponse, BaseViewHolder> {
    private OnProvinceItemListener listener;

    public ProvinceListAdapter(Context context, List<HomeUserResponse.UserResponse> response) {
        super(R.layout.hongniang_home_province_list_item, response);
        mContext = context;
    }

    /**
     * Every visibility and text that one bean may change is set in both branches, so a recycled
     * holder never keeps another user's state.
     */
    protected void bindUser(final BaseViewHolder helper, HomeUserResponse.UserResponse bean) {

        int default_ic;
        // A userSex of exactly 1 selects the "nan" default avatar, and any other value, null
        // excluded since it is unboxed, selects the "nv" one.
        if (1 != bean.userSex) {
            default_ic = R.drawable.avatar_default_all_nv;
        } else {
            default_ic = R.drawable.avatar_default_all_nan;
        }

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, bean.iconUrl, (ImageView) helper.getView(com.pelrotia.xinpei.R.id.iv_user_avatar), default_ic);

        // An empty name is set unchanged. A name wider than 5.0 by measureWidth is cut to that
        // width by truncateText, and a narrower one is shown whole.
        if (!StringUtils2.isNotEmpty(bean.userName)) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, bean.userName);
        } else if (StringUtils2.measureWidth(bean.userName) > 5.0) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.truncateText(bean.userName, 5.0));
        } else {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, bean.userName);
        }


        TextView tv_address = helper.getView(com.pelrotia.xinpei.R.id.tv_address);
        TextView address_line = helper.getView(R.id.tv_address_line);
        // The address and its divider line are hidden together for fixed recommendations or when
        // no address exists, so a lone divider never shows.
        if (bean.fixRecommend || !StringUtils2.isNotEmpty(bean.address)) {
            tv_address.setVisibility(View.GONE);
            address_line.setVisibility(View.GONE);
        } else {
            tv_address.setText(bean.address);
            tv_address.setVisibility(View.VISIBLE);
            address_line.setVisibility(View.VISIBLE);
        }

        // A null age clears the field instead of showing "null岁", and an age of 25 shows "25岁".
        helper.<TextView>getView(R.id.tv_age).setText(bean.age == null ? "" : bean.age + "岁");
        if (StringUtils2.isNotEmpty(bean.declaration)) {
            helper.setGone(R.id.lin_making_friend, true);//显示目前正在 什么
            helper.setText(R.id.tv_user_content, bean.declaration);
        } else {
            helper.setGone(R.id.lin_making_friend, false);//隐藏目前正在 什么
        }

        // The flag is cleared after playing, so the bounce runs on the first bind only and not
        // each time the card scrolls back into view.
        if (bean.showTab) {
            playSpringAnimation(helper.getView(R.id.lin_making_friend));
            bean.showTab = false;
        }

        helper.getView(R.id.iv_real_person).setVisibility(bean.realPersonStatus == 1 ? View.VISIBLE : View.GONE);//真人认证
        helper.getView(R.id.iv_new_user).setVisibility(bean.isNewUser == 1 ? View.VISIBLE : View.GONE);//新用户

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                // getLayoutPosition counts header views, so subtracting getHeaderLayoutCount turns
                // it into an index into the data list.
                listener.onItemClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        helper.getView(R.id.ll_online_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onOnlineIconClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        helper.getView(R.id.iv_real_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onRealPersonClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        // A non-empty room id switches the card into room mode. The border image is picked by
        // roomMode, and the online indicators give way to the join-room button.
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(bean.roomid)) {
            ImageView borderImg = helper.getView(R.id.iv_border);
            helper.setVisible(R.id.iv_border, true);
            RoomModeTipUtils.INSTANCE.setAvatarImage(borderImg, bean.roomMode);

            //房间号居中
            helper.setGone(R.id.iv_online_green, false);
            helper.setGone(R.id.ll_online_icon, false);
            helper.setGone(R.id.ll_join_room, true);
            // The join label depends on userSex: "去找他" for 1, "去找她" otherwise.
            helper.setText(R.id.tv_join_room, bean.userSex == 1 ? "去找他" : "去找她");
        } else {
            helper.setGone(R.id.ll_join_room, false);

            // setVisible(false) hides the border but keeps its space, unlike the setGone calls
            // used for the other views.
            helper.setVisible(R.id.iv_border, false);
            // The green online dot shows only when onlineText is exactly "在线".
            helper.setGone(R.id.iv_online_green, StringUtils2.isEqual("在线",bean.onlineText));
            helper.setGone(R.id.ll_online_icon, true);
            // The greeting word depends on the signed-in user, not on the listed one: "搭讪" when
            // HiGameKit reports the current user as a man, "打招呼" otherwise.
            String say_hi = HiGameKit.getInstance().getCurrentUserIsMan() ? "搭讪" : "打招呼";
            // Followed users get the chat icon and the "私聊" label. Everyone else gets the join
            // icon, the greeting word and the say-hi color resource.
            if (bean.follow) {
                helper.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_chat);
                helper.setText(R.id.tv_accost, "私聊");
                helper.setTextColor(R.id.tv_accost, Color.parseColor("#8B72FF"));
            } else {
                helper.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_join);
                helper.setText(R.id.tv_accost, say_hi);
                helper.setTextColor(R.id.tv_accost, mContext.getResources().getColor(R.color.home_list_item_say_hi));
            }
        }


    }

    /**
     * Springs translationX toward 0 from a start velocity of 500. The low stiffness and 0.3
     * damping ratio let it overshoot and oscillate a few times before it settles.
     */
    private void playSpringAnimation(View view) {
        view.setTag("1");
        SpringAnimation anim = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        anim.getSpring().setDampingRatio(0.3F);
        anim.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        anim.setStartVelocity(500);
        anim.start();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUserResponse.UserResponse item) {
        bindUser(helper, item);
    }

    public void setListener(OnProvinceItemListener listener) {
        this.listener = listener;
    }

    public interface OnProvinceItemListener {
        void onItemClick(int position);

        void onRealPersonClick(int position);

        void onOnlineIconClick(int position);

        void onDetailClick(int position);
    }


}
