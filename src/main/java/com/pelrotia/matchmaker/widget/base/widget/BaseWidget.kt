/*
 * Base for widgets backed by a view model. Like the no-data base, it inflates a detached layout
 * and runs view, listener and data setup on the activity's ON_CREATE. Before inflating, it reads
 * its view model class from the subclass's generic argument and obtains that model from the
 * activity. A manager may be attached, and the LiveData helpers bind observers to the activity's
 * lifecycle.
 */
package com.pelrotia.matchmaker.widget.base.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.widget.base.service.IWidgetManager
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

abstract class BaseWidget<VM : BaseViewModel>(activity: FragmentActivity?) : IWidget, LifecycleObserver {
    private var widgetLayout: View? = null
    private val context: FragmentActivity
    /**
     * Null until setManager is called.
     */
    var widgetManager: IWidgetManager? = null
    protected var mViewModel: VM? = null
    override fun setManager(manager: IWidgetManager) {
        widgetManager = manager
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View?> findView(viewId: Int): V {
        return widgetLayout?.findViewById<View>(viewId) as V
    }

    /**
     * Activity-scoped: any widget in the same activity asking for the same class gets the same
     * instance.
     */
    fun <VM : BaseViewModel> getViewModel(clazz: Class<VM>): VM {
        var vm: VM
        vm = ViewModelProvider(
            context,
            ViewModelProvider.AndroidViewModelFactory.getInstance(context.application)
        )[clazz]
        return vm
    }

    abstract fun getViewLayout(): Int
    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()
    override fun dealWidgetMsg(msg: Any?, invokerName: String?) {}
    override fun resetStatus() {}
    override fun getWidgetLayout(): View? {
        return widgetLayout
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    val widgetContext: FragmentActivity
        get() = context

    /**
     * The observer follows the activity lifecycle: it gets updates only while the activity is
     * started and is removed on destroy. A null LiveData is ignored.
     */
    fun <T> observe(data: MutableLiveData<T>?, observer: Observer<T>) {
        if (data != null) {
            data.observe(widgetContext, observer)
        }
    }

    /**
     * Each call wraps the block in a new Observer that is not kept, so removeObserver cannot match
     * it later.
     */
    fun <T> MutableLiveData<T>?.observe(block: (T) -> Unit) {
        observe(this, Observer { block(it) })
    }

    fun <T> removeObserver(data: MutableLiveData<T>?, observer: Observer<T>) {
        if (data != null) {
            data.removeObserver(observer)
        }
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

    init {
        // Resolved first because the view model provider, inflation and lifecycle registration all
        // use it.
        this.context = activity ?: HiGameKit.getTopActivity() as FragmentActivity
        // The first type argument of the parameterized superclass is the view model class
        val type = findGenericClass() as ParameterizedType
        // For class A : BaseWidget<MyVm>, the loop stops at A and this gives MyVm. For B : A, it
        // first moves up one level to A.
        val vmClass = type.actualTypeArguments[0] as Class<VM>
        // The view model is ready before the layout is inflated and before any init callback runs.
        mViewModel = ViewModelProvider(
            this.context,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                this.context.application
            )
        )[vmClass]
        widgetLayout = View.inflate(this.context, getViewLayout(), null)
        this.context.lifecycle.addObserver(this)
    }

    // Walks up the class hierarchy to the first superclass declared with type arguments
    private fun findGenericClass(): Type {
        var t: Class<*> = javaClass
        while (t.genericSuperclass !is ParameterizedType) {
            t = t.superclass
        }
        return t.genericSuperclass
    }
}
