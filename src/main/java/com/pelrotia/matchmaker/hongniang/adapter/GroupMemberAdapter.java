/*
 * Fills one row per group member with avatar, name, age and height, optional location and a sex
 * icon, plus a selection radio button for an edit mode. setEditMode changes the mode and redraws
 * every row. bindMember then shows the radio button on every row except position 0 while the mode
 * is on. The checked state comes from each member's checkType, so selection lives in the data
 * rather than in the views.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GroupTabReponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseQuickAdapter {

    public GroupMemberAdapter(ArrayList<GroupTabReponse.GroupMember> datas) {
        super(R.layout.item_group_member_list, datas);
    }

    /**
     * Starts false, so radio buttons stay hidden until setEditMode(true) is called.
     */
    private boolean editMode;

    protected void bindMember(BaseViewHolder helper, GroupTabReponse.GroupMember member) {
        // sex 1 gives the nan placeholder, and every other value gives nv.
        int women = 1 != member.sex ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, member.iconUrl, (ImageView) helper.getView(R.id.iv_avatar), women);
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, member.userName);
        // The address is appended only when UserUtils.isSpecificLocation accepts it. Otherwise the
        // line shows age and height alone.
        if (UserUtils.isSpecificLocation(member.address)) {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", member.age, member.height, member.address));
        } else {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", member.age, member.height));
        }
        if (2 == member.sex) {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }
        RadioButton radioButton = helper.getView(com.pelrotia.xinpei.R.id.radio_select);
        // The row at position 0 never shows a radio button, even in edit mode.
        if (helper.getPosition() == 0) {
            radioButton.setVisibility(View.GONE);
        } else {
            if (editMode) {
                radioButton.setVisibility(View.VISIBLE);
            } else {
                radioButton.setVisibility(View.GONE);
            }
        }
        // The checked state is set on every bind, hidden or not, so a recycled button never
        // carries over the previous member's state.
        radioButton.setChecked(member.checkType);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMember(baseViewHolder, (GroupTabReponse.GroupMember) o);

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row is rebound, because each row's radio visibility reads editMode.
        notifyDataSetChanged();
    }

    public boolean getEditMode() {
        return this.editMode;
    }
}
