/*
 * Shows chat shortcuts in one of two layouts, picked by each Info item's type. Type 0 gives a text
 * row with the content, and type 2 gives a voice row with a name and a duration.
 * BaseMultiItemQuickAdapter inflates the layout for the item type, and convertItem fills it using
 * the same type.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Info;

import java.util.List;

public class ChatShortCutAdapter extends BaseMultiItemQuickAdapter<Info, BaseViewHolder> {

    public ChatShortCutAdapter(List<Info> data) {
        super(data);
        // 0: text shortcut, 2: voice shortcut
        addItemType(0, R.layout.matchmaker_item_shortcut_content);
        addItemType(2, R.layout.matchmaker_item_shortcut_voice);
    }

    protected void convertItem(BaseViewHolder helper, Info item) {
        // Types other than 0 and 2 fill no views here.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.chat_item_shortcut, item.getContent());
                break;
            case 2:
                helper.setText(com.pelrotia.xinpei.R.id.tv_content, item.getName());
                // The duration is followed by the ” mark, so a duration of 12 shows as 12”.
                helper.setText(com.pelrotia.xinpei.R.id.tv_time, item.getDuration() + "”");
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Info item) {
        convertItem(helper, item);
    }
}
