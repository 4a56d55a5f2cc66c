// Stand-in for the moarch account framework (host sign-in, not served): an account and its user.
package com.talvetra.moarch.account;

public class Account {
    private final IUser adaptiveUser;

    public Account(IUser adaptiveUser) {
        this.adaptiveUser = adaptiveUser;
    }

    public IUser getAdaptiveUser() {
        return adaptiveUser;
    }
}
