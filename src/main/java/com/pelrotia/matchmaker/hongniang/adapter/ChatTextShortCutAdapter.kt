/*
 * Shows quick-reply text entries in the chat screen. msgType is fixed at construction and picks
 * the action icon and its accessibility label for every row. Entries whose status is "0" get an
 * HTML suffix after their content and have the action icon hidden; all others show plain content
 * with the icon visible.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.text.Html
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Info
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * 聊天文字快捷回复列表适配
 */
class ChatTextShortCutAdapter(private val msgType: Int) :
    BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_chat_short_cut_text) {
    override fun convert(helper: BaseViewHolder, item: Info?) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder?, item: Info?) {
        if (item == null) {
            return
        }
        // Only status "0" counts as pending; any other value, including null, takes the plain-text
        // branch.
        if (StringUtils2.isEqual(item.status, "0")) {
            helper?.setText(
                com.pelrotia.xinpei.R.id.tv_content,
                Html.fromHtml("${item.content}<font color='#FE377F'>（审核中）</font>")
            )
            helper?.setGone(R.id.iv_send, false)
        } else {
            helper?.setText(com.pelrotia.xinpei.R.id.tv_content, item.content)
            helper?.setGone(R.id.iv_send, true)
        }

        // The click is registered whatever the status, and is reported through the adapter's child
        // click listener.
        helper?.addOnClickListener(R.id.iv_send)
        // msgType 1 gives the delete icon and label; every other value gives the send icon and
        // label.
        helper?.setImageResource(
            R.id.iv_send,
            if (msgType == 1) R.drawable.ic_chat_short_cut_send_delect else R.drawable.ic_chat_short_cut_send
        )
        helper?.getView<View>(R.id.iv_send)?.contentDescription = if (msgType == 1) "删除" else "发送"
    }
}
