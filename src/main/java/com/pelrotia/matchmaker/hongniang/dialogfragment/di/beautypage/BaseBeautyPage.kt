/*
 * Builds one page of the beauty panel: a horizontal RecyclerView whose adapter is chosen by
 * pageType. The views do not exist until clearSelection runs for the first time, so getView and
 * recyclerView must not be read before that call. pageName is overwritten by both setSelectedId
 * and setTitle and read back by getSelectedId. bindEntity and updateEntity do nothing here, and
 * notifyDataSetChanged forwards to whichever adapter was built.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback
import com.pelrotia.matchmaker.util.DensityUtil
import effect.ui.panel.beauty.page.list.view.adapter.BeautyItemAdapter

abstract class BaseBeautyPage<T : RecyclerView.Adapter<*>>(val context: Context, val pageType: Int) : BeautyPanelView {
    var callback: BeautyPanelCallback? = null
    /**
     * rootView is lateinit, so this throws UninitializedPropertyAccessException if clearSelection
     * has not run yet.
     */
    override fun getView(): View = rootView

    /**
     * Reports the page type constant, not a list position.
     */
    override fun getSelectedIndex(): Int = pageType

    var pageName: String? = null
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    var adapter: T? = null

    override fun getSelectedId(): String? {
        return pageName
    }

    override fun setSelectedId(selectedId: String) {
        this.pageName = selectedId
    }

    fun setTitle(title: String?) {
        this.pageName = title
    }

    override fun setListener(listener: BeautyPanelCallback) {
        this.callback = listener
    }

    override fun bindEntity(entity: ByteDanceEntity) {
    }

    override fun updateEntity(entity: ByteDanceEntity) {
    }

    /**
     * This is where the page's views and adapter get built; later calls change nothing.
     */
    override fun clearSelection() {
        // The views are created only once
        if (!::rootView.isInitialized) {
            rootView = View.inflate(context, R.layout.hani_beauty_bytedance_item, null)
            recyclerView = rootView.findViewById(R.id.rv)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            //第一个itemView与左侧保留一定数量的间距
            recyclerView.addItemDecoration(FirstItemSpacingDecoration())
            //通过工厂方法创建adapter
            adapter = createAdapter() as T
            recyclerView.adapter = adapter
        }
    }

    fun createAdapter(): RecyclerView.Adapter<*> {
        val ret: RecyclerView.Adapter<*>
        // Any pageType outside the four constants also gets a FilterAdapter2; for example,
        // pageType 7 behaves like TYPE_FILTER.
        when (pageType) {
            TYPE_BEAUTY -> {
                ret = BeautyItemAdapter()
            }
            TYPE_MAKEUP -> {
                ret = MakeupsAdapter()
            }
            TYPE_MAKEUP_STYLE -> {
                ret = MakeupsStyleAdapter()
            }
            TYPE_FILTER -> {
                ret = FilterAdapter2()
            }
            else -> {
                ret = FilterAdapter2()
            }
        }
        return ret
    }

    override fun notifyDataSetChanged() {
        // Does nothing until clearSelection has created the adapter.
        adapter?.notifyDataSetChanged()
    }

    class FirstItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holderAdapterPosition = parent.getChildAdapterPosition(view)
            outRect.right = 0
            // RecyclerView zeroes outRect before this call, so only adapter position 0 gets the
            // 10dp left inset; later items and views with no adapter position (-1) keep 0.
            if (holderAdapterPosition == 0) {
                outRect.left = DensityUtil.dpToPx(10f)
            }
        }
    }

    companion object {
        const val TYPE_BEAUTY: Int = 0
        const val TYPE_MAKEUP: Int = 1
        const val TYPE_MAKEUP_STYLE: Int = 2
        const val TYPE_FILTER: Int = 3
        const val SEPARATOR_POINT_ID: String = "ID_SEPARATOR_POINT"
        const val ARROW_BACK_ID: String = "ID_ARROW_BACK"
    }
}
