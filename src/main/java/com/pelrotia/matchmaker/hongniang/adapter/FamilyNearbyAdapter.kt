/*
 * Binds one nearby-family card: name, description, a row of label tags, avatar, level icon and a
 * red-packet marker. Label tags are built as new TextViews on every bind, so the container is
 * cleared first to drop tags left by the recycled holder. Taps on the card root and avatar are
 * sent to the adapter's item-child click listener. The activity held here is used both to create
 * tag views and to load images.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyHotBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil

class FamilyNearbyAdapter(activity: FragmentActivity?) : BaseQuickAdapter<FamilyHotBean, BaseViewHolder>(R.layout.item_near_family_layout) {
    
    private var activity: FragmentActivity?
    
    override fun convert(helper: BaseViewHolder, item: FamilyHotBean) {
        this.bindItem(helper, item)
    }
    
    protected fun bindItem(holder: BaseViewHolder, item: FamilyHotBean) {
        holder.setText(R.id.tv_family_name, item.name)
        holder.setText(R.id.tv_family_desc, item.desc)
        holder.addOnClickListener(R.id.ll_card_root)
        holder.addOnClickListener(R.id.iv_family_avatar)
        // Clearing before adding keeps a recycled card from showing labels of a family bound
        // earlier; with an empty label list the row simply stays empty.
        var flLayout = holder.getView<View>(R.id.ll_label_list) as LinearLayout
        flLayout.removeAllViews()
        if (ListUtil.isNotEmpty(item.labels)) {
            // One small tag view per label
            for (tagStr in item.labels) {
                var textView = TextView(activity)
                textView.setText(tagStr)
                // Horizontal padding and trailing margin are both 4dp, converted to pixels so
                // spacing stays consistent across screen densities.
                textView.setPadding(DensityUtil.dpToPx(4f), 0, DensityUtil.dpToPx(4f), 0)
                textView.setBackgroundResource(R.drawable.bg_create_detial_nv)
                textView.setTextColor(Color.parseColor("#1E1E1E"))
                textView.setTextSize(10f)
                var param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                param.setMarginEnd(DensityUtil.dpToPx(4f))
                flLayout.addView(textView, param)
            }
        }
        // The placeholder shows while the icon loads or if it is missing; the level image has no
        // placeholder.
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, item.icon, holder.getView<ImageView>(R.id.iv_family_avatar), R.drawable.family_default_avatar)
        ImageLoaderUtil.displayUrl(activity, item.familyLvImage, holder.getView<ImageView>(R.id.iv_level_icon))
        // BaseViewHolder.setVisible toggles between VISIBLE and INVISIBLE, so the red-packet slot
        // keeps its space when hidden.
        holder.setVisible(R.id.iv_redbag, item.isShowRedPacket)
    }
    
    fun getActivity(): FragmentActivity? {
        return activity
    }
    
    /**
     * A new activity is only used for rows bound after this call.
     */
    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }
    init {
        this.activity = activity
    }
    
}
