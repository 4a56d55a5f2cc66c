// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): the app's callback for a sign-in request.
package com.cosmos.authbase;

public interface LoginCallback extends IOfferNumberListener {
}
