// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): the answer to a sign-in request, with the operator token when it succeeds.
package com.cosmos.authbase;

public class AuthResult {
    public final boolean success;
    public final int code;
    public final String message;
    public final String token;

    public AuthResult(boolean success, int code, String message, String token) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.token = token;
    }
}
