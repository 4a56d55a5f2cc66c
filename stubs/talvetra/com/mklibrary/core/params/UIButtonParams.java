// Stand-in for the MK web container SDK's navigation button parameters (not served).
package talvetra.com.mklibrary.core.params;

public class UIButtonParams {
}
