/*
 * Callback interface delivering an int code and a message string.
 */
package com.pelrotia.matchmaker.net;

public interface LocationCallBackApiHelper {

    void onLocationListner(int code, String message);
}
