// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): the answer to a number request, with the masked number when it succeeds.
package com.cosmos.authbase;

public class AuthPageConfig {
    public final boolean success;
    public final int code;
    public final String message;
    public final String phoneNumber;
    public final int operatorType;

    public AuthPageConfig(boolean success, int code, String message, String phoneNumber, int operatorType) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.phoneNumber = phoneNumber;
        this.operatorType = operatorType;
    }
}
