// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): the shared instance; every request answers "not available".
package com.cosmos.authlib;

public final class AuthManager extends com.cosmos.authbase.AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }
}
