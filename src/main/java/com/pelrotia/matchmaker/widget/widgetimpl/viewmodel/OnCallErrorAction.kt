/*
 * Singleton () -> Unit action; invoking it has no effect.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

object OnCallErrorAction : () -> Unit {
    override fun invoke() {
    }
}
