// Stand-in for the talvetra utils library (not served): no network.
package com.talvetra.utils.network.exception;

public class NetworkUnavailableException extends HttpBaseException {
    public NetworkUnavailableException() {
        super("Network unavailable");
    }
}
