/*
 * Binds one home-feed user card from HomeUserResponse.UserResponse into hongniang_home_list_item.
 * The list library calls convert, and bindItem fills in the avatar, name, height, profession, age
 * and declaration, plus the real-person and new-user marks. It then chooses between an "in a room"
 * state with a border and a join button, and an online state with a greeting or chat button.
 * Clicks go to an ItemActionListener that setListener installs; while none is set, clicks do
 * nothing. A one-time spring animation is played when the bean's showTab flag is set, and the flag
 * is then cleared.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

/**
 * 首页列表 adapter
 */

public class HomeListAdapter extends BaseQuickAdapter {

    private ItemActionListener listener;

    /**
     * Only the layout is passed to the base class; the given context is kept in mContext for image
     * loading and colour lookup.
     */
    public HomeListAdapter(Context mContext, List<HomeUserResponse.UserResponse> dataList) {
        super(R.layout.hongniang_home_list_item);
        this.mContext = mContext;
    }

    /**
     * Each position given to these callbacks is the holder's layout position minus the header
     * count, so it indexes the data list rather than the adapter rows.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onOnlineIconClick(int position);
        void onRealPersonClick(int position);
        void onExtraAction(int position);
    }


    protected void bindItem(BaseViewHolder holder, HomeUserResponse.UserResponse bean) {
        int sexId;
        // Only userSex 1 gets the male placeholder; every other value gets the female one.
        if (1 != bean.userSex) {
            sexId = R.drawable.avatar_default_all_nv;
        } else {
            sexId = R.drawable.avatar_default_all_nan;
        }

        ImageView imageView = holder.getView(com.pelrotia.xinpei.R.id.iv_user_avatar);
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, bean.iconUrl, imageView, sexId);

        // An empty name is set as it is; a longer one is cut by StringUtils2 to 5 units, so
        // "ABCDEFG" becomes whatever cutText returns for 5.
        if (!StringUtils2.isNotEmpty(bean.userName)) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, bean.userName);
        } else {
            if (StringUtils2.getTextLength(bean.userName) > 5) {
                holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.cutText(bean.userName, 5) );
            } else {
                holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, bean.userName );
            }
        }

        TextView mHeight = holder.getView(R.id.tv_user_height);
        TextView mHeightLine = holder.getView(R.id.tv_user_height_line);
        if (StringUtils2.isNotEmpty(bean.height)) {
            mHeight.setText(bean.height + "cm");
            mHeight.setVisibility(View.VISIBLE);
            mHeightLine.setVisibility(View.VISIBLE);
        } else {
            mHeight.setVisibility(View.GONE);
            mHeightLine.setVisibility(View.GONE);
        }

        TextView mProfession = holder.getView(R.id.tv_profession);
        TextView mProfessionLine = holder.getView(R.id.tv_profession_line);
        if (StringUtils2.isNotEmpty(bean.profession)) {
            String tempProfession;
            // For a value such as "Industry~Teacher", the text after the first "~" ("Teacher") is
            // shown; a value with no "~" is shown whole.
            String[] split = bean.profession.split("~");
            if (split == null) {
                tempProfession = bean.profession;
            } else {
                if (split.length > 1) {
                    tempProfession = split[1];
                } else {
                    tempProfession = bean.profession;
                }
            }
            // The placeholder "无" hides the profession and its divider, as if the value were
            // empty.
            if (TextUtils.equals("无", tempProfession)) {
                mProfession.setVisibility(View.GONE);
                mProfessionLine.setVisibility(View.GONE);
            } else {
                mProfession.setText(tempProfession);
                mProfession.setVisibility(View.VISIBLE);
                mProfessionLine.setVisibility(View.VISIBLE);
            }
        } else {
            mProfession.setVisibility(View.GONE);
            mProfessionLine.setVisibility(View.GONE);
        }

        TextView mAgeText = holder.getView(R.id.tv_age);
        // A null age shows empty text instead of "null岁".
        mAgeText.setText(bean.age == null ? "" : bean.age + "岁");


        if (StringUtils2.isNotEmpty(bean.declaration)) {
            // In this list library, setGone with true shows the view and with false removes it
            // from layout, so the declaration block appears only when there is text.
            holder.setGone(R.id.lin_making_friend, true);
            holder.setText(R.id.tv_user_content, bean.declaration);
        } else {
            holder.setGone(R.id.lin_making_friend, false);
        }

        if (bean.showTab) {
            //执行动画
            View lin_making_friend = holder.getView(R.id.lin_making_friend);
            animateSpring(lin_making_friend);
            // Clearing the flag after animating stops the card from bouncing again each time it is
            // rebound while scrolling.
            bean.showTab = false;
        }


        //真人状态  1  已认证
        holder.getView(R.id.iv_real_person).setVisibility(bean.realPersonStatus == 1 ? View.VISIBLE : View.GONE);
        //是否是新用户 1
        holder.getView(R.id.iv_new_user).setVisibility(bean.isNewUser == 1 ? View.VISIBLE : View.GONE);
        //整个条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Listeners are reattached on every bind and read the layout position at click
                // time, so a recycled holder reports its current row, not the one it first bound.
                listener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        //在线图标点击
        holder.getView(R.id.ll_online_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onOnlineIconClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        //真人标签点击
        holder.getView(R.id.iv_real_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onRealPersonClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        //用户在房间中
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(bean.roomid)) {
            // A non-empty room id switches the card to the room state: a border matching roomMode,
            // the online dot and icon hidden, and a join button worded by the user's sex.
            ImageView iv_border = holder.getView(R.id.iv_border);
            holder.setVisible(R.id.iv_border, true);

            RoomModeTipUtils.INSTANCE.setAvatarImage(iv_border, bean.roomMode);
            holder.setGone(R.id.iv_online_green, false);
            holder.setGone(R.id.ll_online_icon, false);
            holder.setGone(R.id.ll_join_room, true);
            String verb = bean.userSex == 1 ? "去找他" : "去找她";
            holder.setText(R.id.tv_join_room, verb);
        } else {
            holder.setGone(R.id.ll_join_room, false);
            holder.setVisible(R.id.iv_border, false);
            //在线状态
            holder.setGone(R.id.iv_online_green, StringUtils2.isEqual("在线", bean.onlineText));
            //控制小图标
            holder.setGone(R.id.ll_online_icon, true);
            //打招呼操作
            String verb = HiGameKit.getInstance().getCurrentUserIsMan() ? "搭讪" : "打招呼";
            // A user who is already followed gets the chat icon and "私聊" in place of the greeting
            // action.
            if (bean.follow) {
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_chat);
                holder.setText(R.id.tv_accost, "私聊");
                holder.setTextColor(R.id.tv_accost, Color.parseColor("#8B72FF"));
            } else {
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_join);
                holder.setText(R.id.tv_accost, verb);
                holder.setTextColor(R.id.tv_accost, mContext.getResources().getColor(R.color.home_list_item_say_hi));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (HomeUserResponse.UserResponse) o);
    }


    /**
     * SpringAnimation：弹簧动力学模型，使动画有一种回弹的效果。
     *
     * @param view：要添加动画的view
     */
    private void animateSpring(View view) {
        view.setTag("1");
        // The spring's final position is 0 on TRANSLATION_X, so the view ends where it was laid
        // out. The positive start velocity pushes it right first, and a damping ratio below 1 lets
        // it overshoot and wobble before it settles.
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        //设置回弹比例
        springAnimation.getSpring().setDampingRatio(0.3f);
        //设置刚度，刚度越大，弹簧越硬，回弹的效果上回变快
        springAnimation.getSpring().setStiffness(200f);
        //设置初速度，为正数时，另X轴平移一段距离
        springAnimation.setStartVelocity(500f);
        springAnimation.start();
    }

    /**
     * Until a listener is set, or after it is set to null, every click handler returns without
     * doing anything.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
