/*
 * Shows each gift in the chat gift list with its icon, its name and its price followed by a fixed
 * unit text. isEnable drives two views at once: an enabled gift gets an enabled title and a hidden
 * selection marker, while a disabled gift gets a disabled title and a visible marker.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.AuctionConfig
import com.pelrotia.matchmaker.image.ImageLoaderUtil

class CpddGiftAdatper(data: ArrayList<AuctionConfig.Gift>) : BaseQuickAdapter<AuctionConfig.Gift, BaseViewHolder>(R.layout.item_cpdd_chat_gift, data) {

    override fun convert(helper: BaseViewHolder, item: AuctionConfig.Gift) {
        val tvTitle = helper.getView<TextView>(com.pelrotia.xinpei.R.id.tv_content)
        val ivGift = helper.getView<ImageView>(R.id.iv_item_gift)
        val tvName = helper.getView<TextView>(R.id.tv_gift_name)
        val tvGiftMoney = helper.getView<TextView>(R.id.tv_gift_money)
        tvTitle.isEnabled = item.isEnable
        ImageLoaderUtil.displayUrlFromContext(mContext, item.icon, ivGift)
        helper.getView<View>(R.id.tv_item_select).visibility = if (item.isEnable) View.GONE else View.VISIBLE
        tvName.text = item.name
        // A price of 10 is displayed as "10" followed by the unit text.
        tvGiftMoney.text = "${item.price}爱心"
    }
}
