package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The clear screen switch widget of the video call screen, as other widgets reach it.
 */
public interface IClearSwitchWidget {
}
