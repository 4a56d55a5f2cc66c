/*
 * Shows one page of up to eight backpack gifts in a grid, binding name, image, coloured label and,
 * for gifts with is_package equal to 1, a package label and a remaining count. The constructor
 * slices the page out of the full list, convert sends each row to bindGiftItem, and a click on a
 * gift that has a pid or bid makes it the single selected gift in this page and passes it to the
 * listener registered through setOnGiftClickListener.
 */
package com.pelrotia.matchmaker.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftItemBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

/**
 * 背包 gridview Adapter
 */
public class GridViewPackSackAdapter extends BaseQuickAdapter {
    private int pageSize = 8;
    private Context context;

    /**
     * With 10 gifts, page 0 takes indices 0 to 7 and page 1 takes 8 and 9; a page starting beyond
     * the list size makes subList throw.
     */
    public GridViewPackSackAdapter(Context context, List<GiftItemBean> mGifts, int page) {
        super(R.layout.item_gift_gridview_packsack);
        if (mGifts.size() > (page + 1) * pageSize) {
            addData(mGifts.subList(page * pageSize, page * pageSize + pageSize));
        } else {
            addData(mGifts.subList(page * pageSize, mGifts.size()));
        }
        this.context = context;
    }


    /**
     * Clears the selection in this page, refreshing only the rows that were selected.
     */
    public void clearSelection() {
        for (int j = 0; j < getData().size(); j++) {
            if (((GiftItemBean) getData().get(j)).isSelected) {
                ((GiftItemBean) getData().get(j)).setSelected(false);
                notifyItemChanged(j);
            }

        }

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object object) {
        bindGiftItem(baseViewHolder, (GiftItemBean) object);
    }

    /**
     * 绑定礼物item
     */
    protected void bindGiftItem(BaseViewHolder holder, final GiftItemBean item) {
        //设置礼物是否被选中
        holder.itemView.setBackgroundResource(item.isSelected() ? R.drawable.bg_shape_8dp_fe377f_stroke_1dp_fe377f : 0);
        holder.setText(R.id.tv_item_gift_name, item.name + "");
        // The amount field shows packageItem.label only when is_package is 1 and packageItem is
        // present; every other gift hides it.
        if (item.is_package != 1) {
            holder.setVisible(R.id.tv_item_gift_gold_number, false);
        } else if (item.packageItem != null) {
            holder.setVisible(R.id.tv_item_gift_gold_number, true);
            holder.setText(R.id.tv_item_gift_gold_number, item.packageItem.label);
        } else {
            holder.setVisible(R.id.tv_item_gift_gold_number, false);
        }

        ImageLoaderUtil.displayUrlFromContext(context, item.img, (ImageView) holder.getView(R.id.iv_item_gift));
        final GiftItemBean.Label label = item.label;
        if (label != null) {
            String text = label.text;
            String color = label.color;
            if (text != null) {
                holder.setText(R.id.tv_lable, text);
                holder.setVisible(R.id.tv_lable, true);
                try {
                    // The label background parses color as "r,g,b" decimals, so "0,128,255" gives
                    // Color.rgb(0, 128, 255); a null, short or non-numeric value is caught and
                    // only logged, leaving the background as it was.
                    String[] split = color.split(",");
                    int textColor = Color.rgb(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));

                    holder.getView(R.id.tv_lable).setBackgroundColor(textColor);


                } catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else {
                holder.setVisible(R.id.tv_lable, false);
            }
        } else {
            holder.setVisible(R.id.tv_lable, false);
        }

        //判断是否是背包礼物
        if (item.is_package != 1) {
            // The remaining count appears only for gifts with is_package 1 that carry a
            // packageItem.
            holder.setVisible(R.id.tv_number, false);
        } else if (item.packageItem == null) {
            holder.setVisible(R.id.tv_number, false);
        } else {
            int nowNumber = item.packageItem.remain;
            if (nowNumber > 0) {
                // Counts above 99 are capped in the text: remain 150 shows "99+" and remain 7
                // shows "7"; zero or a negative count hides the badge.
                holder.setText(R.id.tv_number, nowNumber > 99 ? "99+" : ("" + item.packageItem.remain));
                holder.setVisible(R.id.tv_number, true);
            } else {
                holder.setVisible(R.id.tv_number, false);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gifts with neither pid nor bid are ignored, and the current selection stays as
                // it is.
                if (StringUtils2.isEmpty(item.pid) && StringUtils2.isEmpty(item.bid)) {
                    return;
                }
                // Clearing every selected row first keeps at most one gift selected in this page.
                for (int j = 0; j < getData().size(); j++) {
                    if (((GiftItemBean) getData().get(j)).isSelected) {
                        ((GiftItemBean) getData().get(j)).setSelected(false);
                        notifyItemChanged(j);
                    }

                }
                item.setSelected(true);
                notifyItemChanged(holder.getAdapterPosition());

                // listener is called without a null check, so it must be registered before a click
                // can happen.
                listener.onGiftClick(item);
            }
        });
    }

    /**
     * Receives the clicked gift after the selection has been updated.
     */
    private PackSackGiftClickListener listener;

    public void setOnGiftClickListener(PackSackGiftClickListener listener) {
        this.listener = listener;
    }

    public interface PackSackGiftClickListener {

        void onGiftClick(GiftItemBean item);
    }
}
