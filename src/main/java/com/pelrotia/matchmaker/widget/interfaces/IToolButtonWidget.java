package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The tool buttons widget of the video call screen, as other widgets reach it.
 */
public interface IToolButtonWidget {

    String getToolAreaWidth();
}
