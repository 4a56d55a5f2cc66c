/*
 * Binds nearby-user records into list rows that all use one item layout. Each row shows an avatar
 * with a gender-based placeholder, a shortened name, age, distance, address, a declaration and
 * badges, plus either a join-room prompt or a greeting/chat action. convert hands each item to
 * bindItem, which sets most conditional views on both branches because rows are recycled. Clicks
 * on the row, the online icon and the real-person badge go to an optional ItemActionListener as
 * data-list indices. A user whose showTab flag is set gets a one-off spring bounce on the
 * declaration row, and the bind then clears the flag.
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

public class NearbyListAdapter extends BaseQuickAdapter {

    /**
     * Stays null until setListener is called; every click handler checks it, so clicks before then
     * do nothing.
     */
    private ItemActionListener listener;

    public NearbyListAdapter(Context mContext, List<HomeUserResponse.UserResponse> list) {
        super(R.layout.hongniang_home_nearby_list_item, list);
        // Fills the inherited mContext field, which bindItem uses for image loading and colour
        // lookup.
        this.mContext = mContext;

    }

    /**
     * Tags the view "1", then starts a spring on translationX toward 0 with a start velocity of
     * 500 px/s, low stiffness and damping ratio 0.3. Because the spring is underdamped, the view
     * swings past its rest position and oscillates before it settles.
     */
    private void animateBounce(View view) {
        view.setTag("1");
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f);
        springAnimation.getSpring()
                .setDampingRatio(0.3f);
        springAnimation.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        springAnimation.setStartVelocity(500);
        springAnimation.start();
    }

    protected void bindItem(BaseViewHolder holder, HomeUserResponse.UserResponse user) {
        int placeHolderId;
        // Any userSex other than 1, including 0 or unknown values, gets the female default avatar;
        // only 1 gets the male one.
        if (1 != user.userSex) {
            placeHolderId = R.drawable.avatar_default_all_nv;
        } else {
            placeHolderId = R.drawable.avatar_default_all_nan;
        }

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, user.iconUrl, (ImageView)holder.getView(com.pelrotia.xinpei.R.id.iv_user_avatar), placeHolderId);

        // An empty name is still set, so a recycled row never keeps the previous name. Otherwise a
        // name whose measured length exceeds 5 is cut to 5, so a measured length of 7 gets
        // truncated.
        if (StringUtils2.isEmpty(user.userName)) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, user.userName);
        } else if(StringUtils2.measureLength(user.userName) > 5){
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.truncate(user.userName, 5));
        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, user.userName);
        }
        ((TextView)holder.getView(R.id.tv_age)).setText(user.age == null ? "" : user.age + "岁");

        TextView mDistanceTips = holder.getView(R.id.tv_distance);
        TextView mDistanceLineTips = holder.getView(R.id.tv_distance_line);
        // Fixed recommendations never show distance. Other users show the distance and its
        // separator only when the distance text is non-empty, and both are hidden otherwise.
        if (user.fixRecommend) {
            mDistanceTips.setVisibility(View.GONE);
            mDistanceLineTips.setVisibility(View.GONE);
        } else {
            if (!StringUtils2.isEmpty(user.distance)) {
                mDistanceTips.setText(user.distance);
                mDistanceTips.setVisibility(View.VISIBLE);
                mDistanceLineTips.setVisibility(View.VISIBLE);
            } else {
                mDistanceTips.setVisibility(View.GONE);
                mDistanceLineTips.setVisibility(View.GONE);
            }
        }
        //找对象宣言
        if (!StringUtils2.isEmpty(user.declaration)) {
            // In this adapter setGone(id, true) makes the view visible and false makes it gone, so
            // the declaration row shows only when there is text.
            holder.setGone(R.id.lin_making_friend, true);
            holder.setText(R.id.tv_user_content, user.declaration);
        } else {
            holder.setGone(R.id.lin_making_friend,false);
        }

        // 设置暧昧宣言动画
        if (user.showTab) {
            animateBounce(holder.getView(R.id.lin_making_friend));
            // Cleared after one bounce so that rebinding the same item while scrolling does not
            // replay the animation.
            user.showTab = false;
        }

        //位置
        if (user.fixRecommend) {
            // The address and its separator are hidden for fixed recommendations and shown with
            // the address text otherwise.
            holder.setGone(com.pelrotia.xinpei.R.id.tv_address, false);
            holder.setGone(R.id.tv_address_line, false);
        } else {
            holder.setGone(com.pelrotia.xinpei.R.id.tv_address, true);
            holder.setGone(R.id.tv_address_line,true);
            holder.setText(com.pelrotia.xinpei.R.id.tv_address, user.address);
        }

        ImageView ivTask = holder.getView(R.id.iv_real_person);
        // The badge shows only when realPersonStatus is exactly 1; the same rule applies to
        // isNewUser below.
        ivTask.setVisibility(user.realPersonStatus == 1 ? View.VISIBLE : View.GONE);

        holder.getView(R.id.iv_new_user).setVisibility(user.isNewUser == 1?View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // The position is read at click time, not bind time, so it stays correct after
                // items move. Subtracting the header count turns the layout position into a
                // data-list index: with one header, layout position 3 maps to item 2.
                listener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        holder.getView(R.id.ll_online_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onOnlineIconClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        // 真人认证
        holder.getView(R.id.iv_real_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onRealPersonClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        //男女头像框，在线状态显示隐藏
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(user.roomid)) {
            ImageView ivBorder = holder.getView(R.id.iv_border);
            holder.setVisible(R.id.iv_border, true);
            RoomModeTipUtils.INSTANCE.setAvatarImage(ivBorder,user.roomMode);
            holder.setGone(R.id.iv_online_green, false);
            holder.setGone(R.id.ll_online_icon, false);
            holder.setGone(R.id.ll_join_room,true);
            holder.setText(R.id.tv_join_room,user.userSex==1?"去找他":"去找她");
        } else {
            holder.setGone(R.id.ll_join_room,false);
            // Outside a room the border becomes invisible, which keeps its space, rather than
            // gone. The green dot shows only when onlineText equals 在线 exactly.
            holder.setVisible(R.id.iv_border, false);
            holder.setGone(R.id.iv_online_green, StringUtils2.equalsText("在线", user.onlineText));
            holder.setGone(R.id.ll_online_icon, true);

            // The greeting wording depends on the signed-in user's gender from HiGameKit, not on
            // the listed user's gender.
            String mSayHiText = HiGameKit.getInstance().getCurrentUserIsMan() ? "搭讪" : "打招呼";

            // Followed users get the chat icon and a purple 私聊 label; others get the join icon,
            // the greeting text and the say-hi colour resource.
            if (user.follow) {
                //已招呼/关注
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_chat);
                holder.setText(R.id.tv_accost, "私聊");
                holder.setTextColor(R.id.tv_accost, Color.parseColor("#8B72FF"));
            } else {
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_join);
                holder.setText(R.id.tv_accost, mSayHiText);
                holder.setTextColor(R.id.tv_accost, mContext.getResources().getColor(R.color.home_list_item_say_hi));
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be UserResponse, because any other type in this raw adapter fails the cast
        // with ClassCastException.
        bindItem(holder, (HomeUserResponse.UserResponse) item);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback receives a data-list index with header rows excluded.
     */
    public interface ItemActionListener {
        void onItemClick(int position);
        void onRealPersonClick(int position);
        void onOnlineIconClick(int position);
        void onExtraAction(int position);
    }
}
