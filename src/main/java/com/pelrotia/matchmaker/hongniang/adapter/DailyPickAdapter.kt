/*
 * Shows daily-pick entries in a RecyclerView. Each entry is either a full-width image or a member
 * card with an avatar, a name, an age and province line, a label message, an award icon and a
 * greeting button. updateData replaces the list and the goldMember flag together, then redraws
 * everything. onBindViewHolder fills a recycled DailyViewHolder for one position and wires its
 * button to onSayHiClick. That handler drops fast repeat taps and blocks non-gold users with a
 * toast and a logged event. Otherwise it forwards the tap to itemButtonClick.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.DailyItemBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil

class DailyPickAdapter(var context: Context): RecyclerView.Adapter<DailyPickAdapter.DailyViewHolder>(){

    /**
     * updateData clears and refills this list in place, so it stays the same object; getItemCount
     * counts a null list as zero items.
     */
    var dataList: ArrayList<DailyItemBean>? = ArrayList()

    /**
     * Decides both the button background drawn at bind time and whether a tap reaches
     * itemButtonClick.
     */
    var goldMember: Boolean = false

    /**
     * Receives the position, whether chatNow equals 1, goldMember and the member uid; while null,
     * taps that pass every check do nothing.
     */
    var itemButtonClick: ((Int, Boolean, Boolean, String)->Unit)? =null


    private fun onSayHiClick(p: DailyPickAdapter, bean: DailyItemBean?, i: Int, view: View) {
        // Returns early on a tap that SingleClickUtil reports as a fast repeat.
        if (SingleClickUtil.isFastClickAndRefresh()) {
            return
        }
        if (!goldMember){
            ToastUtil.show("\u7ea2\u4eba\u7b49\u7ea7\u8fbe\u5230\u9ec4\u91d1\u624d\u80fd\u4f7f\u7528\u6bcf\u65e5\u63a8\u8350")
            LogEventUtils.logEventSimple("c_sayhellolock")
            return
        }
        // A missing uid stops here because the callback takes a non-null String uid.
        if(bean?.member!!.uid==null){
            return
        }
        p.itemButtonClick?.invoke(i, bean?.member?.chatNow == 1, goldMember, bean?.member?.uid!!)
    }

    class DailyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var view: View = itemView
        var avatar: CircleImageView? =null
        var name: TextView? = null
        var location: TextView? = null
        var message: TextView? = null
        var sayHiButton: Button? = null
        var greatIcon: ImageView? = null
        var root: RelativeLayout? = null
        var image: ImageView? = null
        var onlineView: View? = null

        /**
         * Views are looked up once per holder, so each later bind reuses the stored references.
         */
        init {
            bindViews()
        }

        private fun bindViews() {
            avatar = view.findViewById(R.id.daily_pick_item_avater)
            name = view.findViewById(R.id.daily_pick_item_name)
            location = view.findViewById(R.id.daily_pick_item_loca)
            message = view.findViewById(R.id.daily_pick_item_msg)
            greatIcon = view.findViewById(R.id.daily_pick_item_great)
            sayHiButton = view.findViewById(R.id.daily_pick_item_sayhi)
            root = view.findViewById(R.id.daily_pick_item_root)
            image = view.findViewById(R.id.daily_pick_item_image)
            onlineView = view.findViewById(R.id.daily_pick_item_avater_online)
        }

    }

    override fun getItemCount(): Int {
        return dataList?.size?:0
    }

    fun updateData(data: List<DailyItemBean>, goldMember: Boolean){
        this.goldMember = goldMember
        dataList?.clear()
        dataList?.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemButtonClick(itemButtonClick: (Int, Boolean, Boolean, String)->Unit){
        this.itemButtonClick = itemButtonClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.evety_day_pick_item,parent,false)
        return DailyViewHolder(view)
    }

    /**
     * Both branches set the visibility of root and image, so a recycled holder never keeps the
     * layout of its previous entry.
     */
    override fun onBindViewHolder(holder: DailyViewHolder, index: Int) {
        val dailyViewHolder = holder

        val bean = dataList?.get(index)
        val member = bean?.member

        // For example, isImage true hides root, shows image and loads imageUrl through Glide,
        // leaving the card fields as the holder last had them.
        if ((bean?.isImage==true)){
            dailyViewHolder.root?.visibility = View.GONE
            dailyViewHolder.image?.visibility = View.VISIBLE
            Glide.with(context).load(bean?.imageUrl).into(dailyViewHolder.image!!)
        }else {
            dailyViewHolder.image?.visibility = View.GONE
            dailyViewHolder.root?.visibility = View.VISIBLE
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context,
                    member?.avatar, dailyViewHolder.avatar!!,
                    R.drawable.avatar_default_all_nan)
            dailyViewHolder.name?.text = member?.userName
            // The line joins age, a fixed suffix, a separator and provinceName.
            dailyViewHolder.location?.text = "${member?.age}\u5C81 | ${member?.provinceName}"
            dailyViewHolder.message?.text = member?.labelMessage
            if (member!!.isAward){
                dailyViewHolder.greatIcon?.visibility = View.VISIBLE
            }else {
                dailyViewHolder.greatIcon?.visibility = View.GONE
            }
        }

        // 按钮状态
        if (member?.chatNow == 1) {//打招呼
            dailyViewHolder.sayHiButton?.text = "\u6253\u62db\u547c"
        } else if (member?.chatNow == 2) {//立即聊天
            dailyViewHolder.sayHiButton?.text = "\u7acb\u5373\u804a\u5929"
        }

        // The button text only changes for chatNow values 1 and 2, so any other value keeps the
        // recycled text. The background, however, is set on every bind and follows the current
        // goldMember.
        if (goldMember) {
            dailyViewHolder.sayHiButton?.background = context.resources.getDrawable(R.drawable.bg_dialog_positive)
        } else {
            val nodeDrawable = context.resources.getDrawable(R.drawable.bg_dialog_unpositive)
            dailyViewHolder.sayHiButton?.background = nodeDrawable
        }

        // The listener captures this bind's bean and index; rebinding the holder replaces it with
        // one for the new position.
        dailyViewHolder.sayHiButton?.setOnClickListener { v ->
            onSayHiClick(this,bean, index, v)
        }
    }

}
