package com.pelrotia.matchmaker.widget.widgetimpl.model;

import kotlin.Metadata;

@Metadata(d1 = "\0\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004", d2 = {"MESSAGE_UPDATE_DELAY_TIME", "", "MESSAGE_UPDATE_HEADLINE_DATA", "", "app_xinpeiRelease"}, k = 2, mv = {1, 6, 0}, xi = 48)
public final class HeadLineModelKt {
    public static final long MESSAGE_UPDATE_DELAY_TIME = 60000;
    public static final int MESSAGE_UPDATE_HEADLINE_DATA = 0;
}
