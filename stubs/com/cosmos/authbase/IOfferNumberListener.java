// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): receives the answer to a sign-in request.
package com.cosmos.authbase;

public interface IOfferNumberListener {
    void onResult(AuthResult result);
}
