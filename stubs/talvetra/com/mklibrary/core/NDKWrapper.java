// Stand-in for the MK web container SDK's native key holder (native library, not served): the keys stay hidden, so every key is empty.
package talvetra.com.mklibrary.core;

public final class NDKWrapper {
    private NDKWrapper() {
    }

    public static String c() {
        return "";
    }

    public static String getDecryptKey() {
        return "";
    }

    public static String getVerifyKey() {
        return "";
    }
}
