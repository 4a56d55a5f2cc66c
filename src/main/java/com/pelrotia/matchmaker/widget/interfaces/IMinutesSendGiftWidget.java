package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The timed gift reminder widget of the video call screen, as other widgets reach it.
 */
public interface IMinutesSendGiftWidget {

    void showNotice();
}
