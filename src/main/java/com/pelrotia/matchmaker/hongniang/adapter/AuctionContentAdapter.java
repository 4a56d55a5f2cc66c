/*
 * Shows a list of text tags, drawing the one equal to selectedTag in pink on the select background
 * and the rest in the default style. Tag taps reach the host through the adapter's child click
 * listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;

import java.util.List;

public class AuctionContentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public AuctionContentAdapter(@Nullable List<String> data) {
        super(R.layout.auction_content_item_layout, data);
    }

    protected void convertItem(BaseViewHolder helper, String item) {
        // TextUtils.equals treats two nulls as equal, so a null tag is highlighted while
        // selectedTag is also null.
        if (TextUtils.equals(selectedTag,item)){
            helper.setTextColor(R.id.tv_tag_name, Color.parseColor("#FE377F"));
            helper.setBackgroundRes(R.id.tv_tag_name,R.drawable.bg_set_auction_item_select);
        }else {
            helper.setTextColor(R.id.tv_tag_name,Color.parseColor("#34384C"));
            helper.setBackgroundRes(R.id.tv_tag_name,R.drawable.bg_set_auction_item_default);
        }
        helper.setText(R.id.tv_tag_name, item);
        helper.addOnClickListener(R.id.tv_tag_name);
    }
    private String selectedTag;
    /**
     * Only rows bound after this call get the new highlight. Rows already on screen keep their
     * style until the adapter is notified.
     */
    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertItem(helper, item);
    }
}
