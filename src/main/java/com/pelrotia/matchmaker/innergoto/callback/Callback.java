/*
 * Reports an asynchronous outcome, either a result string or an exception.
 */
package com.pelrotia.matchmaker.innergoto.callback;

public interface Callback {

    void onSuccess(String result);

    void onFailure(Exception e);

}
