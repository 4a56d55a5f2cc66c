package com.pelrotia.matchmaker.widget.base.interfaces;

/**
 * Runs a method of a widget by the widget's and the method's name.
 */
public interface IRemoteExecutor {

    Object execute(String widgetName, String methodName, Object[] args);

    void unregister();
}
