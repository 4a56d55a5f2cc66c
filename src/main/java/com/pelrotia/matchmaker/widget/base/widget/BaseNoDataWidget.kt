/*
 * Base for widgets without a view model: it builds a detached view from a layout resource and runs
 * its setup from the host activity's lifecycle. The constructor picks the activity, inflates the
 * layout, then observes the activity, so ON_CREATE later runs view, listener and data setup in
 * that order. ON_DESTROY drops any EventBus registration.
 */
package com.pelrotia.matchmaker.widget.base.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import org.greenrobot.eventbus.EventBus

abstract class BaseNoDataWidget(activity: FragmentActivity?) : IWidget, LifecycleObserver {
    private var widgetLayout: View? = null
    private val context: FragmentActivity

    init {
        this.context = activity ?: HiGameKit.getTopActivity() as FragmentActivity
        // A null parent leaves the view unattached; the host adds it through getWidgetLayout.
        widgetLayout = View.inflate(this.context, getViewLayout(), null)
        // If the activity is already created, adding the observer delivers ON_CREATE at once.
        this.context.lifecycle.addObserver(this)
    }

    /**
     * Returns null when the layout is absent or the id is not found in it.
     */
    override fun <V : View?> findView(viewId: Int): V? {
        return if (widgetLayout != null) {
            widgetLayout!!.findViewById<V>(viewId)
        } else null
    }

    abstract fun getViewLayout(): Int
    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()

    override fun resetStatus() {}
    override fun getWidgetLayout(): View? {
        return widgetLayout
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    fun getWidgetContext(): FragmentActivity {
        return context
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    final override fun onCreate() {
        initView()
        initListener()
        initData()
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
