/*
 * Request callback for a Unit result that ignores both success and failure.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack

internal class MatchAnswerCallBack : IRequestCallBack<Unit> {

    override fun onSuccess(t: Unit?) {
    }

    override fun onFailed() {

    }
}
