/*
 * Implements SupervisionLoggerRouter with a log method that ignores its act and map.
 */
package com.pelrotia.matchmaker.util

import com.talvetra.mmutil.SupervisionLoggerRouter
import info.xudshen.android.appasm.p

@p
class SupervisionLoggerRouterImpl : SupervisionLoggerRouter {
    override fun log(supervisionAct: SupervisionLoggerRouter.SupervisionAct, map: Map<String, String>?) {
    }
}
