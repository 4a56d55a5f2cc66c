/*
 * Fills one row per GuardListResponse.Infos entry in a member dialog: avatar, name, declaration,
 * age and height with an optional area, a sex icon, and a level badge. convert casts each item and
 * passes it to bindInfos. The area on the age line comes from userTag, and the badge is set by
 * HongniangLevelUtil from sex and makerLv.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

public class GroupMemberDialogAdapter extends BaseQuickAdapter {

    public GroupMemberDialogAdapter(ArrayList<GuardListResponse.Infos> datas) {
        super(R.layout.item_group_member_dialog_list, datas);
    }

    protected void bindInfos(BaseViewHolder helper, GuardListResponse.Infos infos) {
        // sex "1" gives the nan placeholder, and any other value, null included, gives nv.
        int women = !"1".equals(infos.sex) ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, infos.avatar, (ImageView) helper.getView(R.id.iv_avatar), women);
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, infos.name);
        if (StringUtils2.isNotBlank(infos.declaration)) {
            helper.setText(R.id.tv_user_xuanyan, infos.declaration);
        } else {
            // A blank declaration still sets empty text, so a recycled row does not keep the
            // previous person's declaration.
            helper.setText(R.id.tv_user_xuanyan, "");
        }
        // area text is built here but not shown; the age line uses userTag.area instead
        String areaText;
        // When city is not blank and equals province, the city is used once. In every other case
        // the two are joined, so a null part appears as "null" in the text.
        if (StringUtils2.isNotBlank(infos.city) && infos.city.equals(infos.province)) {
            areaText = infos.city;
        } else {
            areaText = infos.province + infos.city;
        }
        // The area is added only when userTag exists and its area is not blank. Otherwise the line
        // shows just age and height.
        if (null == infos.userTag) {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", infos.age, infos.height));
        } else {
            if (StringUtils2.isNotBlank(infos.userTag.area)) {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", infos.age, infos.height, infos.userTag.area));
            } else {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", infos.age, infos.height));
            }
        }
        if ("2".equals(infos.sex)) {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }
        ImageView levelView = helper.getView(R.id.tv_hongniang_name);
        // The badge image comes from sex and makerLv together and is written straight into the
        // ImageView.
        HongniangLevelUtil.Companion.setTypeBadgeBySex(infos.sex,infos.makerLv,levelView);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindInfos(baseViewHolder, (GuardListResponse.Infos) o);

    }

}
