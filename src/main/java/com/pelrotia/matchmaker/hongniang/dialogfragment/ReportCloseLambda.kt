package com.pelrotia.matchmaker.hongniang.dialogfragment

import kotlin.jvm.internal.Lambda

/** Empty callback used by the home page video guide close report. */
internal object ReportCloseLambda : Lambda<Unit>(0),() -> Unit {
    /**
     * Does nothing, so callers get a no-op close callback.
     */
    override fun invoke() {
    }
}
