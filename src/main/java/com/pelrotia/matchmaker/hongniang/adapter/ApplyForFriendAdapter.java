/*
 * Lists friend requests with an avatar, name, message, an age and province tag, a send time, and
 * either accept and reject controls or the result text. Button taps go to an ApplyActionListener
 * set through setListener, which receives the row's position. Rows bound before a listener is set
 * get no tap handlers.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ApplyForFriendListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.TimeUtils;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class ApplyForFriendAdapter extends BaseQuickAdapter<ApplyForFriendListBean.InfosBean, BaseViewHolder> {

    private ApplyActionListener listener;

    public ApplyForFriendAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void convertItem(BaseViewHolder helper, ApplyForFriendListBean.InfosBean item) {
        ImageLoaderUtil.displayAvatar(mContext,item.iconUrl,(ImageView) helper.getView(R.id.iv_avatar),item.sex);
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        helper.setText(R.id.tv_user_message, item.applyText);

        String time;
        // The province is added only when it has text, so age "28" and province "X" give
        // "[28岁·X]". A missing age still leaves the "岁" unit, giving "[岁]" or "[岁·X]".
        if(UserUtils.hasText(item.provinceName)){
            time =
                    "["+(StringUtils2.isNotEmpty(item.age) ? item.age:"") + "岁·"+ (StringUtils2.isNotEmpty(item.provinceName) ? item.provinceName:"")
                    +"]";
            helper.setText(R.id.tv_time_province, time );
        }else{
            time =
                    "["+(StringUtils2.isNotEmpty(item.age) ? item.age:"") + "岁]";

            helper.setText(R.id.tv_time_province, time );
        }

        // applyStatus 0 is undecided and shows the action area. A status of 1 reads agreed, and
        // any other nonzero value reads refused.
        if (item.applyStatus == 0) {
            helper.setGone(R.id.rl_apply, true);
            helper.setGone(R.id.tv_click_friend_state, false);
        } else {
            helper.setGone(R.id.rl_apply, false);
            helper.setGone(R.id.tv_click_friend_state, true);
            String state = item.applyStatus == 1 ? "已同意" : "已拒绝";
            helper.setText(R.id.tv_click_friend_state, state);
        }
        helper.setText(R.id.tv_send_time, TimeUtils.formatTime(item.time));
        // Returning here skips only the tap wiring, because all text has already been set.
        if (listener == null){
            return;
        }
        // The position is read when the button is tapped rather than when the row is bound, so it
        // counts any inserts or removals since binding.
        helper.getView(R.id.btn_apply_friend).setOnClickListener(view -> listener.onApply(helper.getPosition()));
        helper.getView(R.id.btn_cancel_friend).setOnClickListener(view -> listener.onCancel(helper.getPosition()));
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyForFriendListBean.InfosBean item) {
        convertItem(helper, item);
    }

    /**
     * Only rows bound after this call get tap handlers, so set the listener before the list is
     * shown or refresh the list afterwards.
     */
    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    public interface ApplyActionListener {
        void onApply(int position);

        void onCancel(int position);
    }
}
