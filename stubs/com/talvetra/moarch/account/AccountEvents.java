// Stand-in for the moarch account framework (host sign-in, not served): account change events.
package com.talvetra.moarch.account;

import android.os.Bundle;

public final class AccountEvents {
    private AccountEvents() {
    }

    public interface Listener {
        void onEvent(int changeType, Bundle extras);
    }
}
