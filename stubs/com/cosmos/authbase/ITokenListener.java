// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): receives the answer to a number request.
package com.cosmos.authbase;

public interface ITokenListener extends AuthResultListener {
}
