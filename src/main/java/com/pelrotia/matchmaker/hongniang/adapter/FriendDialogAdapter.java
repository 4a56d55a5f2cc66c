/*
 * Shows friends in a dialog list, one row per FriendListBean.InfosBean, using BaseQuickAdapter
 * from the BRVAH library. The library's convert hook passes each bound row to bindViewHolder. Each
 * bind loads the avatar, fills in the name and match declaration, builds a one-line age, height
 * and place summary, and picks a sex icon.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

public class FriendDialogAdapter extends BaseQuickAdapter<FriendListBean.InfosBean, BaseViewHolder> {
    public FriendDialogAdapter(ArrayList<FriendListBean.InfosBean> infosBeans) {
        super(R.layout.item_group_member_dialog_list, infosBeans);
    }

    protected void bindViewHolder(BaseViewHolder helper, FriendListBean.InfosBean item) {
        // The placeholder drawable shown while the avatar URL loads depends on sex: 1 gives the
        // nan drawable and any other value gives the nv drawable.
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.iv_avatar),
                ((item.getSex() == 1) ? R.drawable.avatar_default_all_nan :
                        R.drawable.avatar_default_all_nv));
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.getUserName());
        // Setting "" when there is no declaration stops a recycled row from keeping the previous
        // friend's text.
        if (StringUtils2.isNotEmpty(item.getMatchDeclaration())) {
            helper.setText(R.id.tv_user_xuanyan, item.getMatchDeclaration());
        } else {
            helper.setText(R.id.tv_user_xuanyan, "");
        }
        // Despite its name, ageSb holds only the place part: the area when
        // UserUtils.isSpecificLocation accepts it, then the distance. For age 25, height 170, an
        // accepted area "Hangzhou" and distance "3km", it becomes "Hangzhou·3km" and the row reads
        // "25岁·170cm·Hangzhou·3km". If the area is rejected, it becomes just "3km".
        StringBuilder ageSb = new StringBuilder();
        if (StringUtils2.isNotEmpty(item.getArea())) {
            if (UserUtils.isSpecificLocation(item.getArea())) {
                ageSb.append(item.getArea());
            }
        }
        if (StringUtils2.isNotEmpty(ageSb.toString())) {
            if (StringUtils2.isNotEmpty(item.getDistance())) {
                ageSb.append("·").append(item.getDistance());
            } else {
                ageSb.append(item.getDistance() == null ? "" : item.getDistance());
            }
        } else {
            if (StringUtils2.isNotEmpty(item.getDistance())) {
                ageSb.append(item.getDistance());
            }
        }
        // With neither area nor distance, the trailing separator is dropped, so the row reads
        // "25岁·170cm".
        if (StringUtils2.isNotEmpty(ageSb.toString())) {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s",
                    item.getAge(), item.getHeight(), ageSb));
        } else {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm",
                    item.getAge(), item.getHeight()));
        }
        //性别
        if (2 == item.getSex())
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        else
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendListBean.InfosBean infosBean) {
        bindViewHolder(baseViewHolder, infosBean);
    }
}
