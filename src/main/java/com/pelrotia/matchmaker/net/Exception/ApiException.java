/*
 * Checked exception that carries a numeric code and a message meant for display. The message also
 * becomes the Throwable message, and toString prints both.
 */
package com.pelrotia.matchmaker.net.Exception;

public class ApiException extends Exception {

    private final int code;

    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", displayMessage='" + displayMessage + "'}";
    }
}
