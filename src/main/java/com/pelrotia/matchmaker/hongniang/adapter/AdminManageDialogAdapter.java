/*
 * Renders admins in a management dialog, giving each row an avatar, a name, an age·height·place
 * line, a sex icon and a manage button. The button's visibility and label depend on who is
 * viewing. The viewer is HiGameKit's current user, and that id is compared with the currentUserId
 * passed in. A match lets the viewer remove other admins, and otherwise an admin viewing their own
 * row may give up the role. Button taps reach the host through the adapter's child click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

public class AdminManageDialogAdapter extends BaseQuickAdapter<RoomAdminManageBean.ManageRoomListBean, BaseViewHolder> {

    private Boolean manageable;
    private String currentUserId;
    private Activity activity;

    public AdminManageDialogAdapter(Activity activity, ArrayList<RoomAdminManageBean.ManageRoomListBean> datas, boolean manageable, String currentUserId) {
        super(R.layout.item_dialog_manage_admin, datas);
        this.manageable = manageable;
        this.currentUserId = currentUserId;
        this.activity = activity;
    }

    protected void convertItem(BaseViewHolder helper, RoomAdminManageBean.ManageRoomListBean item) {
        int defaultImageId;
        if (!"1".equals(item.sex)) {
            // 女
            defaultImageId = R.drawable.avatar_default_all_nv;
        } else {
            defaultImageId = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.avatar, (ImageView)helper.getView(R.id.iv_avatar),defaultImageId);
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.name);
        String city;
        // When city equals province, only one of them is shown. Otherwise the province is put in
        // front of the city, with a null province treated as empty, so province "A" and city "B"
        // give "AB".
        if(StringUtils2.isNotEmpty(item.city)){
            if(item.city.equals(item.province))
                city = item.city;
            else
                city = (item.province == null ? "" : item.province) + item.city;
        }else{
            // Without a city, the place is the province alone, or empty when the province is null.
            city = item.province == null ? "" : item.province;
        }
        // The place segment and its dot are dropped when no text was resolved, so age 25 and
        // height 170 show as "25岁·170cm".
        if(UserUtils.hasText(city)){
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", item.age, item.height,city));
        }else{
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", item.age, item.height));
        }

        // Only "2" gets the women icon, and every other value gets the men icon. The avatar
        // placeholder above uses the opposite test and treats only "1" as male.
        if ("2".equals(item.sex)) {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }

        TextView tvManage  = helper.getView(R.id.tv_manage);

        // When the viewer is currentUserId, the button is hidden on the viewer's own row and reads
        // "解除管理" on every other row. A different viewer sees "放弃管理" on their own row only. In all
        // other cases the button is collapsed.
        if(HiGameKit.getInstance().getCurrentUserHiID()
                .equals(currentUserId)){
            if(StringUtils2.isEqual(currentUserId,item.uid)) {
                helper.setGone(R.id.tv_manage,false);
            }else{
                helper.setGone(R.id.tv_manage,true);
                tvManage.setText("解除管理");
            }
        }else if(StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(),item.uid)){
            helper.setGone(R.id.tv_manage,true);
            tvManage.setText("放弃管理");
        }else{

            helper.setGone(R.id.tv_manage,false);
        }
        // The tap listener is registered on every row, but a collapsed button cannot be tapped.
        helper.addOnClickListener(R.id.tv_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAdminManageBean.ManageRoomListBean item) {
        convertItem(helper, item);
    }
}
