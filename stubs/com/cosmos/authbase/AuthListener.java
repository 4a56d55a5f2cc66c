// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): receives sign-in events.
package com.cosmos.authbase;

public interface AuthListener {
    void onAuthEvent(int code, String message);
}
