/*
 * Publishes quick-reply events through BaseSender's sendMsg, using the widget map given to the
 * constructor; both methods send under the page-change type, one carrying an Int position and the
 * other a String uid.
 */
package com.pelrotia.matchmaker.widget.base.commu

import com.pelrotia.matchmaker.widget.base.interfaces.IQuickReplyPageChange
import com.pelrotia.matchmaker.widget.base.service.BaseSender
import com.pelrotia.matchmaker.widget.base.widget.IWidget

class QuickReplySender(map: MutableMap<MsgType, MutableList<IWidget>>) : BaseSender(map),
    IQuickReplyPageChange {
    override fun sendPageChange(position: Int) {
        sendMsg(MsgType.WIDGET_MSG_TYPE_PAGE_CHANGE, position)
    }

    override fun setRemoteUid(remoteUid: String) {
        sendMsg(MsgType.WIDGET_MSG_TYPE_PAGE_CHANGE, remoteUid)
    }
}
