/*
 * Shows album photos in rows whose layout the caller chooses, and that layout must hold an
 * iv_photo_item view. convert hands each bean to bindPhoto. bindPhoto loads the bean's image URL
 * into that view and routes taps on it to the item click listener, with the holder's position read
 * at tap time.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PersonPhotoBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil

class PersonAlbumAdapter(
    layoutRes: Int,
    dataList: MutableList<PersonPhotoBean>
) : BaseQuickAdapter<PersonPhotoBean?, BaseViewHolder>(
    layoutRes, dataList as MutableList<PersonPhotoBean?>
) {

    protected fun bindPhoto(holder: BaseViewHolder?, bean: PersonPhotoBean?) {
        ImageLoaderUtil.displayUrlFromContext(
            mContext,
            bean?.imgUrl,
            holder?.getView<View>(R.id.iv_photo_item) as ImageView?
        )
        holder?.getView<View>(R.id.iv_photo_item)?.setOnClickListener {
            onItemClickListener.onItemClick(this, it, holder.adapterPosition)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: PersonPhotoBean?) {
        bindPhoto(holder, item)
    }
}
