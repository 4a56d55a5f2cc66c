/*
 * Shows applications from a guard list as rows with an avatar, a shortened name, an
 * age·height·area line, a sex icon, wealth and call badges, and either agree and disagree buttons
 * or a result label. Each entry's isHand value picks the controls: 0 shows the buttons, 1 reads
 * agreed and 2 reads refused. The freeFlagEnabled flag given at construction hides both fortune
 * badges when it is true. Taps on agree and disagree reach the host through the adapter's child
 * click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<GuardListResponse.Infos, BaseViewHolder> {
    private boolean freeFlagEnabled;
    private Activity activity;

    public ApplyAdapter(FragmentActivity activity, List<GuardListResponse.Infos> datas, boolean freeFlagEnabled) {
        super(R.layout.item_layout_apply,datas);
        this.freeFlagEnabled = freeFlagEnabled;
        this.activity = activity;
    }

    protected void convertItem(BaseViewHolder helper, GuardListResponse.Infos item) {
        int defaultImageId;
        if (!"1".equals(item.sex)) {
            // 女
            defaultImageId = R.drawable.avatar_default_all_nv;
        } else {
            defaultImageId = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.avatar, (ImageView)helper.getView(R.id.iv_avatar),defaultImageId);

        // The area is appended only when userTag exists and its area has text. If either is
        // missing, the line falls back to age and height only.
        if(item.userTag == null){
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", item.age, item.height));
        }else{
            if(StringUtils2.isNotEmpty(item.userTag.area)){
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", item.age, item.height, item.userTag.area));
            }else{
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", item.age, item.height));
            }
        }

        // A pending entry (isHand 0) shows both buttons and hides the result label, and any other
        // value swaps them.
        helper.setGone(R.id.tv_disagree, 0 == item.isHand);
        helper.setGone(R.id.tv_agree, 0 == item.isHand);
        helper.setGone(R.id.tv_apply_content, 0 != item.isHand);
        // Only 1 and 2 set the label's text, so other nonzero values leave its text as it was.
        switch (item.isHand) {
            case 1:
                helper.setText(R.id.tv_apply_content, "已同意");
                break;
            case 2:
                helper.setText(R.id.tv_apply_content, "已拒绝");
                break;
            default:
                break;
        }

        // Names longer than five characters are cut to the first five followed by "...", so a
        // seven-character name shows five characters and "...". The name must not be null here.
        if (item.name.length() <= 5) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.name);
        } else {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.name.substring(0, 5) + "...");
        }
        helper.addOnClickListener(R.id.tv_agree).addOnClickListener(R.id.tv_disagree);

        if ("2".equals(item.sex)) {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }

        // fortuneFlag "1" shows iv_have_free and "2" shows iv_have_money, and only while
        // freeFlagEnabled is false. Any other flag hides both.
        helper.setGone(R.id.iv_have_free,"1".equals(item.fortuneFlag) && !freeFlagEnabled);

        helper.setGone(R.id.iv_have_money,"2".equals(item.fortuneFlag) && !freeFlagEnabled);

        // A null or empty icon URL collapses the wealth badge. Otherwise the badge is made visible
        // before loading, so a row that was collapsed earlier shows it again.
        if (!TextUtils.isEmpty(item.wealthLvIcon)) {
            helper.setVisible(R.id.iv_wealth, true);
            ImageLoaderUtil.displayUrlFromContext(mContext, item.wealthLvIcon, (ImageView) helper.getView(R.id.iv_wealth));
        } else {
            helper.setGone(R.id.iv_wealth,false);
        }

        // The call icon follows the same rule: it is shown and loaded only when its URL is
        // non-empty, and collapsed otherwise.
        if(StringUtils2.isNotEmpty(item.callIcon)){
            helper.setGone(R.id.iv_video_flash, true);
            ImageLoaderUtil.displayUrlFromContext(mContext, item.callIcon, (AppCompatImageView) helper.getView(R.id.iv_video_flash));
        }else{
            helper.setGone(R.id.iv_video_flash, false );
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardListResponse.Infos item) {
        convertItem(helper, item);
    }
}
