package com.pelrotia.matchmaker.widget.base.service;

import com.pelrotia.matchmaker.widget.base.process.IProcessor;
import com.pelrotia.matchmaker.widget.base.widget.IWidget;

import java.util.List;

/**
 * Owns the widgets of one screen: makes them, passes back presses and calls between them.
 */
public interface IWidgetManager {

    /**
     * The widget classes this manager makes.
     */
    List<Class<? extends IWidget>> register();

    void generateWidgets();

    boolean dispatchBackPressed();

    Object invokeWidgetMethod(String widgetName, String methodName, Object[] args);

    void replaceProcessor(IProcessor processor);

    void resetWidgets();

    default void unregister() {
    }
}
