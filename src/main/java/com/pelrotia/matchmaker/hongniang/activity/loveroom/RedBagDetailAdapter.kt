/*
 * Binds each red packet sender row: the avatar, up to two medal images, the name, age, amount and
 * send time, then tints the sex/age badge. BaseQuickAdapter calls convert for every visible row,
 * and convert hands straight to bindItem. bindItem sets every field on each bind, so a recycled
 * row keeps nothing from its previous item. The activity is passed to ImageLoaderUtil as the
 * context for loading images.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomRedBagDetailBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RedBagDetailAdapter (var activity: FragmentActivity?) : BaseQuickAdapter<RoomRedBagDetailBean.RedBagSender, BaseViewHolder>(R.layout.item_redbag_detail_list) {

    /**
     * A single formatter is kept per adapter and reused for every row. The pattern gives month-day
     * and 24-hour time with no year, in the device locale.
     */
    private var dateFormat: DateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())


    protected fun bindItem(holder: BaseViewHolder, sender: RoomRedBagDetailBean.RedBagSender) {
        ImageLoaderUtil.displayAvatar(activity, sender.avatar, holder.getView<ImageView>(R.id.iv_avatar), sender.sex)
        if (ListUtil.isNotEmpty(sender.medals)) {
            // A single medal always fills the wealth slot, whatever its type, and the charm slot
            // gets the opposite visibility flag.
            if (sender.medals.size == 1) {
                ImageLoaderUtil.displayUrl(activity, sender.medals[0].url, holder.getView<ImageView>(R.id.iv_wealth))
                holder.setGone(R.id.iv_wealth, true)
                holder.setGone(R.id.iv_charm, false)
            } else {
                // With two or more medals, only the first two are used. A type 0 medal at index 0
                // is treated as the charm medal, so [type 0 A, B] shows B as wealth and A as
                // charm. Any other first type gives A as wealth and B as charm.
                if (sender.medals[0].type == 0) {
                    ImageLoaderUtil.displayUrl(activity, sender?.medals?.get(1)?.url, holder.getView<ImageView>(R.id.iv_wealth))
                    ImageLoaderUtil.displayUrl(activity, sender.medals[0].url, holder.getView<ImageView>(R.id.iv_charm))
                } else {
                    ImageLoaderUtil.displayUrl(activity, sender?.medals?.get(0)?.url, holder.getView<ImageView>(R.id.iv_wealth))
                    ImageLoaderUtil.displayUrl(activity, sender.medals[1].url, holder.getView<ImageView>(R.id.iv_charm))
                }
                holder.setGone(R.id.iv_wealth, true)
                holder.setGone(R.id.iv_charm, true)
            }
        } else {
            // With no medals, both slots get the false flag, which clears whatever a recycled row
            // had bound there.
            holder.setGone(R.id.iv_wealth, false)
            holder.setGone(R.id.iv_charm, false)
        }
        if (StringUtils2.isNotEmpty(sender.username)) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, sender?.username)
        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, "")
        }
        holder.setText(R.id.tv_age, sender.age)
        holder.setText(R.id.tv_heart_count, sender.amount)
        // The time is read as epoch milliseconds. Empty text, or a value that parses to zero or
        // below, leaves the label blank instead of formatting the epoch itself.
        if (StringUtils2.isNotEmpty(sender.time)) {
            if (NumberUtil.parseLong(sender.time) > 0) {
                holder.setText(com.pelrotia.xinpei.R.id.tv_time, dateFormat.format(Date(NumberUtil.parseLong(sender.time))))
            } else {
                holder.setText(com.pelrotia.xinpei.R.id.tv_time, "")
            }
        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_time, "")
        }

        // Only a sex value whose string form is "2" gets the pink badge and the women icon; every
        // other value falls to the blue men style.
        if (StringUtils2.isEqual("2", sender.sex.toString())) {
            holder.setBackgroundRes(R.id.ll_sexy_age, R.drawable.bg_7dp_fe377f)
            holder.setImageResource(R.id.iv_sexy, R.drawable.hn_room_sex_women)
        } else {
            holder.setBackgroundRes(R.id.ll_sexy_age, R.drawable.bg_7dp_5374ff)
            holder.setImageResource(R.id.iv_sexy, R.drawable.hn_room_sex_men)
        }
    }

    override fun convert(helper: BaseViewHolder, item: RoomRedBagDetailBean.RedBagSender) {
        bindItem(helper, item)
    }


}
