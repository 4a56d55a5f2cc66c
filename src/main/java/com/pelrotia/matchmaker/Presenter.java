package com.pelrotia.matchmaker;

/**
 * The view half of a view/presenter pair: it is handed its presenter and told when the
 * presenter lets go of it.
 */
public interface Presenter<P> {

    default void attachView(P presenter) {
    }

    default void onDetach() {
    }
}
