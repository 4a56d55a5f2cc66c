/*
 * Binds room red packet rows: a caption built from the item's title, and a click target that opens
 * that room. bindItem rewrites the caption and replaces the click listener on every bind, so a
 * recycled row never keeps a previous item's room id. clickFrom is fixed at construction and
 * forwarded on each open.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomRedBagBean
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.util.StringUtils2

class RoomRedBagListAdapter (var activity: FragmentActivity?, var clickFrom:String) : BaseQuickAdapter<RoomRedBagBean.RoomRedBagItemBean, BaseViewHolder>(R.layout.item_room_redbag_list) {

    protected fun bindItem(holder: BaseViewHolder, bean: RoomRedBagBean.RoomRedBagItemBean) {
        if (StringUtils2.isNotEmpty(bean.title)){
            // A title longer than seven characters is cut to its first seven plus "...", so a
            // ten-character title shows only its first seven. The caption reads "appears in
            // <title> chat room".
            if ((bean.title?.length ?: 0) > 7) {
                holder.setText(com.pelrotia.xinpei.R.id.tv_room_name, "出现在${bean.title?.subSequence(0, 7)}...聊天室")
            } else {
                holder.setText(com.pelrotia.xinpei.R.id.tv_room_name, "出现在${bean.title}聊天室")
            }
        }else{
            holder.setText(com.pelrotia.xinpei.R.id.tv_room_name, "")
        }
        holder.getView<View>(R.id.rl_go_room).setOnClickListener(View.OnClickListener { v ->
            (activity)?.let {
                val roomId = bean.roomId
                RoomNavigator.openRoomWithClickFrom(it, roomId, "superLove", "liveRedPacket", "", clickFrom)
                return@OnClickListener
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: RoomRedBagBean.RoomRedBagItemBean) {
        bindItem(helper, item)
    }



}
