package com.pelrotia.matchmaker.widget.interfaces;

/**
 * The bottom buttons widget of the video call screen, as other widgets reach it.
 */
public interface IBottomButtonWidget {

    void invokeReceiveClick();
}
