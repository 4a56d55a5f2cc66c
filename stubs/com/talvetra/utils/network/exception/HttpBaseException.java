// Stand-in for the talvetra utils library (not served): base of the HTTP errors.
package com.talvetra.utils.network.exception;

public class HttpBaseException extends Exception {
    public HttpBaseException(String message) {
        super(message);
    }
}
