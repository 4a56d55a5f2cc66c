/*
 * Shows one page of up to eight gifts in a grid and binds each cell's name, price, image, coloured
 * label and expiry text, keeping at most one gift selected. The constructor copies this page's
 * slice of the full gift list into the adapter's data, and convert hands each row to bindGiftItem.
 * A click on a gift that has a pid or bid clears the other selections in this page, marks the
 * gift, refreshes the changed rows and reports the gift to the listener registered through
 * setOnGiftClickListener.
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

import org.json.JSONException;
import org.json.JSONObject;

public class GridViewAdapter extends BaseQuickAdapter {
    /**
     * Page width used to slice the list; the constructor reads it, so changing it changes which
     * gifts each page gets.
     */
    private int pageSize = 8;
    private Context context;

    public GridViewAdapter(Context context, List<GiftItemBean> mGifts, int page) {
        super(R.layout.item_gift_gridview);
        // Takes a full page when gifts remain beyond this page, otherwise the tail. With 20 gifts,
        // page 1 gets indices 8 to 15 and page 2 gets 16 to 19; page times eight must not exceed
        // the list size, or subList throws.
        if (mGifts.size() > (page + 1) * pageSize) {
            addData(mGifts.subList(page * pageSize, page * pageSize + pageSize));
        } else {
            addData(mGifts.subList(page * pageSize, mGifts.size()));
        }
        this.context = context;
    }


    public void clearSelection() {
        // Only rows that were selected are refreshed, so unchanged cells are not rebound.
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

    protected void bindGiftItem(BaseViewHolder holder, final GiftItemBean item) {
        //设置礼物是否被选中
        holder.itemView.setBackgroundResource(item.isSelected() ? R.drawable.bg_shape_8dp_fe377f_stroke_1dp_fe377f : 0);
        // Concatenating with "" turns a null name into the text "null" instead of failing.
        holder.setText(R.id.tv_item_gift_name, item.name + "");
        // A missing or empty price leaves the text blank instead of showing the suffix alone.
        if (StringUtils2.isNotEmpty(item.price)) {
            holder.setText(R.id.tv_item_gift_gold_number, item.price + "爱心");
        } else {
            holder.setText(R.id.tv_item_gift_gold_number, "");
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
                    // color is read as comma-separated red, green and blue decimals, so
                    // "255,64,129" gives Color.rgb(255, 64, 129); a null color, fewer than three
                    // parts or a non-numeric part (a space included) is caught, and the label
                    // keeps its text without a new background.
                    String[] split = color.split(",");

                    int textColor = Color.rgb(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    holder.getView(R.id.tv_lable).setBackgroundColor(textColor);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                holder.setVisible(R.id.tv_lable, false);
            }
        } else {
            holder.setVisible(R.id.tv_lable, false);
        }

        // Expiry text comes from expire first, then from an "expire" key inside extra; every other
        // case hides the description.
        if (StringUtils2.isNotEmpty(item.expire)) {
            holder.setText(R.id.tv_gift_desc, item.expire);
            holder.setVisible(R.id.tv_gift_desc, true);
        } else if (!StringUtils2.isNotEmpty(item.extra)) {
            holder.setVisible(R.id.tv_gift_desc, false);
        } else {
            // isJsonLike also accepts text in square brackets, but JSONObject rejects an array, so
            // such extra ends in the catch and hides the description.
            if (isJsonLike(item.extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(item.extra);
                    String data = jsonObject.optString("expire");
                    if (StringUtils2.isNotEmpty(data)) {
                        holder.setText(R.id.tv_gift_desc, data);
                        holder.setVisible(R.id.tv_gift_desc, true);
                        // Storing the parsed value in expire makes later bindings of this gift
                        // take the first branch and skip parsing.
                        item.expire = data;
                    } else {
                        holder.setVisible(R.id.tv_gift_desc, false);

                    }
                } catch (JSONException e) {
                    holder.setVisible(R.id.tv_gift_desc, false);
                    e.printStackTrace();
                }

            } else {
                holder.setVisible(R.id.tv_gift_desc, false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gifts with neither pid nor bid cannot be selected and never reach the listener.
                if (StringUtils2.isEmpty(item.pid) && StringUtils2.isEmpty(item.bid)) {
                    return;
                }
                // Deselects within this adapter only; adapters for other pages keep their
                // selection until clearSelection is called on them.
                for (int j = 0; j < getData().size(); j++) {
                    if (((GiftItemBean) getData().get(j)).isSelected) {
                        ((GiftItemBean) getData().get(j)).setSelected(false);
                        notifyItemChanged(j);
                    }

                }
                item.setSelected(true);
                // Rebinds the clicked cell by its adapter position so it picks up the selected
                // background.
                notifyItemChanged(holder.getAdapterPosition());

                // listener is called without a null check, so it must be registered before any
                // click can happen.
                listener.onGiftClick(item);
            }
        });
    }

    /**
     * Shape check done before parsing: trims, then requires matching outer braces or brackets, so
     * " {\"a\":1} " gives true, "{\"a\":1" gives false, and null or empty text gives false.
     */
    public boolean isJsonLike(String text) {
        if (StringUtils2.isNotEmpty(text)) {
            text = text.trim();
            if (text.startsWith("{")) {
                if (text.endsWith("}")) {
                    return true;
                }
            }
            return text.startsWith("[") && text.endsWith("]");
        } else {
            return false;
        }
    }

    private GridGiftClickListener listener;

    public void setOnGiftClickListener(GridGiftClickListener listener) {
        this.listener = listener;
    }

    public interface GridGiftClickListener {

        void onGiftClick(GiftItemBean item);
    }
}
