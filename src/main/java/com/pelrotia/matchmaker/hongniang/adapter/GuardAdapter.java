/*
 * Binds one row of a contribution ranking list, where each item is a GuardListResponse.Infos drawn
 * into item_mic_list. The list library calls convert for each visible row, and convert casts the
 * item and hands it to bindItem. bindItem sets the avatar, the rank number and its colour, an age,
 * height and location line, the sweet-value count, the sex icon, and a level badge that can be
 * hidden. The badge visibility decides whether the name is shortened, so the badge must be settled
 * before the name is set.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

/**
 * 贡献度榜
 */
public class GuardAdapter extends BaseQuickAdapter {
    /**
     * When true, the level badge is set to GONE for every row, which also leaves names at full
     * length.
     */
    private boolean hideNameView;

    public GuardAdapter(ArrayList<GuardListResponse.Infos> saidHolloInfosArrayList, boolean hideNameView) {
        super(R.layout.item_mic_list, saidHolloInfosArrayList);
        this.hideNameView = hideNameView;
    }

    protected void bindItem(BaseViewHolder holder, GuardListResponse.Infos bean) {
        int sexId;
        // Only sex "1" gets the male placeholder; "2", any other value or null falls back to the
        // female one.
        if (!"1".equals(bean.sex)) {
            sexId = R.drawable.avatar_default_all_nv;
        } else {
            sexId = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, bean.avatar, (ImageView) holder.getView(R.id
                .iv_avatar), sexId);

        // The rank shown is the holder position itself, so position 1 shows "1"; positions 1 to 3
        // each get their own colour and every other position shares the grey.
        holder.setText(R.id.tv_rank_numer, holder.getPosition() + "");
        if (holder.getPosition() == 1) {
            holder.setTextColor(R.id.tv_rank_numer, Color.parseColor("#ffd234"));
        } else if (holder.getPosition() == 2) {
            holder.setTextColor(R.id.tv_rank_numer, Color.parseColor("#cccccc"));
        } else if (holder.getPosition() == 3) {
            holder.setTextColor(R.id.tv_rank_numer, Color.parseColor("#ffa35a"));
        } else {
            holder.setTextColor(R.id.tv_rank_numer, Color.parseColor("#aaaaaa"));
        }

        String loations;
        if (bean.city != null && bean.city.equals(bean.province)) {
            loations = bean.city;
        } else {
            loations = bean.province + bean.city;
        }

        String rangeStr = buildLocation(bean);

        if (StringUtils2.isNotEmpty(rangeStr)) {
            // The location part is added only when buildLocation gives text, e.g. age 25, height
            // 170 and "X·5km" give "25岁·170cm·X·5km".
            holder.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", bean.age, bean.height, rangeStr));
        } else {
            holder.setText(R.id.tv_user_age, String.format("%s岁·%scm", bean.age, bean.height));
        }
        holder.setText(R.id.tv_loving_value,StringUtils2.formatValue(bean.cost) + "甜蜜值");
        //2 女 1男
        if ("2".equals(bean.sex)) {
            holder.setImageResource(R.id.iv_item_sex_sign,R.drawable.guard_sex_women);
        } else {
            holder.setImageResource(R.id.iv_item_sex_sign,R.drawable.guard_sex_men);
        }

        ImageView view = (ImageView) holder.getView(R.id.tv_hongniang_name);
        // The badge image is picked from sex and maker level before the hide flag is applied, so a
        // hidden badge is still loaded.
        HongniangLevelUtil.Companion.setTypeBadgeBySex(bean.sex, bean.makerLv, view);
        if (!hideNameView) {
        } else {
            view.setVisibility(View.GONE);
        }
        String name = bean.name;
        // A visible badge limits the name to 6 characters plus "...", e.g. a 9-character name
        // shows its first 6; a hidden badge leaves it whole.
        if (view.getVisibility() == View.VISIBLE && name.length() > 6){
            name = name.substring(0,6) + "...";
        }
        holder.setText(com.pelrotia.xinpei.R.id.tv_user_name,name);
    }

    /**
     * 名字：龙口·五公里
     * 地理位置：
     * 1.如果没取到城市名字，则名字的前半部只有 距离，
     * 2.如果两个都具备，则用·拼接。
     */
    public String buildLocation(GuardListResponse.Infos resultBean) {
        // With no userTag there is no location, and the caller then leaves it off the age line.
        if (resultBean.userTag == null) {
            return "";
        }
        if (StringUtils2.isNotEmpty(resultBean.userTag.area) &&
                StringUtils2.isNotEmpty(resultBean.userTag.distance)){
            // Both parts present: area "X" and distance "5km" give "X·5km"; with only one present,
            // that part is returned alone.
            return resultBean.userTag.area + "·" + resultBean.userTag.distance;
        }else if(StringUtils2.isNotEmpty(resultBean.userTag.area)){
            return resultBean.userTag.area;
        }else if(StringUtils2.isNotEmpty(resultBean.userTag.distance)){
            return resultBean.userTag.distance;
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (GuardListResponse.Infos) item);
    }
}
