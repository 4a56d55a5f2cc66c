package com.pelrotia.matchmaker.widget.base.service;

import com.pelrotia.matchmaker.widget.base.widget.IWidget;

import java.util.Collection;

/**
 * Puts widgets' views into, and takes them out of, the screen's layout.
 */
public interface ILayout {

    void addLayout(Collection<IWidget> widgets);

    void removeLayout(IWidget widget);
}
