/*
 * Binds each photo bean to a row of item_mini_album_layout. convert passes the holder and item to
 * bindPhoto. bindPhoto shows a border only around a selected photo, loads the image URL into the
 * photo view and forwards taps on that view to the adapter's item click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PersonPhotoBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil

class MiniAlbumAdapter(
    dataList: MutableList<PersonPhotoBean>
) : BaseQuickAdapter<PersonPhotoBean?, BaseViewHolder>(
    R.layout.item_mini_album_layout, dataList as MutableList<PersonPhotoBean?>
) {

    protected fun bindPhoto(holder: BaseViewHolder?, bean: PersonPhotoBean?) {
        val imageView = holder?.getView<View>(R.id.iv_photo_item) as ImageView
        // Only the value 1 counts as selected; any other value, or a null bean, hides the border.
        val isSelect = bean?.isSelected == 1
        if (isSelect) {
            holder.getView<View>(R.id.view_border).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.view_border).visibility = View.GONE
        }
        ImageLoaderUtil.displayUrlFromContext(
            mContext,
            bean?.imgUrl,
            holder.getView<View>(R.id.iv_photo_item) as ImageView
        )
        imageView.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // current after rows move.
            onItemClickListener.onItemClick(this, imageView, holder.adapterPosition)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: PersonPhotoBean?) {
        bindPhoto(holder, item)
    }
}
