package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The remote microphone state widget of the video call screen, as other widgets reach it.
 */
public interface IRemoteMicWidget {
}
