/*
 * Keeps the filter section of a beauty entity in step with its adapter. updateEntity passes on the
 * list and callback. bindEntity also restores the entry that matches the stored id and key, then
 * reports it to the callback.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.content.Context

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity

/**
 * Beauty panel page that lists the filters.
 */
class FilterPage(context: Context) : BaseBeautyPage<FilterAdapter2>(context, 3) {

    var filter: ByteDanceEntity.Filter? = null
        private set

    override fun updateEntity(entity: ByteDanceEntity) {
        adapter?.setItems(entity.filter?.list)
        adapter?.setListener(callback)
        filter = entity.filter
    }

    override fun bindEntity(entity: ByteDanceEntity) {
        super.bindEntity(entity)
        filter = entity.filter
        entity.filter?.apply {
            // A match needs both id and key to be equal. With a null list or no match, setSelected
            // gets null.
            adapter?.setSelected(
                list?.find { it.id.equals(id) && it.key.equals(key) }
            )
            adapter?.notifyDataSetChanged()
            adapter?.getSelected()?.apply {
                callback?.selectFilter(this,true)
            }
        }
    }

    fun selectOriginal() {
        adapter?.selectFilter(filter?.list?.find { it.name.equals("原画") })
    }

    fun getSelectedEntity() = adapter?.getCurrentFilter()
}
