/*
 * Shows blacklist rows through data binding on item_black_a. onCreateDefViewHolder sends holder
 * creation to createBindingHolder, which inflates the layout as a BlackItemBinding2 and wraps its
 * root. convert then hands each item to the binding and registers a child click on
 * tv_apply_content.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.BlackItemBinding2
import com.pelrotia.matchmaker.bean.BlackDataInfo
import com.pelrotia.matchmaker.hongniang.adapter.viewholderadapgter.BaseDataBindingHolder

/**
 * @Desc 黑名单列表
 */
class BlankAdapter : BaseQuickAdapter<BlackDataInfo?, BaseDataBindingHolder<BlackItemBinding2>>(
    R.layout.item_black_a
) {
    protected fun createBindingHolder(parent: ViewGroup?, viewType: Int): BaseDataBindingHolder<BlackItemBinding2> {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding: BlackItemBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.getContext()),
            mLayoutResId,
            parent,
            false
        )
        return BaseDataBindingHolder<BlackItemBinding2>(binding.root)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<BlackItemBinding2> {
        return createBindingHolder(parent, viewType)
    }

    override fun convert(helper: BaseDataBindingHolder<BlackItemBinding2>, item: BlackDataInfo?) {
        convertItem(helper, item)
    }

    /**
     * The item may be null and is passed to the binding as it is; the holder is also nullable, so
     * every step is skipped when it is null.
     */
    protected fun convertItem(helper: BaseDataBindingHolder<BlackItemBinding2>?, item: BlackDataInfo?) {
        helper?.dataBinding?.setBlackDataInfo(item)
        // Taps on tv_apply_content go to the adapter's child click listener, not the row click.
        helper?.addOnClickListener(R.id.tv_apply_content)
        // Running the pending bindings now makes the row show this item's data during the current
        // bind rather than on a later frame.
        helper?.dataBinding?.executePendingBindings()
    }
}
