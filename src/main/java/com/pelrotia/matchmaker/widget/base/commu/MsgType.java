package com.pelrotia.matchmaker.widget.base.commu;

/**
 * Kinds of message a widget manager sends to its widgets.
 */
public enum MsgType {
    WIDGET_MSG_TYPE_STATUS,
    WIDGET_MSG_TYPE_PAGE_CHANGE
}
