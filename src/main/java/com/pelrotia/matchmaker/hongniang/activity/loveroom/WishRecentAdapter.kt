/*
 * Binds each recent-wish record into a list row: it loads the gift image, shows the record's time,
 * and builds the sender and receiver line as HTML from the record's message. The time view is
 * cleared when the time is empty, so a reused row never shows the previous record's time.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.text.Html
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.baseroom.utils.text.TextFormatter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.WishRecentRecordItemBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.StringUtils2

class WishRecentAdapter(var activity: FragmentActivity?) : BaseQuickAdapter<WishRecentRecordItemBean, BaseViewHolder>(R.layout.item_wish_recent_list_layout) {

    override fun convert(helper: BaseViewHolder, item: WishRecentRecordItemBean) {
        ImageLoaderUtil.displayUrl(activity, item.giftImg, helper.getView<ImageView>(R.id.iv_gift_icon))
        //设置时间
        if (StringUtils2.isNotEmpty(item.time)) {
            helper.setText(R.id.tv_wish_time, item.time)
        } else {
            // The row holder is reused, so this must write an empty value; skipping it would leave
            // the last bound record's time on screen.
            helper.setText(R.id.tv_wish_time, "")
        }

        //设置送礼和被送礼人名字
        if (null != item.msg) {
            // The sender name comes first and the receiver name second, and TextFormatter.format
            // gets them in that order with the message text. Its result is parsed as HTML.
            val list = listOf<String?>(item.msg?.sendName, item.msg?.receiveName)
            helper.setText(R.id.tv_wish_user, Html.fromHtml(TextFormatter.format(list, item.msg?.text, "")))
        }
    }
}
