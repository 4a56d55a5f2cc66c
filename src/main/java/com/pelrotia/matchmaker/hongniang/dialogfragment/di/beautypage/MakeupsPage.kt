/*
 * Beauty page that lists makeup entries and opens a MakeupsMoreView over rootView2 when the
 * adapter reports a click with a sub-item list. That view is created and attached on the first
 * such click and reused after, so the getters below return null until then.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity.Makeup

/**
 * rootView2 must be a ViewGroup, because the sub-item view is attached to it by cast.
 */
class MakeupsPage(context: Context, val rootView2: View) :
    BaseBeautyPage<MakeupsAdapter>(context, 1) {

    private var moreView: MakeupsMoreView? = null
    
    /**
     * Selection inside the sub-item list, not the parent entry that getCurrentMakeup returns.
     */
    fun getSelectedMakeup() : Makeup? = moreView?.mAdapter?.selected

    fun setSelectable(selectable: Boolean){
        adapter?.setItemsEnabled(selectable)
    }

    override fun bindEntity(entity: ByteDanceEntity) {
        entity.makeup?.let {
            adapter?.setData(null, it)
        }
        adapter?.setListener(callback)

        adapter?.onMakeupClick = { parentData, list ->
            if (moreView == null){
                moreView = MakeupsMoreView(rootView.context)
                moreView?.attachTo(rootView2 as ViewGroup)
            }
            moreView?.setData(parentData, list, callback)
            moreView?.show()
        }
    }


    /**
     * isShown checks the real visibility of the view and its ancestors, while hideIfShowing uses
     * the intended flag, which can differ mid-animation.
     */
    fun hideIfVisible(){
        if (moreView?.isShown == true){
            moreView?.hide()
        }
    }
    fun hideIfShowing(){
        if (moreView?.isShowing() == true){
            moreView?.hide()
        }
    }

    fun getCurrentMakeup() : Makeup?{
        return moreView?.makeupData
    }
}
