/*
 * Binds one row of an online-user list for each item: an avatar with a placeholder chosen by sex,
 * an age/height/location line, a sex icon, invite controls and status badges. BaseQuickAdapter
 * calls convert for every bound row. Each visibility is set on both branches because row views are
 * reused. Whether invite controls appear depends on whether the signed-in user, read from
 * HiGameKit, is the room host passed in at construction. isPreview hides the three status badges.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

public class OnlineDialogAdapter extends BaseQuickAdapter<GuardListResponse.Infos, BaseViewHolder> {

    private static final String SEX_MALE = "1";
    private static final String SEX_FEMALE = "2";
    private final Boolean isPreview;
    private final String hostHiId;

    /**
     * When isPreview is true, the matchmaker, free and paid badges are hidden on every row.
     * hostHiId is compared with the signed-in user on each bind to decide whether invite controls
     * may appear.
     */
    public OnlineDialogAdapter(ArrayList<GuardListResponse.Infos> data, boolean isPreview, String hostHiId) {
        super(R.layout.item_online_list, data);
        this.isPreview = isPreview;
        this.hostHiId = hostHiId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuardListResponse.Infos infos) {
        int defaultIcon = R.drawable.avatar_default_all_nv;
        // Any sex value other than "1", including null, gets the female placeholder.
        if (SEX_MALE.equals(infos.sex)) {
            defaultIcon = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, infos.avatar, (ImageView) baseViewHolder.getView(R.id.iv_avatar), defaultIcon);
        baseViewHolder.setText(com.pelrotia.xinpei.R.id.tv_user_name, infos.name);
        // Uses the longest line the tag allows. With age 25, height 170 and both tag fields set,
        // the text reads 25岁·170cm·area·distance. A distance without an area is dropped, leaving
        // only 25岁·170cm.
        if (infos.userTag != null && StringUtils2.isNotEmpty(infos.userTag.area) && StringUtils2.isNotEmpty(infos.userTag.distance)) {
            String ageLine = String.format("%s岁·%scm·%s·%s", infos.age, infos.height, infos.userTag.area, infos.userTag.distance);
            baseViewHolder.setText(R.id.tv_user_age, ageLine);
        } else if (infos.userTag != null && StringUtils2.isNotEmpty(infos.userTag.area)) {
            baseViewHolder.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", infos.age, infos.height, infos.userTag.area));
        } else {
            baseViewHolder.setText(R.id.tv_user_age, String.format("%s岁·%scm", infos.age, infos.height));
        }
        if (SEX_FEMALE.equals(infos.sex)) {
            baseViewHolder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            baseViewHolder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }
        // In BaseViewHolder.setGone, true means VISIBLE and false means GONE. Only the host sees
        // invite controls, and never on their own row.
        if (StringUtils2.isEqual(hostHiId, HiGameKit.getInstance().getCurrentUserHiID())) {
            if (StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), infos.uid)) {
                baseViewHolder.setGone(R.id.tv_invite, false);
                baseViewHolder.setGone(R.id.tv_alread_invite, false);
            } else {
                if (infos.isInvite) {
                    //已经邀请
                    baseViewHolder.setGone(R.id.tv_invite, false);
                    baseViewHolder.setGone(R.id.tv_alread_invite, true);
                } else {
                    //未邀请
                    baseViewHolder.setGone(R.id.tv_invite, true);
                    baseViewHolder.setGone(R.id.tv_alread_invite, false);
                }

            }
        } else {
            baseViewHolder.setGone(R.id.tv_invite, false);
            baseViewHolder.setGone(R.id.tv_alread_invite, false);
        }
        // Taps on the invite text go to the adapter's item child click listener; the row does not
        // handle them itself.
        baseViewHolder.addOnClickListener(R.id.tv_invite);
        ImageView ivHaveHongniangSign = baseViewHolder.getView(R.id.iv_have_hongniang_sign_online);
        if ("1".equals(infos.sex)) {
            ivHaveHongniangSign.setImageResource(R.drawable.bg_have_yuelao);
        } else {
            ivHaveHongniangSign.setImageResource(R.drawable.bg_have_hongniang);
        }
        // Runs after the sex-based default image, so any badge it sets replaces that default.
        HongniangLevelUtil.Companion.setTypeBadgeBySex(infos.sex, infos.makerLv, ivHaveHongniangSign);

        baseViewHolder.setGone(R.id.iv_have_hongniang_sign_online, infos.makerFlag == 1 && !isPreview);
        // 在线列表中 免费
        baseViewHolder.setGone(R.id.iv_have_free, "1".equals(infos.fortuneFlag) && !isPreview);
        baseViewHolder.setGone(R.id.iv_have_money, "2".equals(infos.fortuneFlag) && !isPreview);

    }
}
