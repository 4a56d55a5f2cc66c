package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：喜欢我的列表
 */

public class LikeMeAdapter extends BaseQuickAdapter {

    private Map<Integer, String> labels;

    public Map<Integer, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<Integer, String> labels) {
        this.labels = labels;
    }

    private boolean enabled = false;

    public LikeMeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        labels = new HashMap<>();

    }

    protected void bindLikeItem(BaseViewHolder holder, FriendListBean.InfosBean item) {
        // The int sex is passed as a string, e.g. 2 becomes "2".
        ImageLoaderUtil.displayAvatar(mContext, item.getIconUrl(), (ImageView) holder.getView(R.id.iv_avatar),item.getSex() + "");
        holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.getUserName());
        holder.setText(R.id.tv_user_age, item.getContent());
        //性别图标
        if (item.getSex() == 2) {
            holder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            holder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }
        //在线状态
        ((ImageView) holder.getView(R.id.iv_online_status)).setImageResource(UserUtils.getOnlineStatusIcon(item.getStatus() + ""));
        // Only statuses 0, 1 and 2 set a label. Other values leave the text as it was.
        if (item.getStatus() == 0) {
            holder.setText(R.id.tv_online, "离线");
        } else if (item.getStatus() == 1) {
            holder.setText(R.id.tv_online, "在线");
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tv_online, "不久前在线");
        }

        //显示多少个未读消息 如果大于999 显示999+
        holder.setText(R.id.tv_unreadmsg_count, item.getUnreadCount() > 999 ? "999+" : String.valueOf(item.getUnreadCount()));
        // A count of zero or less makes the badge invisible but keeps its layout space.
        holder.setVisible(R.id.tv_unreadmsg_count, item.getUnreadCount() > 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold only FriendListBean.InfosBean items, or the cast fails.
        bindLikeItem(helper, (FriendListBean.InfosBean) item);
    }
}
