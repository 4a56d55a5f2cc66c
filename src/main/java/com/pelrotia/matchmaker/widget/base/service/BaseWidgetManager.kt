/*
 * Builds widgets from a class list the subclass supplies, keeps them by simple class name, and
 * passes events and messages between them. Assigning a new container to viewEnter, while no
 * widgets exist, wraps it in a LayoutService and calls generateWidgets. That call creates each
 * widget through the current processor, links it back here, records its message subscriptions in
 * msgMap and adds every view to the container. The sender is built lazily over msgMap, and back
 * presses, resets and method calls go out to all widgets.
 */
package com.pelrotia.matchmaker.widget.base.service

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.process.DefaultProcessor
import com.pelrotia.matchmaker.widget.base.process.IProcessor
import com.pelrotia.matchmaker.widget.base.widget.IWidget
import java.lang.reflect.ParameterizedType

/**
 * <p>
 * 此处为一个基类的管理者，其作用是托管组装一系列的widgets,并提供一些管理映射，同时提供一些信使的特征，在各组件间进行信息传递
 * </p>
 */
abstract class BaseWidgetManager<P : BaseSender>(val context: FragmentActivity) :
    IWidgetManager {

    /**
     * Keyed by simpleName, so a second class with the same simple name replaces the first.
     */
    protected val widgetRecordMap = mutableMapOf<String, IWidget>()
    private var poster: P? = null
    var layoutService: ILayout? = null
    var viewEnter: RelativeLayout? = null
        set(value) {
            // Reassigning the same container only resets state; a different container is ignored
            // once widgets exist, so widgets are built once.
            if (value === field) {
                resetWidgets()
            } else {
                if (widgetRecordMap.isEmpty()) {
                    field = value
                    layoutService = LayoutService(value)
                    generateWidgets()
                }
            }
        }

    /**
     * <p>
     * 组件注册的名单
     * </p>
     */
    private var registerList: MutableList<Class<out IWidget>>? = null

    /** <pre>
     * <p>
     * 一个默认路由，或者说默认处理者，提供一系列处理服务
     * </p>
     *  </pre>
     */
    private var defaultProcessor: IProcessor = DefaultProcessor()

    /**
     *<p>
     * 信使服务要素，用于消息的发送与接收,其中存关于tag 与 使用该tag 的 widget包装类列表 的映射
     *</p>
     */
    private val msgMap = mutableMapOf<MsgType, MutableList<IWidget>>()

    /**
     * Runs inside the base constructor, so register() cannot rely on subclass properties, which
     * are not yet initialized.
     */
    init {
        registerList = register()
    }

    /**
     * <p>
     * 通过处理者生成对应的组件实例
     * </p>
     * @param info <pre>组件类</pre>
     */
    private fun processWidgetRecord(info: Class<out IWidget>): IWidget? {
        return defaultProcessor.process(context, info)
    }

    /**
     * <p>
     * 将返回事件分发给所有组件，任一组件处理了该事件即返回true
     * </p>
     */
    override fun dispatchBackPressed(): Boolean {
        if (widgetRecordMap.isEmpty()) return false
        var isProcessed = false

        // No early exit: every widget receives the back press, even after one has handled it.
        widgetRecordMap.values.forEach {
            if (it.onBackPressed()) {
                isProcessed = true
            }
        }
        return isProcessed
    }

    /** <pre>
     * <p>
     * 根据注册名单生成所有组件,并将组件添加到布局服务
     * </p>
     *  </pre>
     */
    final override fun generateWidgets() {
        if (registerList.isNullOrEmpty()) return

        registerList!!.forEach {
            // A null result from the processor skips that class silently.
            processWidgetRecord(it)?.also { widget ->
                widget.setManager(this)
                widgetRecordMap[it.simpleName] = widget
                defaultProcessor.parseAnnotation(widget, msgMap)
            }
        }

        layoutService?.addLayout(widgetRecordMap.values)
    }

    /**
     * <p>
     * 根据其拥有的组件，生成一种信使服务
     * </p>
     * @return 信使服务
     */
    val sender: P
        get() {
            if (null == poster) {
                if (this.javaClass.genericSuperclass is ParameterizedType) {
                    // Reads P from the direct superclass's type argument, so the subclass must
                    // extend BaseWidgetManager<Concrete> directly; otherwise poster stays null and
                    // the !! below throws.
                    val modelClazz = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                    val rClass = Class.forName(modelClazz.name)
                    val rSuperClazz = rClass.getDeclaredConstructor(MutableMap::class.java)
                    // P needs a constructor taking a single Map, and it receives this manager's
                    // msgMap.
                    poster = rSuperClazz.newInstance(msgMap) as P
                }
            }
            return poster!!
        }

    /**
     * <p>
     * 由其他外界通过接口调用，去触发组件的某一个特殊方法
     * </p>
     */
    override fun invokeWidgetMethod(widgetName: String?, methodName: String?, args: Array<Any>?): Any? {
        if (widgetRecordMap.isEmpty()) {
            MDLog.e("---------->", "widget record list empty")
            return ""
        }
        if (!widgetRecordMap.containsKey(widgetName)) {
            MDLog.e("---------->", "invoke target no exit")
            return ""
        }

        val widget = widgetRecordMap[widgetName]
        // declaredMethods excludes inherited methods, and the first name match wins whatever its
        // parameters.
        val rClazz = Class.forName(widget?.javaClass?.name.toString())
        val methods = rClazz.declaredMethods
        methods.forEach {
            if (StringUtils2.isEqual(it.name, methodName)) {
                if (args != null) {
                    return it.invoke(widget, *args)
                } else {
                    return it.invoke(widget)
                }
            }
        }
        // An empty string is returned for an empty map, an unknown widget name or no matching
        // method.
        return ""
    }

    /**
     * <p>
     * 取代默认处理者或路由
     * </p>
     */
    override fun replaceProcessor(processor: IProcessor) {
        // Only widgets generated after this call use the new processor, so call it before
        // viewEnter is assigned.
        defaultProcessor = processor
    }

    /**
     * <p>
     * 重置所有的组件展示状态与相关数据状态
     * </p>
     */
    public override fun resetWidgets() {
        if (widgetRecordMap.isEmpty()) return
        widgetRecordMap.values.forEach {
            it.resetStatus()
        }
    }
}
