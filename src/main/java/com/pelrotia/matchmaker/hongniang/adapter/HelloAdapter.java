/*
 * Shows a grid of greeting avatars from GreetReCommendResponse.InfosBean in item_layout_say_hello.
 * convert casts each item and passes it to bindItem, which loads only the icon.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GreetReCommendResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import java.util.List;

/**
 * 打招呼
 */
public class HelloAdapter extends BaseQuickAdapter {
    /**
     * Images are loaded against this fragment instead of a Context, so loading follows the
     * dialog's lifecycle.
     */
    private DialogFragment dialogFragment;

    public HelloAdapter(List<GreetReCommendResponse.InfosBean> saidHolloInfosArrayList, DialogFragment dialogFragment) {
        super(R.layout.item_layout_say_hello, saidHolloInfosArrayList);
        this.dialogFragment = dialogFragment;
    }

    protected void bindItem(BaseViewHolder holder, GreetReCommendResponse.InfosBean bean) {
        // Every item uses the female placeholder, whatever the user's sex.
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(dialogFragment, bean.getIcon(), (ImageView) holder.getView(R.id.rl_item_say_hello), R.drawable.avatar_default_all_nv);

    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (GreetReCommendResponse.InfosBean) item);
    }
}
