/*
 * Event carrying one integer id; the four constants name the values 0 to 3, though the constructor
 * accepts any int.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class VideoGuideDismissEvent {

    public static final int VIDEO_GUIDE_EVENT_VOLUMN_OPEN = 0;
    public static final int VIDEO_GUIDE_EVENT_VOLUMN_CLOSE = 1;
    public static final int VIDEO_GUIDE_DISMISS = 2;
    public static final int VIDEO_GUIDE_NO_MORE_VIDEO = 3;

    public int eventId;

    public VideoGuideDismissEvent(int eventId) {
        this.eventId = eventId;
    }
}
