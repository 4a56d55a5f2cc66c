package com.pelrotia.matchmaker.widget.widgetimpl.model;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0010\t\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u000bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"CALL_TYPE_VIDEO_BEAUTY", "", "CALL_TYPE_VIDEO_GUIDE", "CALL_TYPE_VIDEO_MATCH", "CALL_TYPE_VIDEO_ONE", "EXIT_ROOM_ERROR_CODE_MULTI_REQUEST", "SCENE_TYPE_LOBBY", "SCENE_TYPE_ROOM", "SEND_CALL_ERROR_CODE_NO_MONEY", "SEND_CALL_ERROR_CODE_REALPERSON", "WAIT_ENTER_ROOM_OUT_TIME", "", "app_xinpeiRelease"}, k = 2, mv = {1, 6, 0}, xi = 48)
public final class VideoCallModelKt {
    public static final int CALL_TYPE_VIDEO_BEAUTY = 4;
    public static final int CALL_TYPE_VIDEO_GUIDE = 5;
    public static final int CALL_TYPE_VIDEO_MATCH = 3;
    public static final int CALL_TYPE_VIDEO_ONE = 2;
    public static final int EXIT_ROOM_ERROR_CODE_MULTI_REQUEST = 50356;
    public static final int SCENE_TYPE_LOBBY = 2;
    public static final int SCENE_TYPE_ROOM = 1;
    public static final int SEND_CALL_ERROR_CODE_NO_MONEY = 50146;
    public static final int SEND_CALL_ERROR_CODE_REALPERSON = 50207;
    public static final long WAIT_ENTER_ROOM_OUT_TIME = 10000;
}
