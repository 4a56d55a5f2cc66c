package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The gift widget of the video call screen, as other widgets reach it.
 */
public interface IGiftWidget {
}
