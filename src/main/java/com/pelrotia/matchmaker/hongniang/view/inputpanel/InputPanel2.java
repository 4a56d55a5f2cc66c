/*
 * Show and hide contract; AudioPanel implements it by switching its visibility.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

public interface InputPanel2 {

    void show();

    void hide();
}
