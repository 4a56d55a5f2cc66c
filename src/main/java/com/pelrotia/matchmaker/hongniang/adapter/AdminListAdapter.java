/*
 * Binds each room-admin entry to an item_admin_room row, showing the avatar with a sex-based
 * placeholder, the name, an owner tag and an optional shade. BaseQuickAdapter calls convert for
 * each row it shows, and convert hands the work to convertItem. The showShade flag is fixed at
 * construction and decides whether an entry's status can show the shade at all.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean;

import java.util.ArrayList;

public class AdminListAdapter extends BaseQuickAdapter<RoomAdminManageBean.ManageRoomListBean, BaseViewHolder> {

    private boolean showShade;

    public AdminListAdapter(ArrayList<RoomAdminManageBean.ManageRoomListBean> datas, boolean showShade) {
        super(R.layout.item_admin_room, datas);
        this.showShade = showShade;
    }

    protected void convertItem(BaseViewHolder helper, RoomAdminManageBean.ManageRoomListBean item) {
        int defaultImageId;
        // A sex of "1" gets the male placeholder, and any other value, null included, gets the
        // female one.
        if (!"1".equals(item.sex)) {
            // 女
            defaultImageId = R.drawable.avatar_default_all_nv;
        } else {
            defaultImageId = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.avatar, (ImageView)helper.getView(R.id.iv_avatar),defaultImageId);

        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.name);

        // setGone shows the view when its flag is true and collapses it otherwise, so the owner
        // tag appears only when manageStatus is 2.
        helper.setGone(R.id.tv_room_owner, 2 == item.manageStatus);
        // The shade appears only when showShade is on and the entry's status is 0. When showShade
        // is off, the shade is collapsed on every row.
        if (showShade) {
            helper.setGone(R.id.iv_shade, item.status == 0);
        } else {
            helper.setGone(R.id.iv_shade, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAdminManageBean.ManageRoomListBean item) {
        convertItem(helper, item);
    }
}
