/*
 * Binds WhoSeeMeListBean.InfosBean visitors into a layout chosen by the caller, for
 * BaseQuickAdapter, whose convert casts every item to InfosBean. Each row shows the avatar, a
 * possibly shortened name, an age line, the declaration and the visit time. It also shows an
 * online marker, real-person and real-name badges, and a room border when the visitor has a room
 * id.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.WhoSeeMeListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.DateFormatUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.Date;
import java.util.List;

public class WhoSeeMeAdapter extends BaseQuickAdapter {

    public WhoSeeMeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindWhoSeeMeItem(BaseViewHolder helper, WhoSeeMeListBean.InfosBean item) {
        ImageLoaderUtil.displayAvatar(mContext, item.iconUrl, (ImageView) helper.getView(R.id.iv_avatar),item.userSex);

        if (StringUtils2.isNotEmpty(item.userName)) {
            // Names measuring more than 7.0 by StringUtils2.getTextLength are cut to that length
            // by truncateText; shorter and empty names pass through unchanged.
            if (StringUtils2.getTextLength(item.userName) > 7.0) {
                helper.setText(R.id.tv_name, StringUtils2.truncateText(item.userName, 7.0));
            } else {
                helper.setText(R.id.tv_name, item.userName);
            }
        } else {
            helper.setText(R.id.tv_name, item.userName);
        }
        // Area and distance are added, each after "·", only when userTag exists and
        // isSpecificLocation accepts the area. Otherwise only the age and 岁 show, for example "岁"
        // alone when age is empty.
        if (item.userTag == null) {
            helper.setText(R.id.tv_time_province, (StringUtils2.isNotEmpty(item.age) ? item.age : "") + "岁");
        } else {
            if (UserUtils.isSpecificLocation(item.userTag.area)) {
                helper.setText(R.id.tv_time_province, (StringUtils2.isNotEmpty(item.age) ? item.age : "") + "岁"
                                + (StringUtils2.isNotEmpty(item.userTag.area) ? "·" + item.userTag.area : "")
                                + (StringUtils2.isNotEmpty(item.userTag.distance) ? "·" + item.userTag.distance : "")
                );
            } else {
                helper.setText(R.id.tv_time_province, (StringUtils2.isNotEmpty(item.age) ? item.age : "") + "岁");
            }
        }
        helper.setText(R.id.tv_messageinfo, item.declaration);
        // timestamp is read as epoch milliseconds and must be a long string, or Long.parseLong
        // throws; when it is empty, the time view is left as it was.
        if (StringUtils2.isNotEmpty(item.timestamp)) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_time, DateFormatUtil.formatDate(new Date(Long.parseLong(item.timestamp))));
        }

        // Registering these child views sends their taps to the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.iv_real_person);
        helper.addOnClickListener(R.id.iv_real_name);
        View tvOnline = helper.getView(R.id.tv_time_online_who);
        // The online marker appears only when lastOnlineTime equals 在线 exactly.
        if (StringUtils2.isEqual(item.lastOnlineTime, "在线")) {
            tvOnline.setVisibility(View.VISIBLE);
        } else {
            tvOnline.setVisibility(View.GONE);

        }
        // The tvOnline variable is reused here for the real-person badge; each badge shows only
        // when its approval flag is 1.
        tvOnline = helper.getView(R.id.iv_real_person);
        View real_name = helper.getView(R.id.iv_real_name);
        tvOnline.setVisibility(item.realPersonApprove == 1 ? View.VISIBLE : View.GONE);
        real_name.setVisibility(item.realApprove == 1 ? View.VISIBLE : View.GONE);
        // A non-empty roomid shows the border, whose image RoomModeTipUtils picks from roomMode.
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(item.roomid)) {
            helper.setGone(R.id.iv_border, true);
            ImageView ivAvatarBorder = helper.getView(R.id.iv_border);
            RoomModeTipUtils.INSTANCE.setAvatarImage(ivAvatarBorder, item.roomMode);
        } else {
            helper.setGone(R.id.iv_border, false);
        }
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWhoSeeMeItem(helper, (WhoSeeMeListBean.InfosBean) item);
    }


}
