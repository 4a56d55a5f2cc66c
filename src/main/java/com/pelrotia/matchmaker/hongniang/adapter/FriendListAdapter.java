/*
 * Lists friends with an optional pick mode. Each row shows an avatar, name, age and height line,
 * sex icon and online status, plus a RadioButton that is visible only while selectionMode is on.
 * The radio's listener writes checked rows into selectedPositions, and every rebind reads that map
 * back, so checks survive row recycling. Callers switch the mode with setSelectionMode and read
 * the choices through getSelectedPositions.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListAdapter extends BaseQuickAdapter<FriendListBean.InfosBean, BaseViewHolder> {

    private boolean selectionMode = false;
    /**
     * Maps row position to the friend's uid and holds only checked rows. An unchecked row has no
     * entry, so the map's size is the number of friends picked.
     */
    private Map<Integer, String> selectedPositions;

    public FriendListAdapter(int layoutResId, List<FriendListBean.InfosBean> data) {
        super(layoutResId, data);
        selectedPositions = new HashMap<Integer, String>();
    }

    protected void bindViewHolder(BaseViewHolder helper, FriendListBean.InfosBean item) {
        ImageLoaderUtil.displayAvatar(mContext,item.getIconUrl(),(ImageView) helper.getView(R.id.iv_avatar),item.getSex()+"");
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.getUserName());
        // The address is added as a third part only when UserUtils.isSpecificLocation accepts it,
        // as in "25岁·170cm·Hangzhou". Otherwise the row reads "25岁·170cm".
        if (UserUtils.isSpecificLocation(item.getAddress())) {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s",
                    item.getAge(), item.getHeight(), item.getAddress()));
        } else {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm",
                    item.getAge(), item.getHeight()));
        }

        //性别
        if (2 == item.getSex())
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        else
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);

        ((ImageView) helper.getView(R.id.iv_online_status)).setImageResource(UserUtils.getOnlineStatusIcon(item.getStatus() + ""));

        // Status 0, 1 and 2 map to offline, online and recently online, and any other value sets
        // no text here.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_online, "离线");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_online, "在线");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_online, "不久前在线");
        }

        RadioButton radioButton = helper.getView(com.pelrotia.xinpei.R.id.radio_select);
        // Every bind detaches the previous listener, then restores the checked state from
        // selectedPositions.
        radioButton.setOnCheckedChangeListener(null);
        // Because the listener was cleared first, this setChecked cannot fire a listener left from
        // the row's previous binding, which would write into the map under another friend's uid.
        radioButton.setChecked(selectedPositions.containsKey(helper.getLayoutPosition()));

        if(!selectionMode){
            radioButton.setVisibility(View.GONE);
        }else{
            radioButton.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind and captures this row's item, so the uid it stores
        // matches the friend shown.
        radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                //将选择状态和item的position存储
                if (isChecked) {
                    selectedPositions.put(helper.getAdapterPosition(), item.getUid());
                } else {
                    selectedPositions.remove(helper.getAdapterPosition());
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendListBean.InfosBean infosBean) {
        bindViewHolder(baseViewHolder, infosBean);

    }

    public Map<Integer, String> getSelectedPositions() {
        // Returns the map the listeners keep writing to, so later checks change what the caller
        // holds.
        return selectedPositions;
    }

    public void setSelectedPositions(Map<Integer, String> selectedPositions) {
        // Replaces the map outright. Rows read the new map on their next bind, and listeners write
        // into it from then on.
        this.selectedPositions = selectedPositions;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every row so the radios show or hide together. The rebind also restores their
        // checked state.
        notifyDataSetChanged();
    }
}
