package com.pelrotia.matchmaker;

/**
 * The presenter half of a view/presenter pair.
 */
public interface BasePresenter {

    /**
     * The view is going away; the presenter stops reporting to it.
     */
    default void detachView() {
    }
}
