/*
 * Shows recharge products in a RecyclerView and keeps one selected row in a shared Selector.
 * setRechargeList copies the products, picks the row flagged as default (or row 0), reports that
 * pick to the ProductClickListener and redraws. Binding gives each row a selected or unselected
 * background; a tap moves the selection, redraws every row and reports the tapped product. The
 * listener must be set before setRechargeList, or the initial pick is not reported.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.PayConfigBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class RechargeNewAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Public and mutable; rows are bound by adapter position, so any outside change must be
     * followed by a notify call.
     */
    public ArrayList<PayConfigBean.RechargeListDTO> items = new ArrayList<>();
    /**
     * getSelector returns this same object, so callers that read selectedIndex see later taps and
     * list updates.
     */
    private final Selector selector = new Selector();
    private ProductClickListener listener;

    public RechargeNewAdapter(Context context) {
        this.context = context;
    }

    public Selector getSelector() {
        return selector;
    }

    public static class Selector {
        /**
         * Starts at 0 and is set only by setRechargeList and row taps, with no range check.
         */
        public int selectedIndex;
    }

    public static class RechargeNewViewHolder extends RecyclerView.ViewHolder {
        private final TextView coinText;
        private final TextView priceText;
        private final TextView songText;
        private final ImageView discountIcon;
        private final TextView discountText;

        public RechargeNewViewHolder(@NonNull View itemView) {
            super(itemView);
            coinText = itemView.findViewById(R.id.need_rech_item1_aixin);
            priceText = itemView.findViewById(R.id.need_rech_item1_price);
            songText = itemView.findViewById(R.id.need_rech_item1_song);
            discountIcon = itemView.findViewById(R.id.iv_discount);
            discountText = itemView.findViewById(R.id.tv_discount);
        }
    }

    @NonNull
    public RechargeNewViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_new_dialog_item, parent, false);
        return new RechargeNewViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindRechargeItem(@NonNull RechargeNewViewHolder holder, int position) {
        // Reads by getAdapterPosition instead of the position argument; the two agree while no
        // adapter update is pending.
        PayConfigBean.RechargeListDTO item = items.get(holder.getAdapterPosition());
        if (holder.getAdapterPosition() == selector.selectedIndex) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.pay_dialog_selector));
        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.pay_dialog_unselector));
        }
        // The extra text row is hidden when the text is empty, so a recycled view does not show a
        // stale value.
        if (StringUtils2.isNotEmpty(item.getExtText())) {
            holder.songText.setVisibility(View.VISIBLE);
            holder.songText.setText(item.getExtText());
        } else {
            holder.songText.setVisibility(View.GONE);
        }
        // Coin count followed by a fixed label, e.g. a coin of 60 shows as "60爱心".
        holder.coinText.setText(item.getCoin() + "爱心");
        holder.priceText.setText("￥" + item.getPrice());

        // The discount badge needs both a background URL and a label, but its text repeats the
        // price rather than the label.
        if (StringUtils2.isNotEmpty(item.getBgUrl()) && StringUtils2.isNotEmpty(item.getLabel())) {
            ImageLoaderUtil.displayUrlFromContext(context, item.getBgUrl(), holder.discountIcon);
            holder.discountText.setText("￥" + item.getPrice());
            holder.discountIcon.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountIcon.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, and the full redraw removes the highlight from
                // the previously selected row. The product id comes from the item captured when
                // this row was bound.
                selector.selectedIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (null == listener) return;
                listener.onProductClick(item.getProductId(), holder.getAdapterPosition());
            }
        });
    }

    public void setRechargeList(List<PayConfigBean.RechargeListDTO> list) {
        // A list that ListUtil treats as empty is ignored, so the previous items and selection
        // stay.
        if (ListUtil.isEmpty(list)) return;

        items.clear();
        items.addAll(list);
        //选中默认产品
        boolean findDefault = false;
        // The loop does not stop at the first match. With defaults at rows 1 and 3, the listener
        // is called for 1 and then 3, and selectedIndex ends at 3.
        for (int i = 0; i < items.size(); i++) {
            PayConfigBean.RechargeListDTO item = items.get(i);
            if (item.getIsDefault() == 1) {
                selector.selectedIndex = i;
                findDefault = true;
                // continue skips only the listener call; the scan for further defaults still runs.
                if (null == listener) continue;
                listener.onProductClick(item.getProductId(), i);
            }
        }

        // No row is flagged as default, so the first product is selected and reported.
        if (!findDefault) {
            selector.selectedIndex = 0;
            if (null != listener) {
                listener.onProductClick(list.get(0).getProductId(), 0);
            }
        }


        // Redraws after the selection is settled, so the chosen row gets the selected background.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setProductClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which always builds a
        // RechargeNewViewHolder.
        bindRechargeItem((RechargeNewViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Receives the product id and the row index, both for taps and for the default pick made in
     * setRechargeList.
     */
    public interface ProductClickListener {
        void onProductClick(String productId, int index);
    }
}
