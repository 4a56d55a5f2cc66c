/*
 * Request callback for a String result whose success and failure handlers both do nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack

internal class GuideSendCallBack : IRequestCallBack<String> {

    override fun onSuccess(t: String?) {

    }

    override fun onFailed() {
    }
}
