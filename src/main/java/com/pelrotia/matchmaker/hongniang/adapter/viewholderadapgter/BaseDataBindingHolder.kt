/*
 * Binds the item view to its generated data binding when the holder is built and exposes it as
 * dataBinding, which can be null.
 */
package com.pelrotia.matchmaker.hongniang.adapter.viewholderadapgter

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseViewHolder

open class BaseDataBindingHolder<BD : ViewDataBinding?>(view: View) :
    BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
}
