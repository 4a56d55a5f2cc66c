/*
 * Fills one row per group with its icon, name, description, men and women counts, and the
 * matchmaker's name with a title prefix. convert casts each item to GroupReponse and passes it to
 * bindGroup.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GroupReponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter {
    public GroupAdapter(List datas) {
        super(R.layout.item_group, datas);
    }

    protected void bindGroup(BaseViewHolder helper, GroupReponse group) {
        // Only iconStatus 1 uses the group's own iconUrl. Any other status passes an empty URL, so
        // the group's icon is never requested.
        String url = 1 != group.iconStatus ? "" : group.iconUrl;
        ImageLoaderUtil.displayUrlWithRequestOptions(url,
                3, (ImageView) helper.getView(R.id.iv_avatar),
                true, R.drawable.group_avatar_defalut);
        // Concatenating with "" always yields a String, so a null groupName or desc is shown as
        // the text "null".
        helper.setText(R.id.tv_group_name, "" + group.groupName);
        helper.setText(R.id.tv_group_detail, "" + group.desc);
        helper.setText(R.id.tv_number_man, String.format("男士%s人", group.maleNum));
        helper.setText(R.id.tv_number_women, String.format("女士%s人", group.femaleNum));
        TextView tvName = helper.getView(R.id.tv_hongniang_name);
        String tvStr = group.name;
        // name must not be null here. Names over 5 characters are cut, so "abcdefg" becomes
        // "abcde...".
        if (tvStr.length() > 5) {
            tvStr = tvStr.substring(0, 5) + "...";
        }
        // The type field alone chooses which of the two title prefixes goes before the name.
        if ("月老".equals(group.type)) {
            tvName.setText("月老:" + tvStr);
        } else {
            tvName.setText("红娘:" + tvStr);
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindGroup(baseViewHolder, (GroupReponse) o);
    }
}
