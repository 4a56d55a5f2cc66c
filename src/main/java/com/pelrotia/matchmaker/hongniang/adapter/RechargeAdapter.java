/*
 * Binds recharge-package Items into one row layout for BaseQuickAdapter, which calls convert for
 * each item; convert casts to Item, so the list must hold only Item objects. Each row shows the
 * coin amount and price, plus an optional struck-through original price, name tag, discount badge
 * and bonus-coin line. The row background reflects whether the item is selected.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Item;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter {
    public RechargeAdapter(List data) {
        super(R.layout.item_layout_recharger, data);
    }

    protected void bindRechargeItem(BaseViewHolder helper, Item item) {
        TextView price_discount = (TextView) helper.getView(R.id.tv_recharge_gold_number);
        TextView tv_price_discount = (TextView) helper.getView(R.id.tv_price_discount);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        tv_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View pay_rl = helper.getView(R.id.rl_item_recharge);
        if (item.getSelect()) {
            pay_rl.setBackgroundResource(R.drawable.select_bg_item_recharge_select);
        } else {
            pay_rl.setBackgroundResource(R.drawable.select_bg_item_recharge_unselect);
        }
        price_discount.setText(item.getCoin() + "爱心");
        TextView tv_recharge_item_price = (TextView) helper.getView(R.id.tv_recharge_item_price);
        // In this adapter library, setGone(id, true) makes the view visible and false removes it
        // from layout, while setVisible(id, false) hides the view but keeps its space.
        if (StringUtils2.isNotEmpty(item.getName())) {
            helper.setText(R.id.tv_recharge_item_more_heart, item.getName());
            helper.setGone(R.id.tv_recharge_item_more_heart, true);
        } else {
            helper.setGone(R.id.tv_recharge_item_more_heart, false);
        }
        tv_recharge_item_price.setText("¥ " + item.getPrice());
        if (StringUtils2.isNotEmpty(item.getOriginalPrice())) {
            helper.setText(R.id.tv_price_discount, "¥ " + item.getOriginalPrice());
            helper.setVisible(R.id.tv_price_discount, true);
        } else {
            helper.setVisible(R.id.tv_price_discount, false);
        }
        // The badge needs both a label and a background image URL; if either is empty, both the
        // text and the image are hidden.
        if (!StringUtils2.isNotEmpty(item.getLabel()) || !StringUtils2.isNotEmpty(item.getBgUrl())) {
            helper.setVisible(R.id.tv_discount, false);
            helper.setVisible(R.id.iv_discount, false);
        } else {
            helper.setText(R.id.tv_discount, item.getLabel());
            ImageLoaderUtil.displayUrlFromContext(mContext, item.getBgUrl(), (ImageView) helper.getView(R.id.iv_discount));
            helper.setVisible(R.id.tv_discount, true);
            helper.setVisible(R.id.iv_discount, true);
        }
        // When not empty, bonusCoin must be an integer string or Integer.parseInt throws; for
        // example "50" shows "+50爱心", while "0" or "-5" hides the line.
        if (!StringUtils2.isNotEmpty(item.getBonusCoin())) {
            helper.setVisible(R.id.tv_recharge_gold_sub, false);
        } else {
            if (Integer.parseInt(item.getBonusCoin()) > 0) {
                helper.setText(R.id.tv_recharge_gold_sub, "+" + item.getBonusCoin() + "爱心");
                helper.setVisible(R.id.tv_recharge_gold_sub, true);
            } else {
                helper.setVisible(R.id.tv_recharge_gold_sub, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRechargeItem(helper, (Item) item);
    }
}
