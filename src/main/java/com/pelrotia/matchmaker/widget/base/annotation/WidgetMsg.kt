package com.pelrotia.matchmaker.widget.base.annotation

import com.pelrotia.matchmaker.widget.base.commu.MsgType

/**
 * The message types a widget class receives from its manager.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetMsg(vararg val msgType: MsgType)
