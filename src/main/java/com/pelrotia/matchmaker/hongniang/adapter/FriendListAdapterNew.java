/*
 * Binds friend rows showing an avatar, name, an age and place line joined by " | ", a sex icon,
 * online status and two verification labels. The BRVAH convert hook forwards each row to
 * bindViewHolder. The selectedUids map is created empty and exposed through a getter and setter.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListAdapterNew extends BaseQuickAdapter<FriendListBean.InfosBean, BaseViewHolder> {

    /**
     * Keyed by Integer with uid strings as values; created empty in the constructor and replaced
     * wholesale by setSelectedUids.
     */
    private Map<Integer, String> selectedUids;

    public FriendListAdapterNew(int layoutResId, List<FriendListBean.InfosBean> data) {
        super(layoutResId, data);
        selectedUids = new HashMap<>();
    }

    protected void bindViewHolder(BaseViewHolder helper, FriendListBean.InfosBean item) {
        ImageLoaderUtil.displayAvatar(mContext,item.getIconUrl(),(ImageView) helper.getView(R.id.iv_avatar),item.getSex()+"");
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.getUserName());
        // Age always comes first. The area follows only when it is non-empty and accepted by
        // UserUtils.isSpecificLocation, and the distance follows only when non-empty. Age 25, area
        // "Hangzhou" and distance "3km" give "25岁 | Hangzhou | 3km", and a rejected area gives
        // "25岁 | 3km".
        StringBuilder ageSb = new StringBuilder();
        ageSb.append(String.format("%s岁", item.getAge()));
        if (StringUtils2.isNotEmpty(item.getArea())) {
            if (UserUtils.isSpecificLocation(item.getArea())) {
                ageSb.append(String.format(" | %s", item.getArea()));
            }
        }
        if (StringUtils2.isNotEmpty(item.getDistance())) {
            ageSb.append(String.format(" | %s", item.getDistance()));
        }
        helper.setText(R.id.tv_user_age, ageSb.toString());
        //性别
        if (2 == item.getSex())
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        else
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);

        ((ImageView) helper.getView(R.id.iv_online_status)).setImageResource(UserUtils.getOnlineStatusIcon(item.getStatus() + ""));

        // Status 0, 1 and 2 give offline, online and recently online text, and other values set no
        // text.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_online, "离线");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_online, "在线");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_online, "不久前在线");
        }

        //几个标签的控制
        helper.getView(R.id.tv_user_zhengren_label).setVisibility("0".equals(item.getRealPersonStatus()) ? View.GONE : View.VISIBLE);
        // Like the label above it, this label is hidden only for the exact string "0"; null or any
        // other value shows it.
        helper.getView(R.id.tv_user_shiming_label).setVisibility("0".equals(item.getRealNameStatus()) ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendListBean.InfosBean infosBean) {
        bindViewHolder(baseViewHolder, infosBean);

    }

    public Map<Integer, String> getSelectedUids() {
        return selectedUids;
    }

    public void setSelectedUids(Map<Integer, String> selectedUids) {
        this.selectedUids = selectedUids;
    }
}
