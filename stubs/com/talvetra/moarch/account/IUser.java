// Stand-in for the moarch account framework (host sign-in, not served): a signed-in user.
package com.talvetra.moarch.account;

public interface IUser {
}
