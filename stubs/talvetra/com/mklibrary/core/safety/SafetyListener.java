// Stand-in for the MK web container SDK's url safety check (not served).
package talvetra.com.mklibrary.core.safety;

public abstract class SafetyListener {
    public abstract boolean isSafe(String url);
}
