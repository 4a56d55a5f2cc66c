// Stand-in for the moarch account framework (host sign-in, not served): the host has no signed-in account, so none is current; listeners are kept per owner.
package com.talvetra.moarch.account;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private final Map<Object, AccountEvents.Listener> listeners = new LinkedHashMap<>();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public Account getCurrentAccount() {
        return null;
    }

    public synchronized void registerListener(Object owner, AccountEvents.Listener listener) {
        listeners.put(owner, listener);
    }

    public synchronized void unregisterListener(Object owner) {
        listeners.remove(owner);
    }
}
