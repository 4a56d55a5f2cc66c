/*
 * Creates widgets by reflection and indexes them by message type. process calls a widget class's
 * FragmentActivity constructor, and parseAnnotation appends the widget to the map list for the
 * MsgType named by its WidgetMsg annotation, creating that list on first use.
 */
package com.pelrotia.matchmaker.widget.base.process

import androidx.fragment.app.FragmentActivity

import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.widget.IWidget

class DefaultProcessor : IProcessor {

    private val TAG = "WidgetManager"

    override fun parseAnnotation(widget: IWidget, msgMap: MutableMap<MsgType, MutableList<IWidget>>) {
        val clz = Class.forName(widget.javaClass.name)
        // Classes without WidgetMsg are skipped, and nothing checks for duplicates, so registering
        // the same widget twice lists it twice.
        if (clz.isAnnotationPresent(WidgetMsg::class.java)) {
            val clzAnno: WidgetMsg? = clz.getAnnotation(WidgetMsg::class.java)
            clzAnno?.msgType?.let {
                for (type in listOf(it)) {
                    if (msgMap.containsKey(type)) {
                        msgMap[type]?.add(widget)
                    } else {
                        msgMap[type] = mutableListOf(widget)
                    }
                }
            }
        }
    }

    override fun process(context: FragmentActivity, clazz: Class<out IWidget>): IWidget? {
        try {
            val wClass = Class.forName(clazz.name)
            try {
                val constructor = wClass.getDeclaredConstructor(FragmentActivity::class.java)
                // Only a missing class or constructor is logged and turned into null; other
                // reflection failures from newInstance propagate to the caller.
                return constructor.newInstance(context) as IWidget
            } catch (e: NoSuchMethodException) {
                MDLog.i(TAG, "widget constructor not found ${e.message}")
            }
        } catch (e: ClassNotFoundException) {
            MDLog.i(TAG, "widget class not found: ${clazz.name}")
        }
        return null
    }
}
