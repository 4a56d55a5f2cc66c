/*
 * Binds each voice shortcut item to a row, showing its name, its duration and a play icon that is
 * an animated GIF while isPlay is 1. Taps on the voice area go to the listener set through
 * setClassOnItemClickListener, which gets the row position and whether the icon tag marked it as
 * playing. Taps on the send button are routed through the adapter's child click mechanism.
 * msgType, fixed at construction, picks the send icon for every row.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Info
import com.pelrotia.matchmaker.util.StringUtils2

class ChatVoiceShortCutAdapter(private val msgType: Int) : BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_chat_short_cut_voice) {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: Info?) {
        if (item == null) return
        // Status "0" shows the name with a coloured suffix built by Html.fromHtml and sets the
        // send button to GONE, while any other status shows the plain name and a visible button.
        if (StringUtils2.isEqual(item.status, "0")) {
            helper?.setText(com.pelrotia.xinpei.R.id.tv_content, Html.fromHtml("${item.name}<font color='#FE377F'>（审核中）</font>"))
            helper?.setGone(R.id.iv_send, false)
        } else {
            helper?.setText(com.pelrotia.xinpei.R.id.tv_content, item.name)
            helper?.setGone(R.id.iv_send, true)
        }

        helper?.setText(com.pelrotia.xinpei.R.id.tv_time, "${item.duration}”")

        helper?.addOnClickListener(R.id.iv_send)
        val llVoice = helper?.getView<View>(R.id.ll_voice) as LinearLayout
        val ivVoicePlay = helper.getView<View>(R.id.iv_voice_play) as ImageView
        llVoice.setOnClickListener {
            //播放声音
            mOnItemClickListener?.onVoicePlayClick(helper.adapterPosition, StringUtils2.isEqual(ivVoicePlay.tag.toString(), "1"))

        }
        if (item.isPlay == 1) {
            // Glide is not started for a null, destroyed or finishing Activity context; returning
            // here also skips the tag and send icon for this row.
            if (mContext == null) return
            if (mContext is Activity && (mContext as Activity).isDestroyed) return
            if (mContext is Activity && (mContext as Activity).isFinishing) return
            Glide.with(mContext).asGif().load(R.drawable.ic_chat_short_cut_voice_playing).into(ivVoicePlay)
            ivVoicePlay.tag = "1"
        } else {
            ivVoicePlay.tag = "0"
            ivVoicePlay.setImageResource(R.drawable.ic_chat_short_cut_voice_play)
        }

        // msgType 1 selects the alternate send drawable, and any other value selects the default
        // one.
        helper.setImageResource(R.id.iv_send, if (msgType == 1) R.drawable.ic_chat_short_cut_send_delect else R.drawable.ic_chat_short_cut_send)
    }

    fun setClassOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onVoicePlayClick(position: Int, isPlay: Boolean)
    }
}
