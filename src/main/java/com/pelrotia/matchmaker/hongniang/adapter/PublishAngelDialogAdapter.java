/*
 * Binds one row of a dialog list, with the row's own avatar and name, the other party's avatar and
 * name, and a rank number. The rank is colored by its value, and a summary line gives the angel
 * level and, when the constructor flag is set, the points earned.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.PublishAngelListBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import java.util.ArrayList;

public class PublishAngelDialogAdapter extends BaseQuickAdapter<PublishAngelListBean.InfosBean, BaseViewHolder> {


    private boolean showPoints;

    public PublishAngelDialogAdapter(ArrayList<PublishAngelListBean.InfosBean> data, boolean showPointsContent) {
        super(R.layout.item_angel_member_dialog_list, data);
        this.showPoints = showPointsContent;
    }

    protected void bindAngel(BaseViewHolder helper, PublishAngelListBean.InfosBean bean) {

        // Each avatar uses its own sex field for the placeholder. Only the string "1" selects the
        // "nan" image, and any other value, null included, selects "nv".
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, bean.getAvatar(), (ImageView) helper.getView(R.id.iv_onmic_avatar), "1".equals(bean.getSex()) ? R.drawable.avatar_default_all_nan : R.drawable.avatar_default_all_nv);

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, bean.getToAvatar(), (ImageView) helper.getView(R.id.iv_angel_avatar), "1".equals(bean.getToSex()) ? R.drawable.avatar_default_all_nan : R.drawable.avatar_default_all_nv);

        helper.setText(R.id.tv_onmic_name, bean.getName());
        helper.setText(R.id.tv_angel_name, bean.getToName());

        TextView tv_order = helper.getView(R.id.tv_order);
        // Ranks 1, 2 and 3 each get their own color, and every other rank, including 0 or negative
        // values, gets the same grey.
        if (bean.getOrder() == 1) {
            tv_order.setTextColor(Color.parseColor("#ffd234"));
        } else if (bean.getOrder() == 2) {
            tv_order.setTextColor(Color.parseColor("#cccccc"));
        } else if (bean.getOrder() == 3) {
            tv_order.setTextColor(Color.parseColor("#ffa35a"));
        } else {
            tv_order.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // Prepending "" turns the int into text. Passing the int itself to setText would be read
        // as a string resource id.
        helper.setText(R.id.tv_order, "" + bean.getOrder());

        // An angel level of "0" means no angel. Otherwise the text is built from the level text
        // and, with points on, the point value: level text "A" and 20 points give "A天使，+20分".
        if ("0".equals(bean.getAngelLv())) {
            if (showPoints) {
                helper.setText(R.id.tv_ext_content, "无天使，无积分");
            } else {
                helper.setText(R.id.tv_ext_content, "无天使");
            }
        } else {
            if (showPoints) {
                helper.setText(R.id.tv_ext_content, bean.getAngelLvText() + "天使，+" + bean.getPoint() + "分");
            } else {
                helper.setText(R.id.tv_ext_content, bean.getAngelLvText() + "天使");
            }
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, PublishAngelListBean.InfosBean item) {
        bindAngel(helper, item);
    }

}
