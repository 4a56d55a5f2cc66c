package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The small floating window widget of the video call screen, as other widgets reach it.
 */
public interface ISuspendWindowWidget {

    void setGuideStyle(boolean guide);
}
