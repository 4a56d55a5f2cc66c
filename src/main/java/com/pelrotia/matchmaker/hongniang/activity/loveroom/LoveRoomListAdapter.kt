/*
 * Fills each love room row with the other user's avatar, a shortened nickname and the reward
 * state. Taps are not handled here: the reward button and the row root are registered as
 * child-click views, so BaseQuickAdapter sends them to whatever item-child click listener the host
 * has set.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.LoveRoomListBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.util.StringUtils2

class LoveRoomListAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<LoveRoomListBean.LoveRoomItem, BaseViewHolder>(R.layout.love_room_list_item) {

    /**
     * 绑定恋爱房间列表项数据
     */
    protected fun bindItem(holder: BaseViewHolder, item: LoveRoomListBean.LoveRoomItem) {
        //头像
        ImageLoaderUtil.displayAvatar(activity, item.remoteUserAvatar, holder.getView<ImageView>(com.pelrotia.xinpei.R.id.iv_user_avatar), item.remoteSex)
        //昵称
        if (StringUtils2.isNotEmpty(item.remoteUserName)) {
            // Names longer than 7 characters are cut to their first 7 characters plus "...". A
            // 9-character name therefore shows as 10 characters, while a name of exactly 7
            // characters is shown in full.
            if (item.remoteUserName.length > 7) {
                holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.remoteUserName.substring(0, 7) + "...")
            } else {
                holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.remoteUserName)
            }

        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, "")
        }
        //是否可取钱
        if (item.canReceive) {
            //可取钱
            holder.getView<BoldTextView>(R.id.tv_take_rewards).isEnabled = true
            // When rewards can be collected, the button is enabled and shows the remaining points.
            // Otherwise it is disabled and shows the extra-earnings detail.
            holder.setText(R.id.tv_take_value, item.remain + "积分")
            holder.setText(R.id.tv_take_rewards, "可取钱")
        } else {
            //不可取钱
            holder.getView<BoldTextView>(R.id.tv_take_rewards).isEnabled = false
            holder.setText(R.id.tv_take_value, "额外"+item.noReceiveDetail+"收益")
            holder.setText(R.id.tv_take_rewards, "今日已领取")
        }
        //进行绑定点击事件
        holder.addOnClickListener(R.id.tv_take_rewards)
        // Both ids are registered on every bind, so the host tells taps apart by view id.
        holder.addOnClickListener(R.id.cl_root_view)
    }

    override fun convert(helper: BaseViewHolder, item: LoveRoomListBean.LoveRoomItem) {

        bindItem(helper, item)

    }
}
