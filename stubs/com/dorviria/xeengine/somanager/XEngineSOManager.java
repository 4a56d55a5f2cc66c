// Stand-in for the dorviria AR engine's native-library loader (not served): the native engine is never there, so loading fails.
package com.dorviria.xeengine.somanager;

public final class XEngineSOManager {
    private XEngineSOManager() {
    }

    public static boolean loadEngineSO() {
        return false;
    }
}
