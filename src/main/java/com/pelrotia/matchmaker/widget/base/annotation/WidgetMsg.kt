package com.pelrotia.matchmaker.widget.base.annotation

import com.pelrotia.matchmaker.widget.base.commu.MsgType

/**
 * The message type a widget class receives from its manager.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetMsg(val msgType: MsgType)
