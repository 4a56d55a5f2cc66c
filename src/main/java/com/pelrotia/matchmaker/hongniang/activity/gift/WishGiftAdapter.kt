/*
 * Binds WishGiftBean items into gift cells showing an icon, a name and a price, and tracks a
 * single selected gift. Items with status 0 get a greyed icon, and tapping them only shows a
 * toast. Tapping any other item clears every bean's select flag, marks that bean, stores it in
 * currentSelectGift and reports its position to the listener. It then redraws the whole list so
 * the highlight background moves to the new item.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * activity is used only as the context for the image loader and may be null.
 */
class WishGiftAdapter(var activity: FragmentActivity?): BaseQuickAdapter<WishGiftBean, BaseViewHolder>(R.layout.item_normal_gift) {
    /**
     * Desaturating filter built once in init and shared by every greyed icon.
     */
    private var greyFilter: ColorMatrixColorFilter? = null
    /**
     * Set only by a tap on a selectable item and cleared by clearSelect.
     */
    private var currentSelectGift: WishGiftBean? = null
    /**
     * When empty, renderGift falls back to white text. Otherwise it is parsed with
     * Color.parseColor on every bind, which throws on a malformed string.
     */
    private var textColor: String = ""
    private var selectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelect(position: Int)
    }

    init {
        // 创建颜色矩阵
        val cm = ColorMatrix()
        // 饱和度设为 0，得到黑白灰效果
        cm.setSaturation(0f)
        // 创建颜色特征矩阵滤波器
        greyFilter = ColorMatrixColorFilter(cm)
    }

    /**
     * Forgets only the stored bean. The beans' select flags are untouched, so the highlight stays
     * on the next bind.
     */
    fun clearSelect() {
        currentSelectGift = null
    }

    fun getSelectGift(): WishGiftBean? {
        return currentSelectGift
    }

    fun setItemSelectListener(listener: OnItemSelectListener) {
        selectListener = listener
    }

    /**
     * Takes effect on the next bind; no redraw is requested here.
     */
    fun setTextColor(color: String) {
        textColor = color
    }

    override fun convert(holder: BaseViewHolder, item: WishGiftBean?) {
        renderGift(holder, item)
    }

    protected fun renderGift(
        holder: BaseViewHolder,
        bean: WishGiftBean?
    ) {
        if (null != bean) {

            if (StringUtils2.isNotEmpty(bean.img)) {
                holder.getView<View>(R.id.iv_gift_icon).visibility = View.VISIBLE
                ImageLoaderUtil.displayUrl(activity,  bean.img, holder.getView<View>(R.id.iv_gift_icon) as ImageView)
            }else{
                holder.getView<View>(R.id.iv_gift_icon).visibility = View.INVISIBLE
            }

            // Status 0 greys the icon and replaces the click action with a toast, so the item can
            // never become selected.
            if (bean.status == 0) {
                var view = holder.getView<View>(R.id.iv_gift_icon) as ImageView
                view.colorFilter = greyFilter

                holder.itemView.setOnClickListener {
                    ToastUtil.show("该礼物已被选择为心愿礼物，请选择其他礼物")
                }


            } else {
                var view = holder.getView<View>(R.id.iv_gift_icon) as ImageView
                // Views are recycled, so the grey filter left by a status-0 item must be cleared.
                view.colorFilter = null

                holder.itemView.setOnClickListener {
                    // Clearing every flag first keeps at most one bean selected.
                    data.forEach {
                        it.select = false
                    }

                    bean.select = true
                    currentSelectGift = bean

                    // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
                    // bound when the tap arrives.
                    selectListener?.onItemSelect(holder.adapterPosition)
                    // A full refresh removes the previous item's background and adds it to this
                    // one.
                    notifyDataSetChanged()
                }
            }

            if (bean.select){
                holder.itemView.background = mContext.getDrawable(R.drawable.bg_wish_gift_select)
            }else{
                holder.itemView.background = null
            }

            if (StringUtils2.isNotEmpty(bean.name)){
                holder.setText(R.id.tv_gift_name, bean.name)
            }else{
                holder.setText(R.id.tv_gift_name, "")
            }
            if (StringUtils2.isNotEmpty(bean.price)){
                holder.setText(R.id.tv_gift_num, "(" + bean.price + "爱心)")
            }else{
                holder.setText(R.id.tv_gift_num, "")
            }

            if (StringUtils2.isNotEmpty(textColor)) {
                holder.setTextColor(R.id.tv_gift_name, Color.parseColor(textColor));
                holder.setTextColor(R.id.tv_gift_num, Color.parseColor(textColor));
            } else {
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                holder.setTextColor(R.id.tv_gift_name, -0x1);
                holder.setTextColor(R.id.tv_gift_num, -0x1);
            }

        }else{
            // For a null bean, the price text, colours, background and click listener keep
            // whatever the recycled view last had.
            holder.setText(R.id.tv_gift_name, "")
            holder.getView<View>(R.id.iv_gift_icon).visibility = View.INVISIBLE
        }

    }
}
