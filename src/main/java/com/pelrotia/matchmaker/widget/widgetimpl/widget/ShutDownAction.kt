/*
 * Function object that does nothing when invoked, usable wherever a () -> Unit is expected.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

/**
 * No-op callback.
 */
internal object ShutDownAction : () -> Unit {
    override fun invoke() {
    }

}
