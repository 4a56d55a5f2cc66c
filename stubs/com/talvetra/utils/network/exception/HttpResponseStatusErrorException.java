// Stand-in for the talvetra utils library (not served): a response with an error status.
package com.talvetra.utils.network.exception;

public class HttpResponseStatusErrorException extends HttpBaseException {
    public HttpResponseStatusErrorException(int statusCode) {
        super("HTTP status " + statusCode);
    }
}
